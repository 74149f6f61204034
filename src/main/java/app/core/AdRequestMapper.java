package app.core;

import android.content.Context;

import java.nio.charset.Charset;

import uc.b0_2;

import app.callbacks.j1_2;

public final class AdRequestMapper implements ze.c_2.a_2, m7.e_2 {

    public static final AdRequestMapper instance;
    public static final AdRequestMapper secondInstance;
    public static final AdRequestMapper thirdInstance;
    static {
        instance = new AdRequestMapper();
        secondInstance = new AdRequestMapper();
        thirdInstance = new AdRequestMapper();
    }

    /**
     * Builds u5.d_2 from three stored preference values read by key. The ad unit id is wrapped in
     * x.f_2 before use.
     */
    @Override
    public final Object g(Object argA) {
        d7.d_2 prefs = (j1_2) argA;
        ze.c_2<u5.a_2, Context> registry = Registries.contextRegistry;
        x.f_2 adUnitId = new x.f_2(prefs.h("PrPreferenceModel.KEY_REQUESTING_AD_UNIT_ID"));
        return new u5.d_2(adUnitId, prefs.h("PrPreferenceModel.KEY_REQUESTING_AD_ENABLE"),
                prefs.h("PrPreferenceModel.KEY_REQUESTING_AD_REQ_COUNT_PER_AD"));
    }

    /**
     * Turns the input into text with yc.a_2.b, then into UTF-8 bytes. UTF-8 is always supported,
     * so the charset lookup cannot fail.
     */
    @Override
    public final Object apply(Object argA) {
        b0_2 input = (b0_2) argA;
        String encoded = yc.a_2.b.i(input);
        Charset utf8 = Charset.forName("UTF-8");
        return encoded.getBytes(utf8);
    }
}
