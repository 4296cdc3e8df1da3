/*
 * Stand-in for the native library "base" (the game and engine core, C++, not in the project): under
 * Robolectric this shadow runs the activity's natives. It records each call, in order, in calls;
 * ShadowGesture and ShadowKeyInput record theirs there too. A test clears it in @Before.
 */
package allerix.spa.edge;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(BaseProjectActivity.class)
public class ShadowBaseProjectActivity extends ShadowActivity {
	public static final List<String> calls = new ArrayList<String>();

	static int record(String call) {
		calls.add(call);
		return 0;
	}

	@Implementation
	protected void SetRevive() {
		record("SetRevive()");
	}

	@Implementation
	protected void SetDaoJuLan() {
		record("SetDaoJuLan()");
	}

	@Implementation
	protected int SetBuySuccess(boolean Buy) {
		return record("SetBuySuccess(" + Buy + ")");
	}

	@Implementation
	protected int SetEntet(boolean Enter) {
		return record("SetEntet(" + Enter + ")");
	}

	@Implementation
	protected int SetBack(boolean Back) {
		return record("SetBack(" + Back + ")");
	}

	@Implementation
	protected int SetUp(boolean Up) {
		return record("SetUp(" + Up + ")");
	}

	@Implementation
	protected int SetDown(boolean Down) {
		return record("SetDown(" + Down + ")");
	}

	@Implementation
	protected int SetLeft(boolean Left) {
		return record("SetLeft(" + Left + ")");
	}

	@Implementation
	protected int SetRight(boolean Right) {
		return record("SetRight(" + Right + ")");
	}

	@Implementation
	protected void SetMoney(int money) {
		record("SetMoney(" + money + ")");
	}

	@Implementation
	protected void SetPlay(int play) {
		record("SetPlay(" + play + ")");
	}

	@Implementation
	protected void Reply() {
		record("Reply()");
	}
}
