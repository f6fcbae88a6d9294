/*
 * Payment entry point that registers the caller's charge listener with CallbackHandler, then
 * passes the order details to the platform chosen in GoodSDK.init.
 */
package net.lanralor.sdk;

import android.app.Dialog;
import android.content.Context;

public class GoodOpenApi {

	private static final String TAG = GoodOpenApi.class.getSimpleName();
	public static Dialog loginDialog;

	public static void doPay(Context context, String roleName, String gameName,
			String payPoint, double money, String gameServerParam,
			CallbackHandler.OnChargeListener onChargeListener) {
		CallbackHandler.setOnChargeListener(onChargeListener);
		// GoodSDK.platform stays null until init sees a supported platform id, so calling this
		// first or after a failed init throws NullPointerException.
		GoodSDK.platform.doPay(context, roleName, gameName, payPoint,
				money, gameServerParam);
	}
}
