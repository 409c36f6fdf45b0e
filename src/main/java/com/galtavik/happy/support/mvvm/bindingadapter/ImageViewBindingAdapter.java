/*
 * Binds Glide image loading to ImageView attributes: loadImage and loadImageByResId start a
 * request from a URL or a resource id and pass it to load. load adds the optional placeholder,
 * error image, size, crop shape, cache skip and listener, then starts loading into the view.
 * setIamge sets a drawable resource directly, without Glide.
 */
package com.galtavik.happy.support.mvvm.bindingadapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.galtavik.happy.support.mvvm.utility.ImageSize;

/**
 * Image loading binding adapters: Glide loads into the view with the given placeholder, error
 * image, size and shape. Null arguments leave that option unset.
 */
public class ImageViewBindingAdapter {

    /**
     * With requireAll = false, a layout may set any subset of these attributes; unset object
     * arguments arrive as null, which load treats as not given.
     */
    @BindingAdapter(value = {"imageUrl", "placeholder", "error", "imageSize", "circle", "roundRadius", "skipCache", "listener"}, requireAll = false)
    public static void loadImage(ImageView view, String url, Drawable placeholder, Drawable error, ImageSize size,
                                 Boolean circle, Integer roundRadius, Boolean skipCache, RequestListener<Drawable> listener) {
        load(Glide.with(view).load(url), view, placeholder, error, size, circle, roundRadius, skipCache, listener);
    }

    @BindingAdapter(value = {"imageRes", "placeholder", "error", "imageSize", "circle", "roundRadius", "skipCache", "listener"}, requireAll = false)
    public static void loadImageByResId(ImageView view, int resId, Drawable placeholder, Drawable error, ImageSize size,
                                        Boolean circle, Integer roundRadius, Boolean skipCache, RequestListener<Drawable> listener) {
        // A resId of 0 becomes a null model, so Glide treats it as no image rather than loading
        // resource 0.
        load(Glide.with(view).load(resId == 0 ? null : resId), view, placeholder, error, size, circle, roundRadius, skipCache, listener);
    }

    /** Shows a drawable resource; 0 clears the image. */
    @BindingAdapter("imageRes")
    public static void setIamge(ImageView view, int resId) {
        if (resId == 0) {
            view.setImageDrawable(null);
        } else {
            view.setImageResource(resId);
        }
    }

    /**
     * Each builder call returns the builder to keep using, so request is reassigned each time;
     * into(view) comes last because it starts the load.
     */
    private static void load(RequestBuilder<Drawable> request, ImageView view, Drawable placeholder, Drawable error, ImageSize size,
                             Boolean circle, Integer roundRadius, Boolean skipCache, RequestListener<Drawable> listener) {
        if (placeholder != null) {
            request = request.placeholder(placeholder);
        }
        // Without an error image, the placeholder is reused for failures, so a failed load keeps
        // showing it.
        if (error != null) {
            request = request.error(error);
        } else if (placeholder != null) {
            request = request.error(placeholder);
        }
        if (size != null) {
            request = request.override(size.width, size.height);
        }
        // circle takes precedence, so roundRadius is ignored when circle is true; a radius of 0 or
        // less adds no rounding.
        if (circle != null && circle) {
            request = request.circleCrop();
        } else if (roundRadius != null && roundRadius > 0) {
            request = request.transform(new RoundedCorners(roundRadius));
        }
        if (skipCache != null && skipCache) {
            request = request.skipMemoryCache(true);
        }
        if (listener != null) {
            request = request.listener(listener);
        }
        request.into(view);
    }
}
