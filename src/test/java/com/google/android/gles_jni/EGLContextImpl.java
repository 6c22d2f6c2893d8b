package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/** The contexts that EGL10 and the test EGL give: no GL of their own; the test sets the game's GL. */
public class EGLContextImpl extends EGLContext {

	/** EGL10 makes its EGL_NO_CONTEXT with 0. */
	public EGLContextImpl(long handle) {
	}

	@Override
	public GL getGL() {
		return null;
	}
}
