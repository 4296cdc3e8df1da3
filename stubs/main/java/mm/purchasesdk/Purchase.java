/*
 * Stand-in for the China Mobile MM purchase SDK (a billing service, not served by any registry).
 * An order answers unpaid and grants nothing, unless a test's own call set paid; then it answers 102
 * with the ordered "Paycode" and a fresh "OrderId". Answers are posted to the main looper.
 */
package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

public class Purchase {
	static final int INIT_OK = 100;
	static final int INIT_NO_APP_INFO = 110;
	static final int ORDER_OK = 102;
	static final int ORDER_UNPAID = 401;
	private static final Purchase instance = new Purchase();
	public boolean paid = false;
	private String appId;
	private String appKey;

	public static Purchase getInstance() {
		return instance;
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化成功";
		case INIT_NO_APP_INFO:
			return "未设置应用信息";
		case ORDER_OK:
			return "订购成功";
		case ORDER_UNPAID:
			return "未付款";
		default:
			return "未知结果 " + code;
		}
	}

	public void setAppInfo(String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}

	public void init(Context context, final OnPurchaseListener listener) {
		final int code = appId != null && appKey != null ? INIT_OK : INIT_NO_APP_INFO;
		post(new Runnable() {
			public void run() {
				listener.onInitFinish(code);
			}
		});
	}

	/**
	 * This stub shows no billing screen and charges nothing, while the MM SDK runs its own payment
	 * UI; here the answer depends only on paid as read at call time.
	 */
	public void order(Context context, String paycode, final OnPurchaseListener listener) {
		final HashMap<String, String> result = new HashMap<String, String>();
		result.put("Paycode", paycode);
		result.put("OrderId", UUID.randomUUID().toString());
		final boolean answer = paid;
		post(new Runnable() {
			public void run() {
				if (answer) {
					listener.onBillingFinish(ORDER_OK, result);
				} else {
					listener.onBillingFinish(ORDER_UNPAID, null);
				}
			}
		});
	}

	private static void post(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}
}
