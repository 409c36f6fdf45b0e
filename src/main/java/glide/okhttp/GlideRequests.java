package glide.okhttp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import b.f.a.j_2;
import b.f.a.k_2;
import b.f.a.p.g_2;
import b.f.a.p.l_2;

import java.io.File;

/**
 * Request manager that hands out GlideRequestBuilder instances instead of the base builder type.
 */
public class GlideRequests extends k_2 {
    public GlideRequests(b.f.a.e_2 glide, g_2 requestTracker, l_2 treeNode,
                         Context context) {
        super(glide, requestTracker, treeNode, context);


    }


    @Override
    public j_2 k() {
        return (GlideRequestBuilder) super.k();
    }

    @Override
    public j_2 d(Class resourceClass) {
       // Every builder from this manager is created here, which is why casting the results to
       // GlideRequestBuilder is valid.
       return new GlideRequestBuilder<>(d, this, resourceClass, e_4);
    }

    @Override
    public j_2 n() {
        return (GlideRequestBuilder) d(File.class).D_2(k_2.c);
    }

    @Override
    public j_2 o(Uri uri) {
        j_2 builder = k();
        builder.K(uri);
        return (GlideRequestBuilder) builder;
    }

     @Override
     public j_2 p(Object model) {
         j_2 builder = k();
         builder.L(model);
         return (GlideRequestBuilder) builder;
     }

     @Override
     public j_2 q(String string) {
         j_2 builder = k();
         builder.M(string);
         return (GlideRequestBuilder) builder;
     }

    // Options that are not already GlideRequestOptions get wrapped in one.
    @Override
    public void t(b.f.a.s.f_2 requestOptions) {

        if (requestOptions instanceof GlideRequestOptions) {
            super.t(requestOptions);
        } else {
            GlideRequestOptions tmp = (new GlideRequestOptions()).withOptions(requestOptions);
            super.t(tmp);
        }
    }


    @Override
    public    GlideRequestBuilder<Bitmap> f() {
        return (GlideRequestBuilder<Bitmap>) super.f();
    }

    public GlideRequestBuilder<Drawable> loadDrawableFromString(String path) {
        j_2 builder = k();
        builder.M(path);
        return (GlideRequestBuilder<Drawable>) builder;
    }
}
