/*
 * Sets up an EGL display, picks one RGBA8888 pbuffer config for OpenGL ES 2 and makes a context,
 * optionally sharing objects with a SharedContext. Calls go in the order create, createSurface,
 * makeCurrent, then release on the same object. Each failing EGL call throws a RuntimeException
 * carrying the EGL error code.
 */
package egl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

/**
 * An OpenGL ES 2 context with a 1x1 off-screen surface, optionally sharing textures with
 * another context.
 */
public final class EglCore {
    public static final int[] CONFIG_DEFAULT = {
        EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
        EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT, EGL14.EGL_NONE
    };
    /**
     * The same array object as CONFIG_DEFAULT, so writing into either changes both.
     */
    public static final int[] CONFIG_SHARED = CONFIG_DEFAULT;

    public final EGLDisplay display;
    public final EGLConfig config;
    public final EGLContext context;
    /**
     * Stays EGL_NO_SURFACE until createSurface runs, and again after release.
     */
    public EGLSurface surface = EGL14.EGL_NO_SURFACE;

    /** A context others may share textures with. */
    public static final class SharedContext {
        public final EGLContext context;

        public SharedContext(EGLContext context) {
            this.context = context;
        }
    }

    private EglCore(SharedContext shared, int[] attributes) {
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // eglInitialize writes the major version into version[0] and the minor version into
        // version[1].
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
            throw new RuntimeException("eglInitialize failed: " + EGL14.eglGetError());
        }
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // Asks for at most one matching config; success with count 0 means nothing matched, which
        // also throws.
        if (!EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            throw new RuntimeException("eglChooseConfig failed: " + EGL14.eglGetError());
        }
        config = configs[0];
        // A null shared argument gives an unshared context; otherwise textures made in either
        // context can be used from the other.
        context = EGL14.eglCreateContext(display, config, shared == null ? EGL14.EGL_NO_CONTEXT : shared.context,
            new int[] {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        if (context == null || context == EGL14.EGL_NO_CONTEXT) {
            throw new RuntimeException("eglCreateContext failed: " + EGL14.eglGetError());
        }
    }

    public static EglCore create(SharedContext shared, int[] attributes) {
        return new EglCore(shared, attributes);
    }

    public void createSurface() {
        // A 1x1 off-screen surface gives makeCurrent something to bind the context to.
        surface = EGL14.eglCreatePbufferSurface(display, config, new int[] {EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
        if (surface == null || surface == EGL14.EGL_NO_SURFACE) {
            throw new RuntimeException("eglCreatePbufferSurface failed: " + EGL14.eglGetError());
        }
    }

    public void makeCurrent() {
        if (!EGL14.eglMakeCurrent(display, surface, surface, context)) {
            throw new RuntimeException("eglMakeCurrent failed: " + EGL14.eglGetError());
        }
    }

    public void release() {
        // Unbinds first so the context and surface are not current when destroyed; resetting
        // surface makes a second release skip eglDestroySurface.
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        if (surface != EGL14.EGL_NO_SURFACE) {
            EGL14.eglDestroySurface(display, surface);
            surface = EGL14.EGL_NO_SURFACE;
        }
        EGL14.eglDestroyContext(display, context);
        EGL14.eglTerminate(display);
    }
}
