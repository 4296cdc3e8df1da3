/*
 * Each shadowed MobclickAgent call appends one string instead of reporting: sessions as onPause or
 * onResume, an event as its name, and a labelled event as event:label, for example
 * event_Revive:Level05. The static list lasts across tests until BaseProjectActivityTest clears
 * it.
 */
package allerix.spa.edge;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import com.umeng.analytics.MobclickAgent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Records what reaches Umeng's statistics, in order; ShadowUMGameAgent records there too. */
@Implements(MobclickAgent.class)
public class ShadowMobclickAgent {
	public static final List<String> events = new ArrayList<String>();

	@Implementation
	protected static void onResume(Context context) {
		events.add("onResume");
	}

	@Implementation
	protected static void onPause(Context context) {
		events.add("onPause");
	}

	@Implementation
	protected static void onEvent(Context context, String event) {
		events.add(event);
	}

	@Implementation
	protected static void onEvent(Context context, String event, String label) {
		events.add(event + ":" + label);
	}
}
