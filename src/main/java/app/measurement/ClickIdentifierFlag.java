/*
 * Exposes one boolean flag through isEnabled. The flag is built once, when the class loads, so
 * every instance reads the same static flag.
 */
package app.measurement;

/**
 * 点击标识旗帜
 */
public final class ClickIdentifierFlag implements ClickIdentifierControl {
    /**
     * 旗帜
     */
    public static final Flag CLICK_ID_CONTROL_FLAG;

    static {
        FlagFactory factory = new FlagFactory(FlagUris.contentUri(), false, true);
        CLICK_ID_CONTROL_FLAG = (Flag) factory.createBoolean("measurement.service.click_identifier_control", false);
    }

    @Override
    public final boolean isEnabled() {
        return (boolean) CLICK_ID_CONTROL_FLAG.get();
    }
}
