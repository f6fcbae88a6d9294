/*
 * Writes to Android's info log only while Config.DEBUG is true; iT does exactly what i does.
 */
package net.lanralor.sdk.util;

import android.util.Log;

import net.lanralor.sdk.common.Config;

/**
 * 日志工具，仅在调试模式（Config.DEBUG）下输出
 */
public class LogUtil {

	public static void i(String tag, String msg) {
		if (Config.DEBUG) {
			Log.i(tag, msg);
		}
	}

	public static void iT(String tag, String msg) {
		i(tag, msg);
	}
}
