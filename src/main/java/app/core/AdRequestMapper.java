package app.core;

import java.nio.charset.Charset;

import com.google.android.datatransport.Transformer;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;

import app.callbacks.PrPreferenceModel;
import app.preference.BasePreferenceModel;

import common.SingletonHolder;

public final class AdRequestMapper implements SingletonHolder.Factory, Transformer {

    public static final AdRequestMapper instance;
    public static final AdRequestMapper secondInstance;
    public static final AdRequestMapper thirdInstance;
    static {
        instance = new AdRequestMapper();
        secondInstance = new AdRequestMapper();
        thirdInstance = new AdRequestMapper();
    }

    /**
     * Builds u5.AdRequestSettings from three stored preference values read by key. The ad unit id
     * is wrapped in x.AdUnitId before use.
     */
    @Override
    public final Object create(Object preferences) {
        BasePreferenceModel prefs = (PrPreferenceModel) preferences;
        x.AdUnitId adUnitId = new x.AdUnitId(prefs.getPreference("PrPreferenceModel.KEY_REQUESTING_AD_UNIT_ID"));
        return new u5.AdRequestSettings(adUnitId, prefs.getPreference("PrPreferenceModel.KEY_REQUESTING_AD_ENABLE"),
                prefs.getPreference("PrPreferenceModel.KEY_REQUESTING_AD_REQ_COUNT_PER_AD"));
    }

    /**
     * Turns the report into JSON text, then into UTF-8 bytes. UTF-8 is always supported,
     * so the charset lookup cannot fail.
     */
    @Override
    public final Object apply(Object report) {
        CrashlyticsReport input = (CrashlyticsReport) report;
        String encoded = new CrashlyticsReportJsonTransform().reportToJson(input);
        Charset utf8 = Charset.forName("UTF-8");
        return encoded.getBytes(utf8);
    }
}
