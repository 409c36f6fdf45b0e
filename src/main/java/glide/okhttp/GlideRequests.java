/*
 * Subclasses RequestManager so that every request builder is a GlideRequestBuilder and every
 * stored options object is a GlideRequestOptions. as() is the one place builders are created.
 * Because asDrawable, asBitmap, downloadOnly and the load methods go through it, they can cast
 * their results.
 */
package glide.okhttp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {
    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode,
                         Context context) {
        super(glide, lifecycle, treeNode, context);


    }


    @Override
    public RequestBuilder asDrawable() {
        return (GlideRequestBuilder) super.asDrawable();
    }

    /**
     * Passes this manager as the builder's RequestManager, so the request is tied to this
     * manager's lifecycle.
     */
    @Override
    public RequestBuilder as(Class resourceClass) {
       return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public RequestBuilder downloadOnly() {
        return (GlideRequestBuilder) super.downloadOnly();
    }

    /**
     * Each load first picks Drawable as the result type, then sets the model on that builder.
     */
    @Override
    public RequestBuilder load(Uri uri) {
        RequestBuilder builder = asDrawable();
        builder.load(uri);
        return (GlideRequestBuilder) builder;
    }

     @Override
     public RequestBuilder load(Object model) {
         RequestBuilder builder = asDrawable();
         builder.load(model);
         return (GlideRequestBuilder) builder;
     }

     @Override
     public RequestBuilder load(String string) {
         RequestBuilder builder = asDrawable();
         builder.load(string);
         return (GlideRequestBuilder) builder;
     }

    // Options that are not already GlideRequestOptions get wrapped in one.
    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {

        if (requestOptions instanceof GlideRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            // withOptions copies the passed options into a fresh GlideRequestOptions, so later
            // changes to the caller's object do not reach this manager.
            GlideRequestOptions tmp = (new GlideRequestOptions()).withOptions(requestOptions);
            super.setRequestOptions(tmp);
        }
    }


    @Override
    public    GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    /**
     * Same as load(String), but typed as Drawable so callers avoid a cast.
     */
    public GlideRequestBuilder<Drawable> loadDrawableFromString(String path) {
        RequestBuilder builder = asDrawable();
        builder.load(path);
        return (GlideRequestBuilder<Drawable>) builder;
    }
}
