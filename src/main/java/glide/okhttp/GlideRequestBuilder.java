package glide.okhttp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import b.f.a.h_2;
import b.f.a.j_2;
import b.f.a.k_2;
import b.f.a.o.l_2;

/**
 * Request builder whose overrides return this type, so chained calls keep the generic parameter.
 */
public class  GlideRequestBuilder<TranscodeType> extends j_2 implements Cloneable {
    public GlideRequestBuilder(b.f.a.e_2 glide, k_2 requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    public GlideRequestBuilder<TranscodeType> applyOptions(b.f.a.s.a<?> o) {
        return (GlideRequestBuilder<TranscodeType>) super.D_2(o);
    }

    public GlideRequestBuilder<TranscodeType>  transform(l_2<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>)  y(transformation,true);
    }

    public GlideRequestBuilder<TranscodeType> error(int errorId) {
        return (GlideRequestBuilder<TranscodeType>) super.r(errorId);
    }

    /**
     * Goes through clone so the copy keeps this subclass.
     */
    @Override
    public b.f.a.s.a d_6() {
        return clone();
    }

    @Override
    public b.f.a.s.a B(boolean isTransformationRequired) {
        return (GlideRequestBuilder<TranscodeType>)super.B(isTransformationRequired);
    }
    @Override
    public j_2 C(b.f.a.s.e_2 requestListener) {
        super.C(requestListener);
        return  this;
    }

    /**
     * Clears H before adding the listener, so only this one listener stays in effect.
     */
    @Override
    public j_2 J(b.f.a.s.e_2 requestListener) {
        H = null;
        super.C(requestListener);
        return  this;
    }

    @Override
    public b.f.a.s.a e(Class resourceClass) {
        return (GlideRequestBuilder<TranscodeType>) super.e(resourceClass);
    }

    /**
     * Sends option merging through D_2 so that it takes the builder's own path.
     */
    @Override
    public b.f.a.s.a b(b.f.a.s.a options) {
        return (GlideRequestBuilder<TranscodeType>)super.D_2(options);
    }

    @Override
    public j_2 D_2(b.f.a.s.a options) {
        return (GlideRequestBuilder<TranscodeType>)super.D_2(options);
    }

    @Override  public b.f.a.s.a m() {
        return (GlideRequestBuilder<TranscodeType>) super.m();
    }
    @Override
    public b.f.a.s.a r(int errorId) {
        return (GlideRequestBuilder<TranscodeType>) super.r(errorId);
    }

    @Override
    public b.f.a.s.a s(Drawable errorPlaceholder) {
        return (GlideRequestBuilder<TranscodeType>) super.s(errorPlaceholder);
    }

    @Override
    public b.f.a.s.a g(b.f.a.o.n.k_2 strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.g(strategy);
    }

    @Override
    public  GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>)super.clone();
    }

    @Override
    public b.f.a.s.a n() {
        return (GlideRequestBuilder<TranscodeType>)super.n();
    }

    @Override
    public b.f.a.s.a o() {
        return (GlideRequestBuilder<TranscodeType>) super.o();
    }

    @Override
    public b.f.a.s.a t(h_2 priority) {
        return (GlideRequestBuilder<TranscodeType>) super.t(priority);
    }

    @Override
    public b.f.a.s.a v(b.f.a.o.h_2 option, Object value) {
        return (GlideRequestBuilder<TranscodeType>) super.v(option, value);
    }

    @Override
    public b.f.a.s.a w(b.f.a.o.f_2 key) {
        return (GlideRequestBuilder<TranscodeType>) super.w(key);
    }

    @Override
    public b.f.a.s.a x(boolean skipMemoryCache) {
        return (GlideRequestBuilder<TranscodeType>) super.x(skipMemoryCache);
    }

    @Override
    public b.f.a.s.a h(b.f.a.o.p.b.j_2 strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.h(strategy);
    }

    @Override
    public b.f.a.s.a i(int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.i(resourceId);
    }

    @Override
    public b.f.a.s.a q(int overrideWidth, int overrideHeight) {
        return (GlideRequestBuilder<TranscodeType>)super.q(overrideWidth, overrideHeight);
    }

    /**
     * M, K and L all store the model in G and set J, marking that a model has been set; the model
     * is not checked.
     */
    @Override
    public j_2 M(String string) {
        G = string;
        J = true;
        return this;
    }

    @Override
    public j_2 K(Uri uri) {
        G = uri;
        J = true;
        return this;
    }

    @Override
    public j_2 L(Object model) {
        G = model;
        J = true;
        return this;
    }
}
