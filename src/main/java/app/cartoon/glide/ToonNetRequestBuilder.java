package app.cartoon.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Request builder whose overrides cast results to this class, so chains started from
 * ToonNetRequestManager keep the subtype.
 */
public final class ToonNetRequestBuilder<TranscodeType> extends RequestBuilder {
    public ToonNetRequestBuilder(Glide glide, RequestManager requestManager, Class type, Context context) {
        super(glide, requestManager, type, context);
    }

    /**
     * Always passes true to the parent, whatever the argument.
     */
    @Override
    public final m5.a_2 D(boolean flag) {
        return (ToonNetRequestBuilder) super.D(true);
    }

    /**
     * Merging goes through K_2, the same path as the K_2 override below.
     */
    @Override
    public final m5.a_2 a(m5.a_2 options) {
        return (ToonNetRequestBuilder) super.K_2(options);
    }

    /**
     * f_5 and clone both yield a copy of this builder class.
     */
    @Override
    public final m5.a_2 f_5() {
        return clone();
    }

    @Override
    public final ToonNetRequestBuilder<TranscodeType> clone() {
        return (ToonNetRequestBuilder) super.clone();
    }

    @Override
    public final m5.a_2 p() {
        return (ToonNetRequestBuilder) super.p();
    }

    @Override
    public final m5.a_2 z() {
        return (ToonNetRequestBuilder) super.z();
    }

    @Override
    public final m5.a_2 y(Drawable drawable) {
        return (ToonNetRequestBuilder) super.y(drawable);
    }

    @Override
    public final m5.a_2 x(int value) {
        return (ToonNetRequestBuilder) super.x(value);
    }

    @Override
    public final m5.a_2 q() {
        return (ToonNetRequestBuilder) super.q();
    }

    @Override
    public final m5.a_2 g(Class type) {
        return (ToonNetRequestBuilder) super.g(type);
    }

    @Override
    public final m5.a_2 c() {
        return (ToonNetRequestBuilder) super.c();
    }

    @Override
    public final m5.a_2 e() {
        return (ToonNetRequestBuilder) super.e();
    }

    @Override
    public final m5.a_2 k() {
        return (ToonNetRequestBuilder) super.k();
    }

    @Override
    public final m5.a_2 o() {
        return (ToonNetRequestBuilder) super.o();
    }

    @Override
    public final m5.a_2 j(e5.l_2 strategy) {
        return (ToonNetRequestBuilder) super.j(strategy);
    }

    @Override
    public final m5.a_2 I() {
        return (ToonNetRequestBuilder) super.I();
    }

    @Override
    public final m5.a_2 i() {
        return (ToonNetRequestBuilder) super.i();
    }

    @Override
    public final m5.a_2 h(x4.l_2 strategy) {
        return (ToonNetRequestBuilder) super.h(strategy);
    }

    @Override
    public final m5.a_2 s(int width, int height) {
        return (ToonNetRequestBuilder) super.s(width, height);
    }

    @Override
    public final m5.a_2 C(v4.f_2 key) {
        return (ToonNetRequestBuilder) super.C(key);
    }

    @Override
    public final m5.a_2 B(v4.h_2 option, Object value) {
        return (ToonNetRequestBuilder) super.B(option, value);
    }

    /**
     * Sets the model with Z, then merges options made by m5.i_2.J from x4.l_2.a; the
     * load(Drawable) overload does the same.
     */
    @Override
    public final RequestBuilder load(Bitmap bitmap) {
        return (ToonNetRequestBuilder) Z(bitmap).K_2(m5.i_2.J(x4.l_2.a));
    }

    /**
     * Byte-array and resource loads go through the parent's load, while Object, String and Uri
     * models are set through Z alone.
     */
    @Override
    public final RequestBuilder load(byte[] bytes) {
        return (ToonNetRequestBuilder) super.load(bytes);
    }

    @Override
    public final RequestBuilder load(Drawable drawable) {
        return (ToonNetRequestBuilder) Z(drawable).K_2(m5.i_2.J(x4.l_2.a));
    }

    @Override
    public final RequestBuilder W(Object model) {
        return (ToonNetRequestBuilder) Z(model);
    }

    @Override
    public final m5.a_2 G(v4.m_2 transformation) {
        return (ToonNetRequestBuilder) H(transformation, true);
    }

    @Override
    public final RequestBuilder load(Integer resourceId) {
        return (ToonNetRequestBuilder) super.load(resourceId);
    }

    @Override
    public final RequestBuilder load(String string) {
        return (ToonNetRequestBuilder) Z(string);
    }

    @Override
    public final RequestBuilder K_2(m5.a_2 options) {
        return (ToonNetRequestBuilder) super.K_2(options);
    }

    @Override
    public final RequestBuilder J(m5.h_2 listener) {
        return (ToonNetRequestBuilder) super.J(listener);
    }

    @Override
    public final RequestBuilder R(m5.h_2 listener) {
        return (ToonNetRequestBuilder) super.R(listener);
    }

    /**
     * Applies e5.l_2.b with a new e5.i_2 through E, then sets the inherited y flag; the cast
     * requires E to return this builder.
     */
    @Override
    public final m5.a_2 d() {
        m5.a_2 options = E(e5.l_2.b, new e5.i_2());
        options.y = true;
        return (ToonNetRequestBuilder) options;
    }

    @Override
    public final RequestBuilder load(Uri uri) {
        return (ToonNetRequestBuilder) Z(uri);
    }
}
