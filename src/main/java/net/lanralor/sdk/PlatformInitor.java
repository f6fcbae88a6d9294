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
	 * Only the first Activity passed is kept; later calls return the existing instance and ignore
	 * their argument.
	 */
	public static PlatformInitor getInstance(Activity mActivity) {
		if (null == sInstance) {
			sInstance = new PlatformInitor(mActivity);
		}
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
		// Only PLATFORM_MOBILE creates a platform. Any other id leaves GoodSDK.platform as it was,
		// and if it is still null the init call below throws NullPointerException, so the init
		// callback never fires.
		switch (appInfo.getPlatformId()) {
		case GoodSDK.PLATFORM_MOBILE:
			GoodSDK.platform = new YiDongMMPlatform();
			break;
		default:
			break;
		}
		GoodSDK.platform.init(mActivity, appInfo.getExtraParamMap());
	}
}
