/*
 * A shared INSTANCE whose Flags.read returns each AdFlag's own defaultValue. It holds no stored
 * values, so a flag can never read anything other than its default.
 */
package v8;

import app.di.AdFlag;

/** Ads-SDK internal, reached by no screen: the flags in force; no server sets them, so each reads its default. */
public final class FlagConfig {
    public static final FlagConfig INSTANCE = new FlagConfig();
    public final Flags flags = new Flags();

    public static final class Flags {
        public Object read(AdFlag flag) {
            return flag.defaultValue;
        }
    }
}
