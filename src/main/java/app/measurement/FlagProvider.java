package app.measurement;

import app.layout.RectFitUtils;

/**
 * 旗帜提供者
 */
public final class FlagProvider implements NumberValidator {
    /**
     * 实例
     */
    public static final FlagProvider INSTANCE = new FlagProvider();

    @Override
    public final boolean isValid(int def) {
        if (RectFitUtils.forNumber(def) != 0) {
            return true;
        }
        return false;
    }
}
