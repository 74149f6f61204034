package app.core;

import android.content.Context;

import libversion.g_2;

import com.google.firebase.FirebaseCommonRegistrar;

/**
 * Three separate instances with no instance state, so any of them behaves the same.
 */
public final class InstallerLookup implements ze.c_2.a_2, g_2.a_2, mh.b_2 {

    public static final InstallerLookup instance;
    public static final InstallerLookup secondInstance;
    public static final InstallerLookup thirdInstance;
    static {
        instance = new InstallerLookup();
        secondInstance = new InstallerLookup();
        thirdInstance = new InstallerLookup();
    }

    /**
     * Returns this app's installer package, passed through FirebaseCommonRegistrar.a, or an empty
     * string when the package manager records no installer.
     */
    @Override
    public final String a(Object argA) {
        Context ctx = (Context) argA;
        String pkgName = ctx.getPackageName();
        String installer = ctx.getPackageManager().getInstallerPackageName(pkgName);
        return installer != null ? FirebaseCommonRegistrar.a(installer) : "";
    }

    /**
     * Ignores the context and returns a new t5.b_2 on every call.
     */
    @Override
    public final Object g(Object argA) {
        Context ctx = (Context) argA;
        ze.c_2<u5.a_2, Context> registry = Registries.contextRegistry;
        return new t5.b_2();
    }
}
