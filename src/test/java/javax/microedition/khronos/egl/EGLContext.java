package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

/**
 * Takes the place of Android's EGLContext under Robolectric, which has no EGL: getEGL gives an
 * EGL10 whose calls succeed, with one config, so that libGDX's Android backend can initialize.
 */
public abstract class EGLContext {

	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
			new Class<?>[] { EGL10.class }, (proxy, method, args) -> {
				Class<?> type = method.getReturnType();
				if (method.getName().equals("eglChooseConfig")) {
					((int[]) args[4])[0] = 1;
					if (args[2] != null) {
						((EGLConfig[]) args[2])[0] = new EGLConfig() {
						};
					}
				}
				if (type == boolean.class) {
					return true;
				} else if (type == EGLDisplay.class) {
					return new EGLDisplay() {
					};
				} else if (type == EGLSurface.class) {
					return new EGLSurface() {
					};
				} else if (type == EGLContext.class) {
					return new com.google.android.gles_jni.EGLContextImpl(1);
				} else if (type == int.class) {
					return 0x3000;
				}
				return null;
			});

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
