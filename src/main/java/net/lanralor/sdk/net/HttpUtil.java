/*
 * Sends the SDK's HTTP requests. getHttpClient builds an Apache client with fixed connect and
 * socket timeouts, and adds the CmwapNet_IP/CmwapNet_Port proxy when the active network's extra
 * info reads "cmwap". doHttpPost and doHttpPostWithoutReturn serialize a RequestBean with toJson
 * and post it as one form field named "data" to the bean's API URL. Both read the whole body and
 * throw on a non-200 status; doHttpPost also parses the body as JSON and rejects a negative
 * "result". URLGet adds a query built by getUrl to a URL and reports only whether the GET returned
 * 200.
 */
package net.lanralor.sdk.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.lanralor.sdk.common.Config;
import net.lanralor.sdk.util.LogUtil;
import net.melsalia.sdk.R;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * http操作类
 */
public class HttpUtil {
	private static final String TAG = HttpUtil.class.getSimpleName();

	/**
	 * The proxy host and port are used by getHttpClient only when isCmwapNet returns true.
	 */
	public static final String CmwapNet_IP = "10.0.0.172";// 移动cmwap的Proxy服务器连接
	public static final int CmwapNet_Port = 80;// 移动cmwap的Proxy服务器端口

	/**
	 * http连接超时时间，即：从开始连接到接收到响应的时间
	 */
	private static final int CONNECTION_TIME_OUT = 4 * 1000;
	/**
	 * http读取超时时间，即：从开始接收到第一个字节的数据，到最后一个字节的数据整个读取完毕的时间
	 */
	private static final int SOCKET_TIME_OUT = 6 * 1000;

	/**
	 * Separates query parameters in getUrl; URLGet also uses it to join the query onto a URL that
	 * already contains "?".
	 */
	private static final String URL_PARAM_CONNECT_FLAG = "&";


	// 判断是否是移动cmwap网络
	private static boolean isCmwapNet(Context context) {
		// With no active network or no extra info, extraInfo stays empty and the check returns
		// false; otherwise the comparison ignores case.
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		String extraInfo = "";
		if (info != null && info.getExtraInfo() != null) {
			extraInfo = info.getExtraInfo().toLowerCase();
		}
		return extraInfo.equalsIgnoreCase("cmwap");
	}

	/**
	 * Each call builds a new client. The timeouts go on the params before construction so they
	 * cover every request the client makes: up to 4000 ms to connect, then up to 6000 ms waiting
	 * for data.
	 */
	public static DefaultHttpClient getHttpClient(Context context) {
		HttpParams params = new BasicHttpParams();
		// Set the timeout in milliseconds until a connection is established.
		HttpConnectionParams.setConnectionTimeout(params, CONNECTION_TIME_OUT);
		// Set the default socket timeout (SO_TIMEOUT)
		// in milliseconds which is the timeout for waiting for data.
		HttpConnectionParams.setSoTimeout(params, SOCKET_TIME_OUT);
		DefaultHttpClient client = new DefaultHttpClient(params);
		// The proxy is set on the client's own params after construction, so only cmwap
		// connections are routed through it.
		if (isCmwapNet(context)) {
			client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,
					new HttpHost(CmwapNet_IP, CmwapNet_Port));
		}
		return client;
	}


	/**
	 * Returns the parsed response only when the status is 200 and the JSON "result" is zero or
	 * more. Otherwise it throws with the server's "message", a debug or localized error text, or a
	 * generic text for JSON and IO failures. A missing "result" or "message" raises JSONException,
	 * which becomes the JSON format message.
	 */
	public static JSONObject doHttpPost(Context context, RequestBean bean)
			throws Exception {
		HttpClient httpClient = getHttpClient(context);

		InputStreamReader inputReader = null;
		BufferedReader bufferedReader = null;
		JSONObject json = null;

		try {
			StringBuilder builder = new StringBuilder();
			HttpPost post = new HttpPost(bean.getApiUrl());

			List<NameValuePair> params = new ArrayList<NameValuePair>();

			if (bean != null) {
				// The whole bean, including the gameId, platformId and act that toJson adds,
				// travels as a single URL-encoded field named data.
				params.add(new BasicNameValuePair("data", bean.toJson()));
			}

			LogUtil.i(TAG, params.toString());
			LogUtil.i(TAG, bean.getApiUrl());

			if (params.size() != 0) {
				post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			}

			HttpResponse response = httpClient.execute(post);
			inputReader = new InputStreamReader(response.getEntity()
					.getContent());
			bufferedReader = new BufferedReader(inputReader, 2048);

			// Lines are joined without newlines, so a multi-line body becomes one string before it
			// is logged or parsed.
			String line = bufferedReader.readLine();
			while (line != null) {
				builder.append(line);
				line = bufferedReader.readLine();
			}
			LogUtil.i(TAG, "HttpUtil --------------------  " + builder.toString());
			// The body is read before the status check so that the error path can include it.
			if (HttpStatus.SC_OK == (response.getStatusLine().getStatusCode())) {
				// HTTP请求成功，返回200
				json = new JSONObject(builder.toString());
				int result = json.getInt("result");
				// A negative result is an application error. Its Exception is not a JSONException
				// or IOException, so it passes the catches below unchanged.
				if (result < 0) {
					throw new Exception(json.getString("message"));
				}
			} else {
				// Debug builds expose the raw body; other builds show the localized server error
				// string.
				if (Config.DEBUG) {
					throw new Exception("server error:" + builder.toString());
				}
				throw new Exception(
						context.getString(R.string.goodsdk_server_error));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new Exception("format json string occured error");
		} catch (IOException e) {
			e.printStackTrace();
			throw new Exception("network error.");
		} finally {
			// Errors while closing are printed and swallowed, so they never replace the request's
			// result or exception.
			try {
				if (inputReader != null) {
					inputReader.close();
				}

				if (bufferedReader != null) {
					bufferedReader.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Always non-null when the method returns normally, because the only normal exit passes
		// through the 200 branch.
		return json;
	}
	
	/**
	 * Follows the same request path as doHttpPost but ignores the body on success. A non-200
	 * status always throws with the raw body in the message, whatever the debug setting.
	 */
	public static void doHttpPostWithoutReturn(Context context, RequestBean bean)
			throws Exception {
		HttpClient httpClient = getHttpClient(context);

		InputStreamReader inputReader = null;
		BufferedReader bufferedReader = null;

		try {
			StringBuilder builder = new StringBuilder();
			HttpPost post = new HttpPost(bean.getApiUrl());

			List<NameValuePair> params = new ArrayList<NameValuePair>();

			if (bean != null) {
				params.add(new BasicNameValuePair("data", bean.toJson()));
			}

			LogUtil.i(TAG, params.toString());
			LogUtil.i(TAG, bean.getApiUrl());

			if (params.size() != 0) {
				post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			}

			HttpResponse response = httpClient.execute(post);
			inputReader = new InputStreamReader(response.getEntity()
					.getContent());
			bufferedReader = new BufferedReader(inputReader, 2048);

			String line = bufferedReader.readLine();
			while (line != null) {
				builder.append(line);
				line = bufferedReader.readLine();
			}
			LogUtil.i(TAG, "HttpUtil --------------------  " + builder.toString());
			if (HttpStatus.SC_OK == (response.getStatusLine().getStatusCode())) {
				// HTTP请求成功，返回200
			} else {
				throw new Exception("server error:" + builder.toString());
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw new Exception("network error.");
		} finally {
			try {
				if (inputReader != null) {
					inputReader.close();
				}

				if (bufferedReader != null) {
					bufferedReader.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 发送GET直连
	 * 
	 * @return 响应码为200时返回0，否则返回-1
	 */
	public static int URLGet(String strUrl, Map<String, String> map, final int timeOut) throws IOException
	{
		int result = 0;
		String strtTotalURL = "";
		if (strUrl == null || strUrl.indexOf("?") == -1)
		{
			strtTotalURL = strUrl + "?" + getUrl(map);
		}
		else
		{
			strtTotalURL = strUrl + URL_PARAM_CONNECT_FLAG
					+ getUrl(map);
		}
		LogUtil.iT("strtTotalURL", strtTotalURL);
		URL url = new URL(strtTotalURL);
		HttpURLConnection con = (HttpURLConnection) url.openConnection();
		con.setUseCaches(false);
		// setFollowRedirects is static, so it changes the default for every HttpURLConnection in
		// the process, not just con.
		HttpURLConnection.setFollowRedirects(true);
		// timeOut limits connecting and reading the response.
		con.setConnectTimeout(timeOut);
		con.setReadTimeout(timeOut);
		// getResponseCode sends the request and waits for the status. An IOException from
		// connecting or timing out propagates to the caller.
		LogUtil.iT("con.getResponseCode()", con.getResponseCode() + "");
		if (con.getResponseCode() != HttpURLConnection.HTTP_OK)
		{
			result = -1;
		}
		else
		{
			result = 0;
		}
		// Only the status is checked; the body is never read before disconnecting.
		con.disconnect();
		return result;
	}

	/**
	 * 利用MAP里面的KEY_VALUE对，在给定的URL后面追加参数
	 * 
	 * @param map
	 *            KEY_VALUE对
	 * @return 参数URL
	 */
	public static String getUrl(Map<String, String> map)
	{
		// Keys and values are appended without URL encoding, in the map's iteration order, and a
		// null value becomes an empty string. For example, {a=1, b=null} iterated a then b gives
		// "a=1&b=".
		String strURL = null;
		if (map == null)
		{
			return "";
		}
		if (map.keySet().size() == 0)
		{
			return "";
		}
		StringBuffer url = new StringBuffer();
		Set<String> keys = map.keySet();
		for (Iterator<String> i = keys.iterator(); i.hasNext();)
		{
			String key = String.valueOf(i.next());
			if (map.containsKey(key))
			{
				Object val = map.get(key);
				String str = val != null ? val.toString() : "";
				url.append(key).append("=").append(str).append("&");
			}
		}
		strURL = url.toString();
		// Strips the trailing "&" left by the loop. The map is non-empty here, so strURL has at
		// least one character to check.
		if (URL_PARAM_CONNECT_FLAG.equals("" + strURL.charAt(strURL.length() - 1)))
		{
			strURL = strURL.substring(0, strURL.length() - 1);
		}
		return strURL;
	}
}
