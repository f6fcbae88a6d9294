/*
 * Retries an order acknowledgement as a Runnable. run sends mMap to Config.orderAckUrl through
 * HttpUtil.URLGet with a 6000 ms timeout, and clears the stored order for typeName through SPUtil
 * only when the response is 200.
 */
package net.lanralor.sdk.net;

import android.content.Context;

import java.io.IOException;
import java.util.Map;

import net.lanralor.sdk.common.Config;
import net.lanralor.sdk.util.LogUtil;
import net.lanralor.sdk.util.SPUtil;

public class PayOrderAckRunable implements Runnable {


	public Context mContext;
	Map<String, String> mMap;
	private String typeName;
	public PayOrderAckRunable(Map<String, String> map, Context context, String _typeName)
	{
		mContext = context;
		mMap = map;
		typeName = _typeName;
	}

	@Override
	public void run() {
		try {
			int code = HttpUtil.URLGet(Config.orderAckUrl, mMap, 6000);
			if (code == 0) {
				LogUtil.iT("PayRunnable", "漏单重新访问成功，清除订单信息");
				SPUtil.clearOrder(mContext, typeName);
			}
		} catch (IOException e) {
			// On a network failure the stored order is left in place.
			LogUtil.iT("PayRunnable", "漏单重新访问失败，模拟清除订单信息");
			e.printStackTrace();
		}
	}
}
