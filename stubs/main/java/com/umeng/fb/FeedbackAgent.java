/* Stand-in for Umeng's feedback service (not served by any registry): it logs the request and nothing more. */
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

public class FeedbackAgent {
	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	/**
	 * This stub only logs the request, while Umeng's agent opens its feedback screen.
	 */
	public void startFeedbackActivity() {
		Log.i("FeedbackAgent", "feedback requested by " + context.getPackageName());
	}
}
