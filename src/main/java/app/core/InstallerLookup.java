package app.core;

import android.content.Context;

import common.SingletonHolder;

import libversion.LibraryVersionComponents;

/**
 * Three separate instances with no instance state, so any of them behaves the same.
 */
public final class InstallerLookup implements SingletonHolder.Factory, LibraryVersionComponents.VersionExtractor, mh.b_2 {

    public static final InstallerLookup instance;
    public static final InstallerLookup secondInstance;
    public static final InstallerLookup thirdInstance;
    static {
        instance = new InstallerLookup();
        secondInstance = new InstallerLookup();
        thirdInstance = new InstallerLookup();
    }

    /**
     * Returns this app's installer package, passed through safeValue, or an empty
     * string when the package manager records no installer.
     */
    @Override
    public final String extract(Object context) {
        Context ctx = (Context) context;
        String pkgName = ctx.getPackageName();
        String installer = ctx.getPackageManager().getInstallerPackageName(pkgName);
        return installer != null ? safeValue(installer) : "";
    }

    /**
     * Ignores the context and returns a new t5.EmptyContextRecord on every call.
     */
    @Override
    public final Object create(Object context) {
        Context ctx = (Context) context;
        return new t5.EmptyContextRecord();
    }

    // ' ' and '/' are not allowed in a user-agent value, so both become '_'.
    private static String safeValue(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
