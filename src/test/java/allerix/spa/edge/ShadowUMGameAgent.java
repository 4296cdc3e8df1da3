/*
 * Shadows four UMGameAgent calls so that each appends one line to the shared event list instead of
 * reporting. Level calls are recorded as the call name, a space and the level string; pay is
 * recorded as its three arguments separated by spaces, so pay(2, 100, 1) becomes pay 2.0 100.0 1.
 */
package allerix.spa.edge;

import com.umeng.analytics.game.UMGameAgent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Records Umeng's game statistics in ShadowMobclickAgent.events. */
@Implements(UMGameAgent.class)
public class ShadowUMGameAgent {
	@Implementation
	protected static void startLevel(String level) {
		ShadowMobclickAgent.events.add("startLevel " + level);
	}

	@Implementation
	protected static void failLevel(String level) {
		ShadowMobclickAgent.events.add("failLevel " + level);
	}

	@Implementation
	protected static void finishLevel(String level) {
		ShadowMobclickAgent.events.add("finishLevel " + level);
	}

	@Implementation
	protected static void pay(double money, double coin, int source) {
		ShadowMobclickAgent.events.add("pay " + money + " " + coin + " " + source);
	}
}
