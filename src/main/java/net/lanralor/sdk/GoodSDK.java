/*
 * Static facade the game calls. init stores the AppInfo and Activity, creates a
 * LocalActivityManager and has PlatformInitor build the platform into the shared platform field.
 * The lifecycle methods forward to that platform when it exists and always to the
 * LocalActivityManager, so init must run before onCreate, onResume or onDestroy. initStatus moves
 * from INIT to INIT_SUCC or INIT_FAIL through CallbackHandler.
 */
package net.lanralor.sdk;

import android.app.Activity;
import android.app.LocalActivityManager;

import net.lanralor.sdk.common.Config;
import net.lanralor.sdk.platform.ThirdPartPlatform;
import net.lanralor.sdk.util.LogUtil;

/**
 * SDK API类
 * 
 */
public class GoodSDK {

	private static final String TAG = GoodSDK.class.getSimpleName();

	/**
	 * 移动
	 */
	public static final int PLATFORM_MOBILE = 1;
	/**
	 * 电信
	 */
	public static final int PLATFORM_TELEC = 2;
	/**
	 * 联通
	 */
	public static final int PLATFORM_UNION = 3;

	/**
	 * INIT is a compile-time constant, so reading it before its declaration still yields 1.
	 */
	public static int initStatus = GoodSDK.INIT;

	public static final int INIT = 1;
	public static final int INIT_SUCC = 2;
	public static final int INIT_FAIL = 3;


	public static ThirdPartPlatform platform = null;
	/**
	 * 横屏
	 */
	public static final int SCREEN_ORIENTATION_LANDSCAPE = 1;
	/**
	 * 竖屏
	 */
	public static final int SCREEN_ORIENTATION_PORTRAIT = 2;
	public static int screenOrientation;

	private static AppInfo appInfo;
	public static LocalActivityManager localActivityManager;
	private static Activity sActivity;

	/**
	 * 初始化SDK，必须在所有SDK调用前完成该操作，一般放在应用启动完成的回调方法onCreate()方法里 <br>
	 * 注意：请将{@code init()}方法放在Activity的{@code onCreate()}方法中，且是所有SDK调用前
	 * 
	 * @param activity
	 *            当前Activity对象
	 * @param appInfo
	 *            应用初始化信息
	 * @param initCallback
	 *            初始化回调
	 */
	public static void init(final Activity activity, final AppInfo appInfo,
			CallbackHandler.OnInitCallback initCallback) {
		GoodSDK.appInfo = appInfo;
		sActivity = activity;
		localActivityManager = new LocalActivityManager(activity, true);
		// 手动初始化SDK
		PlatformInitor.getInstance(activity).setInitCallbackListener(
				initCallback);
		// The callback is registered first because an unsupported platform id reports failure at
		// once inside this call.
		PlatformInitor.getInstance(activity).initPlatform(appInfo);
	}

	public static void onCreate() {
		if (null != platform) {
			platform.onCreate();
		}
		LogUtil.i(TAG, "onCreate");
		// Null means no saved state is restored for the hosted activities.
		localActivityManager.dispatchCreate(null);
	}


	public static void onResume() {
		if (null != platform) {
			platform.onResume();
		}
		LogUtil.i(TAG, "onResume()");
		localActivityManager.dispatchResume();
	}

	public static void onPause() {

	}

	public static void onStop() {
		if (null != platform) {
			platform.onStop();
		}
	}

	public static void onDestroy() {
		if (null != platform) {
			platform.onDestroy();
		}
		// Passes false as the finishing flag to the hosted activities.
		localActivityManager.dispatchDestroy(false);
	}

	public static void showFloatView() {
		if (null != platform) {
			platform.showFloatView();
		}
	}

	/**
	 * 退出游戏：结束init传入的Activity
	 */
	public static void doLogout() {
		// sActivity is null until init runs, so calling this earlier throws NullPointerException.
		sActivity.finish();
	}

	/**
	 * 设置屏幕显示方向<br>
	 * 可选值{@link #SCREEN_ORIENTATION_LANDSCAPE}和
	 * {@link #SCREEN_ORIENTATION_PORTRAIT}
	 * 
	 * @param screenOrientation
	 */
	public static void setScreenOrientation(int screenOrientation) {
		// The value is stored as given and is not checked against the two constants.
		GoodSDK.screenOrientation = screenOrientation;
	}

	/**
	 * 设置SDK以调试模式运行，输出额外的log日志便于调试<br>
	 * 
	 * @param debug
	 *            是否以调试模式运行SDK
	 * @param localNetwork
	 *            是否使用内网
	 */
	public static void setDebugMode(boolean debug, boolean localNetwork) {
		// Config.API picks its host on each URL request, so these flags take effect on the next
		// URL built.
		Config.DEBUG = debug;
		Config.LOCAL_NETWORK = localNetwork;
	}

	public static AppInfo getAppInfo() {
		return appInfo;
	}

	public static int getInitStatus() {
		return initStatus;
	}
}
