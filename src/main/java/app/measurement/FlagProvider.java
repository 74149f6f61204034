/*
 * Treats an enum number as valid exactly when RectFitUtils.forNumber maps it to a nonzero result.
 * One shared INSTANCE serves all callers.
 */
package app.measurement;

import com.google.protobuf.Internal;

import app.layout.RectFitUtils;

/**
 * 旗帜提供者
 */
public final class FlagProvider implements Internal.EnumVerifier {
    /**
     * 实例
     */
    public static final FlagProvider INSTANCE = new FlagProvider();

    @Override
    public final boolean isInRange(int def) {
        if (RectFitUtils.forNumber(def) != 0) {
            return true;
        }
        return false;
    }
}
