/*
 * Global switches and endpoints. GoodSDK.setDebugMode sets DEBUG and LOCAL_NETWORK, which choose
 * the host that API builds its URLs from. CACHE_PATH names a folder under external storage.
 */
package net.lanralor.sdk.common;

import android.os.Environment;

/**
 * @ClassName: Config
 * @Description: 配置对象
 */
public class Config {
	/**
	 * 是否调试模式
	 */
	public static boolean DEBUG = false;
	/**
	 * 使用内网模式
	 */
	public static boolean LOCAL_NETWORK = false;
	/**
	 * Fixed value that does not follow DEBUG or LOCAL_NETWORK.
	 */
	public static String orderAckUrl = "http://order.example:8080/hzplat/submitBillOrder.do";

	public static final class API {
		private static String host = "";

		/**
		 * Recomputed on every call, which gives three outcomes: debug with local network, debug
		 * only, or release. LOCAL_NETWORK is ignored when DEBUG is false.
		 */
		private static String getHost() {
			if (DEBUG) {
				if (LOCAL_NETWORK) {
					host = "http://10.6.6.63:8080";
				} else {
					host = "http://uctest.example:18082";
				}
			} else {
				host = "http://203.0.113.10:8080";
			}
			return host;
		}

		// 用户账号接口
		public static String getAuthUrl() {
			// Each URL ends with '?' so callers can append query parameters directly.
			return getHost() + "/usercenter/login.do?";
		}

		// 计费接口
		public static String getBillUrl() {
			return getHost() + "/usercenter/chargeManager.do?";
		}

		// 统计接口
		public static String getCollectUrl() {
			return getHost() + "/usercenter/terminalInfor.do?";
		}

		public static final String VERSION_1 = "10001";
		public static final String VERSION_2 = "10002";
	}

	/**
	 * 缓存路径
	 */
	public final static class CACHE_PATH {

		/**
		 * 缓存文件存储路径
		 */
		public static final String CACHE_FOLDER_PATH = Environment
				.getExternalStorageDirectory().getPath() + "/GoodGame/";
	}

}
