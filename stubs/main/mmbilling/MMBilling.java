package mmbilling;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for China Mobile's MM billing service, which can't be had here. Its init succeeds; an
 * order answers unpaid, unless a test's own call to setPaid(true) makes it answer paid, with the
 * pay code and a trade id of its own making.
 */
public class MMBilling {
	public static final int SUCCESS = 0;
	public static final int UNPAID = 1;

	public interface InitListener {
		void onInitFinish(int code, String msg);
	}

	public interface OrderListener {
		void onOrderFinish(int code, String msg, String payCode, String tradeId);
	}

	private static boolean paid = false;
	private static final AtomicLong lastTradeId = new AtomicLong(System.currentTimeMillis());

	public static void setPaid(boolean paid) {
		MMBilling.paid = paid;
	}

	public static void init(InitListener listener) {
		listener.onInitFinish(SUCCESS, "init succeeded");
	}

	public static void order(String payCode, OrderListener listener) {
		if (paid) {
			listener.onOrderFinish(SUCCESS, "paid", payCode, String.valueOf(lastTradeId.incrementAndGet()));
		} else {
			listener.onOrderFinish(UNPAID, "not paid", payCode, null);
		}
	}
}
