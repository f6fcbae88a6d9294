/*
 * Holds the settings a game passes to GoodSDK.init: platform, game, channel and sub-channel ids, a
 * public key, help text and extra string parameters. GoodSDK keeps this object. PlatformInitor
 * switches on the platform id and hands the extra map to the platform it creates. BillOrder's
 * no-arg constructor copies the ids from it.
 */
package net.lanralor.sdk;

import java.util.HashMap;

/**
 * @ClassName: AppInfo
 * @Description: 应用初始化信息
 */
public class AppInfo {
	/**
	 * 渠道代码
	 */
	private int platformId = 0;// 渠道ID
	/**
	 * 游戏代码
	 */
	private int gameId = 0;// 游戏id
	private int channel = 0;
	private int childChannel = 0;
	/**
	 * The public key starts as an empty string, while helpPage and helpStr start as null.
	 */
	private String publicKey = "";

	/**
	 * 帮助页地址链接
	 */
	private String helpPage;
	private String helpStr;

	public int getPlatformId() {
		return platformId;
	}

	public void setPlatformId(int platformId) {
		this.platformId = platformId;
	}

	public int getGameId() {
		return gameId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public int getChildChannel() {
		return childChannel;
	}

	public void setChildChannel(int childChannel) {
		this.childChannel = childChannel;
	}

	public String getPublicKey() {
		return publicKey;
	}

	public void setPublicKey(String publicKey) {
		this.publicKey = publicKey;
	}

	public String getHelpPage() {
		return helpPage;
	}

	public void setHelpPage(String helpPage) {
		this.helpPage = helpPage;
	}

	public void setHelpStr(String helpStr) {
		this.helpStr = helpStr;
	}

	public String getHelpStr() {
		return helpStr;
	}

	/**
	 * putExtraParam overwrites an existing key. getExtraParamMap returns this same map, so entries
	 * added after init are still visible to anyone holding it.
	 */
	private HashMap<String, String> extraParamMap = new HashMap<String, String>();

	public void putExtraParam(String key, String value) {
		extraParamMap.put(key, value);
	}

	public HashMap<String, String> getExtraParamMap() {
		return extraParamMap;
	}
}
