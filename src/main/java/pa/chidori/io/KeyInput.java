/*
 * Passes each key's code to the native engine, with true only for ACTION_DOWN (up and multiple
 * both give false), and returns the engine's answer.
 */
package pa.chidori.io;

import android.view.KeyEvent;

/**
 * Hands keys to the engine
 */
public class KeyInput {
	/** @return true when the engine took the key */
	public static boolean onKeyEvent(KeyEvent pKeyEvent) {
		return nativeKey(pKeyEvent.getKeyCode(), pKeyEvent.getAction() == KeyEvent.ACTION_DOWN);
	}

	private static native boolean nativeKey(int keyCode, boolean down);
}
