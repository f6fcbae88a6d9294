/*
 * Billing through MMBilling. init keeps the activity and passes MMBilling's init result on to
 * CallbackHandler. doPay orders the pay point and, on the main thread, either reports the failure
 * or saves the order's acknowledgement parameters under the pay code, sends them on a background
 * thread, and only then reports success. onCreate sends every saved order again, and it uses the
 * activity, so init must have run first.
 */
package net.lanralor.sdk.platform;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import mmbilling.MMBilling;
import net.lanralor.sdk.CallbackHandler;
import net.lanralor.sdk.charge.BillOrder;
import net.lanralor.sdk.charge.ChargeChannel;
import net.lanralor.sdk.net.PayOrderAckRunable;
import net.lanralor.sdk.util.LogUtil;
import net.lanralor.sdk.util.SPUtil;

import org.json.JSONException;

/**
 * 移动MM计费平台
 */
public class YiDongMMPlatform implements ThirdPartPlatform {
	private static final String TAG = YiDongMMPlatform.class.getSimpleName();

	/**
	 * Set by init and used later for the preferences, the UI thread and the acknowledgement; it
	 * stays null until init runs.
	 */
	private Activity mActivity;

	@Override
	public void init(Activity activity, HashMap<String, String> extraParamMap) {
		mActivity = activity;
		MMBilling.init(new MMBilling.InitListener() {

			@Override
			public void onInitFinish(int code, String msg) {
				// Any other code goes to onInitFailure unchanged, together with MMBilling's
				// message.
				if (code == MMBilling.SUCCESS) {
					CallbackHandler.onInitSuccess();
				} else {
					CallbackHandler.onInitFailure(code, msg);
				}
			}
		});
	}

	/**
	 * 重新发送保存的漏单
	 */
	@Override
	public void onCreate() {
		// getOrders parses every saved entry before the loop starts, so one malformed entry throws
		// here and no order is sent again.
		try {
			for (Map.Entry<String, Map<String, String>> order : SPUtil.getOrders(mActivity).entrySet()) {
				sendOrderAck(order.getKey(), order.getValue());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		LogUtil.i(TAG, "onResume()");
	}

	@Override
	public void onStop() {
		LogUtil.i(TAG, "onStop()");
	}

	@Override
	public void onDestroy() {
		LogUtil.i(TAG, "onDestroy()");
	}

	/**
	 * MM has no float view.
	 */
	@Override
	public void showFloatView() {
	}

	@Override
	public void doPay(Context context, String roleName, String gameName,
			String payPoint, final double money, String gameServerParam) {
		// Only payPoint goes to MMBilling; money is captured so it can fill both the saved order
		// and the ChargeChannel.
		MMBilling.order(payPoint, new MMBilling.OrderListener() {

			@Override
			public void onOrderFinish(final int code, final String msg, final String payCode,
					final String tradeId) {
				// The listeners show toasts, so they are answered on the main thread.
				mActivity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// A failure returns before anything is saved, so an unpaid order leaves no
						// saved entry and sends no acknowledgement.
						if (code != MMBilling.SUCCESS) {
							CallbackHandler.onChargeFailure(code, msg);
							return;
						}
						// The order is saved and its acknowledgement started before
						// onChargeSuccess runs, so a paid order is already on record even if the
						// success callback throws.
						keepOrder(payCode, tradeId, money);
						ChargeChannel chargeChannel = new ChargeChannel();
						chargeChannel.setPayCode(payCode);
						chargeChannel.setTradeID(tradeId);
						chargeChannel.setMoney(money);
						CallbackHandler.onChargeSuccess(chargeChannel);
					}
				});
			}
		});
	}

	/**
	 * Keeps the paid order under its pay code until the acknowledgement gets HTTP 200.
	 */
	private void keepOrder(String payCode, String tradeId, double money) {
		// gameId, channel, subChannel and platformId are read from a fresh BillOrder and are not
		// set here; only money, payTime and the trade id (as remark) come from this order.
		BillOrder order = new BillOrder();
		order.setMoney(money);
		order.setPayTime(System.currentTimeMillis());
		order.setRemark(tradeId);
		Map<String, String> params = new HashMap<String, String>();
		// Every value is turned into a string because SPUtil stores a String map and the
		// acknowledgement takes one; a money of 4 becomes "4.0".
		params.put("gameId", String.valueOf(order.getGameId()));
		params.put("channel", String.valueOf(order.getChannel()));
		params.put("subChannel", String.valueOf(order.getSubChannel()));
		params.put("platformId", String.valueOf(order.getPlatformId()));
		params.put("money", String.valueOf(order.getMoney()));
		params.put("payTime", String.valueOf(order.getPayTime()));
		params.put("remark", order.getRemark());
		// Saving comes before sending, so the order is on record before its acknowledgement can
		// start. A later paid order with the same pay code replaces the entry for the earlier one.
		SPUtil.saveOrder(mActivity, payCode, params);
		sendOrderAck(payCode, params);
	}

	private void sendOrderAck(String payCode, Map<String, String> params) {
		// Each acknowledgement gets its own thread, which keeps the network call off the caller
		// (the UI thread when called from doPay). Nothing joins the thread, so this returns before
		// the server answers.
		new Thread(new PayOrderAckRunable(params, mActivity, payCode)).start();
	}
}
