/*
 * Contract for a third-party billing platform: init and doPay report their results only through
 * CallbackHandler, never by return value. An implementation such as YiDongMMPlatform keeps the
 * activity passed to init, so init has to run before the other calls.
 */
package net.lanralor.sdk.platform;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

/**
 * 第三方计费平台
 */
public interface ThirdPartPlatform {

	/**
	 * Reports its result through CallbackHandler.onInitSuccess or onInitFailure.
	 */
	public void init(Activity activity, HashMap<String, String> extraParamMap);

	public void onCreate();

	public void onResume();

	public void onStop();

	public void onDestroy();

	public void showFloatView();

	/**
	 * Reports its result through CallbackHandler.onChargeSuccess or onChargeFailure.
	 */
	public void doPay(Context context, String roleName, String gameName,
			String payPoint, double money, String gameServerParam);
}
