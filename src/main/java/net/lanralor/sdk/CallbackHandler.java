/*
 * Static relay between SDK code and the game. The game registers one init callback and one charge
 * listener, and SDK code calls the onInit and onCharge methods to forward results. Init results
 * first set GoodSDK.initStatus, so the status changes even when no callback is registered. Each
 * setter replaces the previous listener, and with none set a result is dropped.
 */
package net.lanralor.sdk;

import net.lanralor.sdk.charge.ChargeChannel;

public class CallbackHandler {
	public interface BaseCallBackListener {
		public void onFailure(int status, String msg);
	}

	public interface OnInitCallback extends BaseCallBackListener {
		public void onSuccess();
	}

	/**
	 * Only one init callback is held; PlatformInitor.setInitCallbackListener overwrites it on
	 * every GoodSDK.init.
	 */
	private static OnInitCallback onInitCallback;

	public static void setOnInitCallback(OnInitCallback onInitCallback) {
		CallbackHandler.onInitCallback = onInitCallback;
	}

	public static void onInitSuccess() {
		GoodSDK.initStatus = GoodSDK.INIT_SUCC;
		if (null != onInitCallback) {
			onInitCallback.onSuccess();
		}
	}

	public static void onInitFailure(int status, String msg) {
		GoodSDK.initStatus = GoodSDK.INIT_FAIL;
		if (null != onInitCallback) {
			onInitCallback.onFailure(status, msg);
		}
	}

	/**
	 * 登出回调接口
	 */
	public interface OnLogoutListener extends BaseCallBackListener {
		/**
		 * 登出成功回调接口
		 * 
		 */
		public void onSuccess();
	}

	/**
	 * 计费回调接口
	 */
	public interface OnChargeListener extends BaseCallBackListener {
		/**
		 * 计费成功时回调方法
		 * 
		 * @param chargeChannel
		 *            计费结果参数
		 */
		public void onSuccess(ChargeChannel chargeChannel);
	}

	/**
	 * GoodOpenApi.doPay replaces this on every payment, so a result delivered after a newer doPay
	 * reaches the newer listener.
	 */
	private static OnChargeListener onChargeListener;

	public static void setOnChargeListener(OnChargeListener onChargeListener) {
		CallbackHandler.onChargeListener = onChargeListener;
	}

	public static void onChargeSuccess(ChargeChannel chargeSuccParams) {
		if (null != onChargeListener) {
			onChargeListener.onSuccess(chargeSuccParams);
		}
	}
	public static void onChargeFailure(int status, String msg) {
		if (null != onChargeListener) {
			onChargeListener.onFailure(status, msg);
		}
	}
}
