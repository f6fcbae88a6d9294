/*
 * Holds one API request: the target URL, extra string parameters and identity fields copied from
 * GoodSDK.getAppInfo() at construction. toJson writes gameId, platformId and act into the same
 * parameter map and serializes the whole map, which HttpUtil posts as the data field.
 */
package net.lanralor.sdk.net;

import java.util.HashMap;

import net.lanralor.sdk.GoodSDK;

import org.json.JSONObject;

public class RequestBean {

	private String apiUrl;// 数据请求地址

	/**
	 * Handed out by getParamMaps, so outside changes show up in toJson.
	 */
	private HashMap<String, String> paramMaps = new HashMap<String, String>();

	// 取自GoodSDK.getAppInfo()
	private int gameId;
	private int platformId;
	private int channel;
	/**
	 * channel and childChannel are captured at construction but not included by toJson.
	 */
	private int childChannel;

	/**
	 * Stays 0 until setAct is called.
	 */
	private int act;

	public RequestBean() {
		super();
		this.gameId = GoodSDK.getAppInfo().getGameId();
		this.platformId = GoodSDK.getAppInfo().getPlatformId();

		this.channel = GoodSDK.getAppInfo().getChannel();
		this.childChannel = GoodSDK.getAppInfo().getChildChannel();
	}

	public int getGameId() {
		return gameId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public int getPlatformId() {
		return platformId;
	}

	public void setPlatformId(int platformId) {
		this.platformId = platformId;
	}

	public int getAct() {
		return act;
	}

	public void setAct(int act) {
		this.act = act;
	}

	public void addParam(String key, String value) {
		paramMaps.put(key, value);
	}

	public String getParam(String key) {
		return paramMaps.get(key);
	}

	public String getApiUrl() {
		return apiUrl;
	}

	public void setApiUrl(String apiUrl) {
		this.apiUrl = apiUrl;
	}

	/**
	 * 获取渠道
	 */
	public int getChannel() {
		return channel;
	}

	
	public int getChildChannel() {
		return childChannel;
	}

	/**
	 * 获取公钥
	 */
	public String getPublicKey() {
		// Read from GoodSDK on each call rather than stored in the bean.
		return GoodSDK.getAppInfo().getPublicKey();
	}

	public HashMap<String, String> getParamMaps() {
		return paramMaps;
	}

	/**
	 * 构造json字符串
	 */
	public String toJson() {
		// These puts overwrite any same-named entries from addParam and remain in the map
		// afterwards, so a later setter change shows up only on the next toJson.
		paramMaps.put("gameId", String.valueOf(gameId));
		paramMaps.put("platformId", String.valueOf(platformId));
		paramMaps.put("act", String.valueOf(act));
		JSONObject jsonObject = new JSONObject(paramMaps);
		return jsonObject.toString();
	}
}
