/*
 * Stand-in for the Xiaomi game center SDK (a sign-in and billing service, not served by any registry).
 * Login answers success (0); pay answers unpaid (-18003). Only a test's own call may set other codes.
 * Answers are posted to the main looper, as the service answers later.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class MiCommplatform {
	private static final MiCommplatform instance = new MiCommplatform();
	public int loginCode = 0;
	public int payCode = -18003;
	private MiAppInfo appInfo;

	public static void Init(Context context, MiAppInfo appInfo) {
		instance.appInfo = appInfo;
	}

	public static MiCommplatform getInstance() {
		return instance;
	}

	/**
	 * This stub shows no sign-in screen and just answers loginCode, while the Xiaomi SDK runs its
	 * own login UI.
	 */
	public void miLogin(Activity activity, final OnLoginProcessListener listener) {
		final int code = loginCode;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.finishLoginProcess(code, code == 0 ? new MiAccountInfo() : null);
			}
		});
	}

	public void miUniPay(Activity activity, MiBuyInfo buyInfo, final OnPayProcessListener listener) {
		final int code = payCode;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.finishPayProcess(code);
			}
		});
	}
}
