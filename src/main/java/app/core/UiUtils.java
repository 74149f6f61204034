/*
 * Gathers unrelated helpers: a lazily built ComponentGraph, styleable attribute arrays, a Tink
 * serializer from AES-GCM-SIV parameters to a KeyTemplate, a reflective writer for a View's
 * internal flags, a UI-mode classifier and factories for fresh ConcurrentHashMaps. All shared
 * state is static. componentHolder is created once under the class lock, and the reflected View
 * field is looked up once and then reused. The three UiUtils instances and the other static
 * objects are created in the static block after the arrays.
 */
package app.core;

import android.app.UiModeManager;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;

import app.measurement.LongFlag;

import com.valtelin.client.cartoon.profile.p3d.R;

import com.google.common.base.Supplier;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.AesGcmSivParameters;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Util;
import com.google.crypto.tink.proto.AesGcmSivKeyFormat;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.util.Bytes;

import java.lang.reflect.Field;
import java.security.GeneralSecurityException;
import java.util.concurrent.ConcurrentHashMap;

import kotlinx.coroutines.internal.Symbol;

import app.di.AppBindings;
import app.di.bl;
import app.di.ValueConsumer;
import app.di.pa0;
import app.di.sn0;
import app.di.vl0;
import app.di.FreshValueFactory;

public class UiUtils implements Supplier, ParametersSerializer.ParametersSerializationFunction, ValueConsumer, FreshValueFactory {

    /**
     * It is volatile so that the unlocked first check in getComponentManager sees a fully built
     * graph once another thread has published it.
     */
    public static volatile ComponentGraph componentHolder;
    /**
     * Each call of the lambda creates a new, separate map.
     */
    public static final AppBindings.ValueProvider poolHolder = () -> new ConcurrentHashMap<>();
    public static UiModeManager uiModeManager;
    /**
     * This caches the result of the reflective lookup. It stays null if the field is absent, and
     * viewFlagsFetched stops the lookup from being retried.
     */
    public static Field viewFlagsField;
    public static boolean viewFlagsFetched;
    public static final int[] seekbar;
    public static final int[] color;
    public static final int[] fontFamily;
    public static final int[] font;
    public static final int[] gradient;
    public static final int[] gradientColor;
    public static final Symbol NULL;
    public static final UiUtils instance;
    public static final hb.AdsTaskState sharedState;
    public static final pa0 adsTask;
    public static final vl0 adsListener;
    public static final UiUtils secondInstance;
    public static final bl adsCallback;
    public static final UiUtils thirdInstance;
    static {
        // Android returns styled attribute values in the order of the array passed to
        // obtainStyledAttributes, so each attribute's position here is the index used to read its
        // value.
        seekbar = new int[] {
            R.attr.isb_clear_default_padding,
            R.attr.isb_indicator_color,
            R.attr.isb_indicator_content_layout,
            R.attr.isb_indicator_text_color,
            R.attr.isb_indicator_text_size,
            R.attr.isb_indicator_top_content_layout,
            R.attr.isb_max,
            R.attr.isb_min,
            R.attr.isb_only_thumb_draggable,
            R.attr.isb_progress,
            R.attr.isb_progress_value_float,
            R.attr.isb_r2l,
            R.attr.isb_seek_smoothly,
            R.attr.isb_show_indicator,
            R.attr.isb_show_thumb_text,
            R.attr.isb_show_tick_marks_type,
            R.attr.isb_show_tick_texts,
            R.attr.isb_thumb_adjust_auto,
            R.attr.isb_thumb_color,
            R.attr.isb_thumb_drawable,
            R.attr.isb_thumb_size,
            R.attr.isb_thumb_text_color,
            R.attr.isb_tick_marks_color,
            R.attr.isb_tick_marks_drawable,
            R.attr.isb_tick_marks_ends_hide,
            R.attr.isb_tick_marks_size,
            R.attr.isb_tick_marks_swept_hide,
            R.attr.isb_tick_texts_array,
            R.attr.isb_tick_texts_color,
            R.attr.isb_tick_texts_size,
            R.attr.isb_tick_texts_typeface,
            R.attr.isb_ticks_count,
            R.attr.isb_track_background_color,
            R.attr.isb_track_background_size,
            R.attr.isb_track_progress_color,
            R.attr.isb_track_progress_size,
            R.attr.isb_track_rounded_corners,
            R.attr.isb_user_seekable
        };
        color = new int[] {
            android.R.attr.color,
            android.R.attr.alpha,
            android.R.attr.lStar,
            R.attr.alpha,
            R.attr.lStar
        };
        fontFamily = new int[] {
            R.attr.fontProviderAuthority,
            R.attr.fontProviderCerts,
            R.attr.fontProviderFetchStrategy,
            R.attr.fontProviderFetchTimeout,
            R.attr.fontProviderPackage,
            R.attr.fontProviderQuery,
            R.attr.fontProviderSystemFontFamily
        };
        font = new int[] {
            android.R.attr.font,
            android.R.attr.fontWeight,
            android.R.attr.fontStyle,
            android.R.attr.ttcIndex,
            android.R.attr.fontVariationSettings,
            R.attr.font,
            R.attr.fontStyle,
            R.attr.fontVariationSettings,
            R.attr.fontWeight,
            R.attr.ttcIndex
        };
        gradient = new int[] {
            android.R.attr.startColor,
            android.R.attr.endColor,
            android.R.attr.type,
            android.R.attr.centerX,
            android.R.attr.centerY,
            android.R.attr.gradientRadius,
            android.R.attr.tileMode,
            android.R.attr.centerColor,
            android.R.attr.startX,
            android.R.attr.startY,
            android.R.attr.endX,
            android.R.attr.endY
        };
        gradientColor = new int[] { android.R.attr.color, android.R.attr.offset };
        // A named marker object from kotlinx coroutines, kept distinct from Java null.
        NULL = new Symbol("NULL");
        instance = new UiUtils();
        sharedState = new hb.AdsTaskState();
        adsTask = new pa0(1);
        adsListener = new vl0(0);
        secondInstance = new UiUtils();
        adsCallback = new bl(1);
        thirdInstance = new UiUtils();
    }

    /**
     * Double-checked locking: the first null test skips the lock once the graph exists, and the
     * second stops two threads that both saw null from building two graphs.
     */
    public static ComponentManager getComponentManager() {
        if (componentHolder == null) {
            synchronized (UiUtils.class) {
                if (componentHolder == null) {
                    componentHolder = new ComponentGraph();
                }
            }
        }
        // componentProvider is a DoubleCheck, so repeated calls return the same ComponentManager
        // from the single graph.
        return componentHolder.componentProvider.get();
    }

    @Override
    public ProtoParametersSerialization serializeParameters(Parameters parameters) {
        // Any throwable, including the checked GeneralSecurityException below, goes through
        // rethrow, so it leaves this method unchanged even though the signature declares none.
        try {
            AesGcmSivParameters newKey = (AesGcmSivParameters) parameters;
            Bytes outputPrefix = Util.toBytesFromPrintableAscii("type.googleapis.com/google.crypto.tink.AesGcmSivKey");
            KeyTemplate.Builder newKeyData = KeyTemplate.newBuilder();
            newKeyData.setTypeUrl("type.googleapis.com/google.crypto.tink.AesGcmSivKey");
            AesGcmSivKeyFormat.Builder newKeyValue = AesGcmSivKeyFormat.newBuilder();
            // Only the key size goes into the format message; the variant is carried by the
            // template's output prefix type instead.
            int keySize = newKey.getKeySizeBytes();
            newKeyValue.setKeySize(keySize);
            newKeyData.setValue(newKeyValue.build().toByteString());
            AesGcmSivParameters.Variant variant = newKey.getVariant();
            OutputPrefixType outputPrefixType;
            // Variants map by name: TINK to TINK, CRUNCHY to CRUNCHY and NO_PREFIX to RAW. For
            // example, a NO_PREFIX key of 32 bytes yields a RAW template with key size 32.
            if (AesGcmSivParameters.Variant.TINK.equals(variant)) {
                outputPrefixType = OutputPrefixType.TINK;
            } else {
                if (AesGcmSivParameters.Variant.CRUNCHY.equals(variant)) {
                    outputPrefixType = OutputPrefixType.CRUNCHY;
                } else {
                    if (AesGcmSivParameters.Variant.NO_PREFIX.equals(variant)) {
                        outputPrefixType = OutputPrefixType.RAW;
                    } else {
                        // Any other variant, including null, fails here, and String.valueOf puts
                        // its text, or the word null, into the message.
                        throw new GeneralSecurityException("Unable to serialize variant: ".concat(String.valueOf(variant)));
                    }
                }
            }
            newKeyData.setOutputPrefixType(outputPrefixType);
            KeyTemplate keyData = newKeyData.build();
            return ProtoParametersSerialization.create(keyData);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Writes value into the view's private mViewFlags through reflection, clearing the bits in
     * mask 0xc and ORing in value.
     */
    public void setTransitionVisibility(View view, int value) {
        int val;
        // The lookup is tried only once. viewFlagsFetched is set even when the lookup fails, so
        // later calls go straight to the null check.
        if (!viewFlagsFetched) {
            try {
                viewFlagsField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }
            viewFlagsFetched = true;
        }
        // This is skipped when the lookup failed. An IllegalAccessException while reading or
        // writing leaves the flags as they were.
        if (viewFlagsField != null) {
            try {
                // For example, flags 0x1F with value 4 give 0x1F & ~12 = 0x13, and 0x13 | 4 =
                // 0x17. Bits of value outside 0xc are not masked off, so they are set too.
                val = viewFlagsField.getInt(view);
                // Keeps the current flags outside mask 0xc and ORs in the new value.
                viewFlagsField.setInt(view, value | (val & ~12));
            } catch (IllegalAccessException ex) {
            }
        }
    }

    /**
     * Reads a value from LongFlag.DEFAULT and narrows it to int.
     */
    @Override
    public Object get() {
        // The cast keeps only the low 32 bits, so 4294967297L, which is 2^32 + 1, becomes 1.
        return (int) LongFlag.DEFAULT.h().longValue();
    }

    /**
     * Classifies the current UI mode: normal gives 2 and television gives 1. Any other mode type,
     * or a null uiModeManager, keeps the default 3.
     */
    public static int getUiModeType() {
        int ret = 3;
        if (uiModeManager != null) {
            switch (uiModeManager.getCurrentModeType()) {
                case Configuration.UI_MODE_TYPE_NORMAL:
                    ret = 2;
                    break;
                case Configuration.UI_MODE_TYPE_TELEVISION:
                    ret = 1;
                    break;
            }
        }
        return ret;
    }

    /**
     * Casts the target to sn0 and calls its V method; a target of any other type throws
     * ClassCastException.
     */
    @Override
    public void accept(Object target) {
        ((sn0) target).V();
    }

    /**
     * Returns a new ConcurrentHashMap on every call, so no two callers share one map.
     */
    @Override
    public Object create() {
        return new ConcurrentHashMap<>();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so the original throwable is thrown as it is. The
        // RuntimeException return type lets callers write throw rethrow(...) and keeps the
        // compiler's flow analysis satisfied.
        throw (T) thrown;
    }
}
