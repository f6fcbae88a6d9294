package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos2d-x engine's Lua bridge: there is no Lua state, so each call is logged
 * under this class's tag, where a test or the console sees what reached Lua.
 */
public class Cocos2dxLuaJavaBridge {
	private static final String TAG = Cocos2dxLuaJavaBridge.class.getSimpleName();

	/**
	 * Only logs, unlike Cocos2d-x, where this native method calls the Lua function.
	 */
	public static void callLuaFunctionWithString(int luaFunctionId, String value) {
		Log.i(TAG, "call " + luaFunctionId + " \"" + value + "\"");
	}

	public static void releaseLuaFunction(int luaFunctionId) {
		Log.i(TAG, "release " + luaFunctionId);
	}
}
