package glide.okhttp;

import android.graphics.drawable.Drawable;

import b.f.a.h_2;
import b.f.a.o.g_2;
import b.f.a.o.l_2;
import b.f.a.o.n.k_2;
import b.f.a.o.p.b.j_2;

/**
 * Request options whose overrides cast every result back to this subclass, so chained calls keep
 * this type.
 */
public final class GlideRequestOptions extends b.f.a.s.f_2 implements Cloneable {

    /**
     * Combines all given transformations into a single one and applies it as required.
     */
    @Override
    @Deprecated
    @SafeVarargs
    public final b.f.a.s.a A(l_2... transformations) {
        return (GlideRequestOptions) y(new g_2<>(transformations), true);
    }

    @Override
    public b.f.a.s.a B(boolean isTransformationRequired) {
        return (GlideRequestOptions) super.B(isTransformationRequired);
    }

    public GlideRequestOptions withOptions(b.f.a.s.a<?> o) {
        return (GlideRequestOptions) super.b(o);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // clone goes through d_6, so it returns this subclass rather than the plain parent type.
        return (GlideRequestOptions) super.d_6();
    }

    @Override
    public b.f.a.s.a b(b.f.a.s.a o) {
        return (GlideRequestOptions) super.b(o);
    }

    @Override
    public b.f.a.s.a c() {
        return (GlideRequestOptions) super.c();
    }

    @Override
    public b.f.a.s.a d_6() {
        return (GlideRequestOptions) super.d_6();
    }

    @Override
    public b.f.a.s.a e(Class decodeClass) {
        return (GlideRequestOptions) super.e(decodeClass);
    }

    @Override
    public b.f.a.s.a f() {
        return (GlideRequestOptions) super.f();
    }

    @Override
    public b.f.a.s.a g(k_2 strategy) {
        return (GlideRequestOptions) super.g(strategy);
    }

    @Override
    public b.f.a.s.a h(j_2 downsampleStrategy) {
        return (GlideRequestOptions) super.h(downsampleStrategy);
    }

    @Override
    public b.f.a.s.a i(int resourceId) {
        return (GlideRequestOptions) super.i(resourceId);
    }

    @Override
    public b.f.a.s.a j(b.f.a.o.b_2 format) {
        return (GlideRequestOptions) super.j(format);
    }

    /**
     * Only sets flag u and returns this same instance; unlike the other overrides, it does not
     * call the parent.
     */
    @Override
    public b.f.a.s.a l() {
        u = true;
        return this;
    }

    @Override
    public b.f.a.s.a m() {
        return (GlideRequestOptions) super.m();
    }

    @Override
    public b.f.a.s.a n() {
        return (GlideRequestOptions) super.n();
    }

    @Override
    public b.f.a.s.a o() {
        return (GlideRequestOptions) super.o();
    }

    @Override
    public b.f.a.s.a q(int overrideWidth, int overrideHeight) {
        return (GlideRequestOptions) super.q(overrideWidth, overrideHeight);
    }

    @Override
    public b.f.a.s.a r(int errorId) {
        return (GlideRequestOptions) super.r(errorId);
    }

    @Override
    public b.f.a.s.a s(Drawable errorPlaceholder) {
        return (GlideRequestOptions) super.s(errorPlaceholder);
    }

    @Override
    public b.f.a.s.a t(h_2 priority) {
        return (GlideRequestOptions) super.t(priority);
    }

    @Override
    public b.f.a.s.a v(b.f.a.o.h_2 option, Object value) {
        return (GlideRequestOptions) super.v(option, value);
    }

    @Override
    public b.f.a.s.a w(b.f.a.o.f_2 key) {
        return (GlideRequestOptions) super.w(key);
    }

    @Override
    public b.f.a.s.a x(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.x(skipMemoryCache);
    }
}
