package v8;

import app.di.zk;

/** Ads-SDK internal, reached by no screen: the flags in force; no server sets them, so each reads its default. */
public final class r_2 {
    public static final r_2 d = new r_2();
    public final Flags c = new Flags();

    public static final class Flags {
        public Object a(zk flag) {
            return flag.defaultValue;
        }
    }
}
