/*
 * Robolectric tests of paying through Luajavabridge and YiDongMMPlatform. Before each activity
 * starts, a local HTTP server on a free port is set up to take the order acknowledgements. The
 * server queues each request's query for the test and answers with ackStatus, which decides
 * whether the saved order gets cleared. MMBilling answers unpaid unless a test sets it paid, and
 * tearDown resets that.
 */
package com.solmetro.norvero.mm;

import static com.solmetro.norvero.mm.LuajavabridgeTest.logs;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import mmbilling.MMBilling;
import net.lanralor.sdk.CallbackHandler.OnChargeListener;
import net.lanralor.sdk.GoodOpenApi;
import net.lanralor.sdk.GoodSDK;
import net.lanralor.sdk.charge.ChargeChannel;
import net.lanralor.sdk.common.Config;
import net.lanralor.sdk.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	private Luajavabridge activity;
	private HttpServer ackServer;
	/**
	 * Filled on the server's thread and drained on the test thread, so a blocking queue hands the
	 * queries across.
	 */
	private final BlockingQueue<String> acks = new LinkedBlockingQueue<String>();
	/**
	 * volatile because the server's thread reads it while a test changes it; 200 accepts the
	 * acknowledgement, and any other status leaves the order saved.
	 */
	private volatile int ackStatus = 200;

	@Before
	public void setUp() throws Exception {
		// Port 0 asks the system for a free port, which is read back to build the URL.
		ackServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		ackServer.createContext("/ack", exchange -> {
			acks.add(exchange.getRequestURI().getQuery());
			// A length of -1 sends no response body.
			exchange.sendResponseHeaders(ackStatus, -1);
			exchange.close();
		});
		ackServer.start();
		// Set before the activity starts, so even acknowledgements sent during start-up reach this
		// server.
		Config.orderAckUrl = "http://127.0.0.1:" + ackServer.getAddress().getPort() + "/ack";
		activity = Robolectric.setupActivity(Luajavabridge.class);
	}

	@After
	public void tearDown() {
		// paid is static in MMBilling and would otherwise carry over into the next test.
		MMBilling.setPaid(false);
		ackServer.stop(0);
	}

	private Map<String, String> nextAck() throws InterruptedException {
		// Waits at most 10 seconds, since acknowledgements are sent from background threads; a
		// null query means none arrived.
		String query = acks.poll(10, SECONDS);
		assertNotNull("no order acknowledgement", query);
		Map<String, String> params = new HashMap<String, String>();
		for (String pair : query.split("&")) {
			// The limit of 2 keeps any '=' inside a value. Values stay URL-encoded as sent, which
			// the values asserted here don't need undone.
			String[] keyValue = pair.split("=", 2);
			params.put(keyValue[0], keyValue[1]);
		}
		return params;
	}

	private void awaitNoKeptOrder() throws Exception {
		// Polls up to 100 times, 100 ms apart (about 10 seconds), for the acknowledgement thread
		// to clear the saved order.
		for (int i = 0; i < 100 && !SPUtil.getOrders(activity).isEmpty(); i++) {
			Thread.sleep(100);
		}
		assertTrue(SPUtil.getOrders(activity).isEmpty());
	}

	@Test
	public void unpaidFailsAndTellsLua() throws Exception {
		Luajavabridge.payFuhuo(3);
		// An unpaid order gives a failure toast, a "fail" call and release of id 3, and nothing
		// saved.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("充值失败, errorMsg: "));
		assertEquals(List.of("call 3 \"fail\"", "release 3"), logs("Cocos2dxLuaJavaBridge"));
		assertTrue(SPUtil.getOrders(activity).isEmpty());
	}

	@Test
	public void paidSucceedsAndTellsLua() throws Exception {
		MMBilling.setPaid(true);
		Luajavabridge.payZhadan(5);
		assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("call 5 \"success\"", "release 5"), logs("Cocos2dxLuaJavaBridge"));

		final ChargeChannel[] charged = new ChargeChannel[1];
		// Calls the SDK directly to see the ChargeChannel: the pay code, money 4.0 and a trade id,
		// which a paid order always gets.
		GoodOpenApi.doPay(activity, "角色1", "sdk demo", "30000851008202", 4, "10086", new OnChargeListener() {

			@Override
			public void onSuccess(ChargeChannel chargeChannel) {
				charged[0] = chargeChannel;
			}

			@Override
			public void onFailure(int status, String msg) {
			}
		});
		assertEquals("30000851008202", charged[0].getPayCode());
		assertEquals(4.0, charged[0].getMoney(), 0);
		assertNotNull(charged[0].getTradeID());
		// both orders are acknowledged before the server stops
		nextAck();
		nextAck();
	}

	@Test
	public void paidOrderIsAcknowledgedThenCleared() throws Exception {
		MMBilling.setPaid(true);
		Luajavabridge.payWudi(4);
		Map<String, String> order = nextAck();
		// The 4 passed to payWudi is a Lua function id, as in the tests above; money arrives as
		// "4.0" because it is sent as String.valueOf of a double.
		assertEquals("4.0", order.get("money"));
		assertEquals("1", order.get("gameId"));
		assertEquals("1", order.get("platformId"));
		assertEquals("101", order.get("channel"));
		assertEquals("1", order.get("subChannel"));
		assertTrue(order.containsKey("payTime") && !order.get("remark").isEmpty());
		awaitNoKeptOrder();
	}

	@Test
	public void refusedOrderIsKeptAndSentAgainAtStart() throws Exception {
		// Status 500 refuses the acknowledgement, so the order must stay saved.
		ackStatus = 500;
		MMBilling.setPaid(true);
		Luajavabridge.payWudi(4);
		Map<String, String> order = nextAck();
		// Gives the acknowledgement thread time to finish after the server has answered, so the
		// saved entry is checked after any clearing would have happened.
		Thread.sleep(200);
		// The only saved key is the pay code payWudi used.
		assertEquals(Set.of("30000851008203"), SPUtil.getOrders(activity).keySet());

		ackStatus = 200;
		// GoodSDK.onCreate sends every saved order again, and the same parameters must arrive;
		// with status 200 this time, the entry is then cleared.
		GoodSDK.onCreate();
		assertEquals(order, nextAck());
		awaitNoKeptOrder();
	}
}
