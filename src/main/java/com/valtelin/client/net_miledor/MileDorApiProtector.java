/*
 * Fills in the sign field of two kinds of request builders. Each reads the builder's request id,
 * current sign, timestamp and request-specific fields, passes them as strings to
 * MileDorNative.protect, and writes the returned string back as the new sign.
 */
package com.valtelin.client.net_miledor;

import com.valtelin.cartoonface.wire.GetSupportedStyleInfoRequest;
import com.valtelin.cartoonface.wire.ImgServerRequest;

/**
 * Signs requests through the native library (MileDorNative).
 */
public class MileDorApiProtector {
    public static MileDorApiProtector instance;
    public static MileDorApiProtector getInstance() {
        if (instance == null) {
            synchronized (MileDorApiProtector.class) {
                if (instance == null) {
                    instance = new MileDorApiProtector();
                }
            }
        }
        return instance;
    }

    public final void signStyleInfoRequest(GetSupportedStyleInfoRequest.Builder builder) {
        // The existing sign value is one of the inputs, so calling this twice on one builder feeds
        // the first signature into the second.
        String signature = protectStyleInfo(Integer.toString(builder.req_id), builder.sign , Long.toString(builder.timestamp), builder.language);
        builder.sign(signature);
    }

    public final void signImgRequest(ImgServerRequest.Builder builder) {
        // The same scheme as for style info, with mimetype and style_id in place of language.
        String signature = protectImg(Integer.toString(builder.req_id), builder.sign , Long.toString(builder.timestamp), builder.mimetype, builder.style_id);
        builder.sign(signature);
    }

    private String protectStyleInfo(String reqId, String sign , String timestamp, String language) {
        return MileDorNative.protect(reqId, sign, timestamp, language);
    }

    private String protectImg(String reqId, String sign , String timestamp, String mimetype, String styleId) {
        return MileDorNative.protect(reqId, sign, timestamp, mimetype, styleId);
    }
}
