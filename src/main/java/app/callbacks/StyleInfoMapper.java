/*
 * A Function that casts its argument to StyleInfo. It throws ClassCastException for any other
 * object and passes null through. One shared INSTANCE serves all callers.
 */
package app.callbacks;

import com.valtelin.cartoonface.wire.StyleInfo;

import java.util.function.Function;

public final class StyleInfoMapper implements Function {

    public static final StyleInfoMapper INSTANCE = new StyleInfoMapper();

    @Override
    public final Object apply(Object value) {
        return (StyleInfo) value;
    }
}
