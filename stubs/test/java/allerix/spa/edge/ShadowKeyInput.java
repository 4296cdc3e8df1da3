/*
 * Stand-in for the native library "base": the engine's key input. It records each key in
 * ShadowBaseProjectActivity.calls and takes none, so every key goes on to the activity.
 */
package allerix.spa.edge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import pa.chidori.io.KeyInput;

@Implements(KeyInput.class)
public class ShadowKeyInput {
	@Implementation
	protected static boolean nativeKey(int keyCode, boolean down) {
		ShadowBaseProjectActivity.record("nativeKey(" + keyCode + ", " + down + ")");
		return false;
	}
}
