/*
 * Robolectric tests of HttpUtil against a local HTTP server. The server records each request body
 * and answers with the status and body the test has set, which are volatile since the server's own
 * thread reads them. The tests check how doHttpPost turns answers into a JSONObject or an
 * exception message, which answers doHttpPostWithoutReturn and URLGet treat as failures, and when
 * getHttpClient uses the CMWAP proxy. Tests that clear Config.DEBUG rely on tearDown to set it
 * back to true.
 */
package net.lanralor.sdk.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solmetro.norvero.mm.Luajavabridge;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import net.lanralor.sdk.common.Config;
import net.melsalia.sdk.R;

import org.apache.http.HttpHost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {
	private Context context;
	private HttpServer server;
	private String url;
	/**
	 * These three fields are volatile because the test thread and the server thread each write one
	 * side and read the other.
	 */
	private volatile int status = 200;
	private volatile String answer = "";
	private volatile String received;

	@Before
	public void setUp() throws Exception {
		context = Robolectric.setupActivity(Luajavabridge.class);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// The whole body is read before the answer goes out, so received is set by the time
			// the client call returns.
			try (InputStream in = exchange.getRequestBody()) {
				received = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
			byte[] body = answer.getBytes(StandardCharsets.UTF_8);
			// The content length is the byte length of the UTF-8 body, not its character count.
			exchange.sendResponseHeaders(status, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
	}

	@After
	public void tearDown() {
		server.stop(0);
		// Config.DEBUG is static; a test that clears it would otherwise change the messages seen
		// in later tests.
		Config.DEBUG = true;
	}

	private RequestBean bean() {
		RequestBean bean = new RequestBean();
		bean.setApiUrl(url);
		bean.addParam("uid", "42");
		return bean;
	}

	/**
	 * Any exception passes if its message matches; returning without an exception fails the test.
	 */
	private void assertPostFails(String expectedMessage) {
		try {
			HttpUtil.doHttpPost(context, bean());
			fail("no exception");
		} catch (Exception e) {
			assertEquals(expectedMessage, e.getMessage());
		}
	}

	@Test
	public void doHttpPostSendsTheBeanAndReturnsTheAnswer() throws Exception {
		answer = "{\"result\":0,\"token\":\"t1\"}";
		RequestBean bean = bean();
		assertEquals("t1", HttpUtil.doHttpPost(context, bean).getString("token"));
		// The body is form-encoded as data= followed by the bean's JSON, so it is decoded before
		// comparing.
		assertEquals("data=" + bean.toJson(), URLDecoder.decode(received, "UTF-8"));
	}

	@Test
	public void doHttpPostErrors() {
		// With status 200, result -2 throws the answer's message field, and a body that is not
		// JSON throws a fixed message.
		answer = "{\"result\":-2,\"message\":\"bad sign\"}";
		assertPostFails("bad sign");
		answer = "<html>";
		assertPostFails("format json string occured error");
		// A non-200 status throws "server error:" plus the body while Config.DEBUG is true, and
		// the goodsdk_server_error string once it is false.
		status = 500;
		answer = "down";
		assertPostFails("server error:down");
		Config.DEBUG = false;
		assertPostFails(context.getString(R.string.goodsdk_server_error));
	}

	@Test
	public void doHttpPostWithoutReturnThrowsOnlyOnNon200() throws Exception {
		// Status 200 with an empty body passes, since no answer is parsed.
		HttpUtil.doHttpPostWithoutReturn(context, bean());
		status = 404;
		answer = "missing";
		// Unlike doHttpPost, the non-200 message keeps the body even with Config.DEBUG off.
		Config.DEBUG = false;
		try {
			HttpUtil.doHttpPostWithoutReturn(context, bean());
			fail("no exception");
		} catch (Exception e) {
			assertEquals("server error:missing", e.getMessage());
		}
	}

	@Test
	public void urlGetGivesZeroOnlyFor200() throws Exception {
		Map<String, String> params = Map.of("a", "1");
		// URLGet returns 0 for status 200 and -1 for 500.
		assertEquals(0, HttpUtil.URLGet(url, params, 2000));
		status = 500;
		assertEquals(-1, HttpUtil.URLGet(url, params, 2000));
	}

	@Test
	public void cmwapProxyOnlyOnCmwapNetwork() {
		// No proxy is set while no CMWAP network is active.
		assertNull(HttpUtil.getHttpClient(context).getParams().getParameter(ConnRoutePNames.DEFAULT_PROXY));
		// A connected mobile network whose extra info is CMWAP makes getHttpClient set HttpUtil's
		// CMWAP host and port as the default proxy.
		NetworkInfo cmwap = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf(cmwap).setExtraInfo("CMWAP");
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(cmwap);
		assertEquals(new HttpHost(HttpUtil.CmwapNet_IP, HttpUtil.CmwapNet_Port),
				HttpUtil.getHttpClient(context).getParams().getParameter(ConnRoutePNames.DEFAULT_PROXY));
	}
}
