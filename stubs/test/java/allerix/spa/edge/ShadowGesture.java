/* Stand-in for the native library "base": the engine's touch input. It records each touch in ShadowBaseProjectActivity.calls. */
package allerix.spa.edge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import pa.chidori.io.Gesture;

@Implements(Gesture.class)
public class ShadowGesture {
	@Implementation
	protected static void nativeTouch(int action, float x, float y) {
		ShadowBaseProjectActivity.record("nativeTouch(" + action + ", " + x + ", " + y + ")");
	}
}
