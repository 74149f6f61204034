package app.di;

/** Ads-SDK internal, reached by no screen: a flag with its default value. */
public final class zk {
    public static final zk B9 = new zk(Boolean.FALSE);
    public final Object defaultValue;

    public zk(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
