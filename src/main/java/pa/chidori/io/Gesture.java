/*
 * Forwards each touch to the native engine as its masked action plus the x and y of pointer 0
 * only; other pointers are not passed.
 */
package pa.chidori.io;

import android.view.MotionEvent;

/**
 * Hands touches to the engine
 */
public class Gesture {
	public static void onTouchEvent(MotionEvent pMotionEvent) {
		nativeTouch(pMotionEvent.getActionMasked(), pMotionEvent.getX(), pMotionEvent.getY());
	}

	private static native void nativeTouch(int action, float x, float y);
}
