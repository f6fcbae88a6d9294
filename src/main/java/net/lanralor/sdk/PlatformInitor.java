package net.lanralor.sdk;

import android.app.Activity;

import net.lanralor.sdk.platform.YiDongMMPlatform;

public class PlatformInitor {
	private static final String TAG = PlatformInitor.class.getSimpleName();

	private Activity mActivity;
	private static PlatformInitor sInstance;

	private PlatformInitor(Activity mActivity) {
		this.mActivity = mActivity;
	}

	/**
	 * Later calls return the existing instance with the Activity they pass, so a recreated
	 * Activity replaces the destroyed one.
	 */
	public static PlatformInitor getInstance(Activity mActivity) {
		if (null == sInstance) {
			sInstance = new PlatformInitor(mActivity);
		}
		sInstance.mActivity = mActivity;
		return sInstance;
	}

	public void setInitCallbackListener(CallbackHandler.OnInitCallback initCallback) {
		CallbackHandler.setOnInitCallback(initCallback);
	}

	public void initPlatform(final AppInfo appInfo) {
		createPlatform(appInfo);
	}

	/**
	 * 生成要初始化的平台实例
	 * 
	 * @param appInfo
	 */
	private void createPlatform(AppInfo appInfo) {
		// Only PLATFORM_MOBILE creates a platform; any other id reports an init failure.
		switch (appInfo.getPlatformId()) {
		case GoodSDK.PLATFORM_MOBILE:
			GoodSDK.platform = new YiDongMMPlatform();
			break;
		default:
			CallbackHandler.onInitFailure(GoodSDK.INIT_FAIL, "unsupported platform " + appInfo.getPlatformId());
			return;
		}
		GoodSDK.platform.init(mActivity, appInfo.getExtraParamMap());
	}
}
