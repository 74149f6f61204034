package app.cartoon.glide;

import android.graphics.drawable.Drawable;

/**
 * Options subclass whose overrides mostly cast the parent result so that chained calls keep
 * returning this class.
 */
public final class ToonNetRequestOptions extends m5.i_2 {
    @Override
    public final m5.a_2 G(v4.m_2 transformation) {
        return (ToonNetRequestOptions) H(transformation, true);
    }

    /**
     * Always passes true to the parent, whatever the argument.
     */
    @Override
    public final m5.a_2 D(boolean flag) {
        return (ToonNetRequestOptions) super.D(true);
    }

    @Override
    public final m5.a_2 a(m5.a_2 options) {
        return (ToonNetRequestOptions) super.a(options);
    }

    @Override
    public final m5.a_2 f_5() {
        return (ToonNetRequestOptions) super.f_5();
    }

    @Override
    public final m5.a_2 p() {
        return (ToonNetRequestOptions) super.p();
    }

    @Override
    public final m5.a_2 z() {
        return (ToonNetRequestOptions) super.z();
    }

    @Override
    public final m5.a_2 y(Drawable drawable) {
        return (ToonNetRequestOptions) super.y(drawable);
    }

    @Override
    public final m5.a_2 x(int value) {
        return (ToonNetRequestOptions) super.x(value);
    }

    @Override
    public final m5.a_2 q() {
        return (ToonNetRequestOptions) super.q();
    }

    @Override
    public final m5.a_2 g(Class type) {
        return (ToonNetRequestOptions) super.g(type);
    }

    @Override
    public final m5.a_2 b() {
        return (ToonNetRequestOptions) super.b();
    }

    @Override
    public final m5.a_2 o() {
        return (ToonNetRequestOptions) super.o();
    }

    /**
     * Sets the inherited flag t directly and returns this same object, without calling the parent.
     */
    @Override
    public final m5.a_2 n() {
        t = true;
        return this;
    }

    @Override
    public final m5.a_2 j(e5.l_2 strategy) {
        return (ToonNetRequestOptions) super.j(strategy);
    }

    @Override
    public final m5.a_2 I() {
        return (ToonNetRequestOptions) super.I();
    }

    @Override
    public final m5.a_2 i() {
        return (ToonNetRequestOptions) super.i();
    }

    @Override
    public final m5.a_2 h(x4.l_2 strategy) {
        return (ToonNetRequestOptions) super.h(strategy);
    }

    @Override
    public final m5.a_2 s(int width, int height) {
        return (ToonNetRequestOptions) super.s(width, height);
    }

    @Override
    public final m5.a_2 C(v4.f_2 key) {
        return (ToonNetRequestOptions) super.C(key);
    }

    @Override
    public final m5.a_2 B(v4.h_2 option, Object value) {
        return (ToonNetRequestOptions) super.B(option, value);
    }

    /**
     * Merges the given options into this one; ToonNetRequestManager uses it to wrap options of any
     * other class.
     */
    public final ToonNetRequestOptions applyOptions(m5.a_2<?> options) {
        return (ToonNetRequestOptions) super.a(options);
    }

    /**
     * The cast requires f_5 to return this class, so a clone keeps the subtype.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return (ToonNetRequestOptions) super.f_5();
    }
}
