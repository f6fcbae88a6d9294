/*
 * Keeps unacknowledged orders in the private SharedPreferences file goodsdk_orders, so they
 * outlast the process. Each order is stored as one JSON string under its typeName, and reading
 * turns every entry back into a String map. Because each typeName holds one entry, at most one
 * pending order per typeName can be kept.
 */
package net.lanralor.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 漏单保存：每个计费点（typeName）一条订单，内容为订单确认请求的参数
 */
public class SPUtil {
	private static final String ORDER_PREFERENCES = "goodsdk_orders";

	private static SharedPreferences getOrderPreferences(Context context) {
		return context.getSharedPreferences(ORDER_PREFERENCES, Context.MODE_PRIVATE);
	}

	/**
	 * Replaces an order kept before under the same typeName.
	 */
	public static void saveOrder(Context context, String typeName, Map<String, String> order) {
		// JSONObject turns the map into a single string because SharedPreferences cannot store a
		// map; commit writes synchronously, so the entry is stored before this returns.
		getOrderPreferences(context).edit()
				.putString(typeName, new JSONObject(order).toString()).commit();
	}

	/**
	 * Every kept order, by typeName.
	 */
	public static Map<String, Map<String, String>> getOrders(Context context) throws JSONException {
		Map<String, Map<String, String>> orders = new HashMap<String, Map<String, String>>();
		// The cast assumes every value in the file is a String, which holds while saveOrder is the
		// only writer; an empty file gives an empty map.
		for (Map.Entry<String, ?> entry : getOrderPreferences(context).getAll().entrySet()) {
			JSONObject json = new JSONObject((String) entry.getValue());
			Map<String, String> order = new HashMap<String, String>();
			for (Iterator<String> keys = json.keys(); keys.hasNext();) {
				String key = keys.next();
				order.put(key, json.getString(key));
			}
			orders.put(entry.getKey(), order);
		}
		return orders;
	}

	public static void clearOrder(Context context, String typeName) {
		// Removing a typeName that is not stored changes nothing.
		getOrderPreferences(context).edit().remove(typeName).commit();
	}
}
