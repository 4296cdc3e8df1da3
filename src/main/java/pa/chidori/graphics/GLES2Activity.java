/*
 * Adds a full-screen GLSurfaceView with an OpenGL ES 2 context and hands its renderer's three
 * callbacks to static native methods: init when the surface's context is created, resize on every
 * size change, and render once per frame. These callbacks run on the view's render thread, not the
 * UI thread. The view's pause and resume follow the activity's, so rendering stops while the
 * activity is paused.
 */
package pa.chidori.graphics;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.ViewGroup;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Activity that shows the engine's OpenGL ES 2 surface over the content set before onCreate
 */
public class GLES2Activity extends Activity {
	private GLSurfaceView mGLSurfaceView;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		mGLSurfaceView = new GLSurfaceView(this);
		// This must come before setRenderer, because GLSurfaceView throws IllegalStateException if
		// it is called once a renderer is set.
		mGLSurfaceView.setEGLContextClientVersion(2);
		mGLSurfaceView.setRenderer(new GLSurfaceView.Renderer() {
			public void onSurfaceCreated(GL10 gl, EGLConfig config) {
				// This runs again whenever the EGL context is recreated, for example after a
				// pause, so the native side must be ready to rebuild its GL objects here.
				nativeInit();
			}
			public void onSurfaceChanged(GL10 gl, int width, int height) {
				nativeResize(width, height);
			}
			public void onDrawFrame(GL10 gl) {
				nativeRender();
			}
		});
		addContentView(mGLSurfaceView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGLSurfaceView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mGLSurfaceView.onPause();
	}

	private static native void nativeInit();
	private static native void nativeResize(int width, int height);
	private static native void nativeRender();
}
