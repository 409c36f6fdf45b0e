/*
 * Base for an activity entry that subclasses bind into an entry view group and a hidden one, then
 * show, hide and refresh. It holds the gift-id source and config passed in, plus a public loaded
 * flag. loadImage only warms Glide's disk cache for a URL through the application instance, so a
 * later load of the same URL can come from cache.
 */
package app.activity.config;

import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.galtavik.happy.MiApp;

/**
 * ICallback is a type parameter, not an interface: bind and bindWithUrl take whatever callback
 * type a subclass fixes.
 */
public abstract class ActivityEntry <ICallback>{

    public static interface Callback<T>{
        void onSuccess(T url);
        void onError(Throwable e);
    }

    public boolean loaded = false;
    public GiftIdProvider info;
    public ActivityConfig config;

    public ActivityEntry(GiftIdProvider info, ActivityConfig config){
        this.info = info;
        this.config = config;
    }

    //return true when show complete
    public boolean isVisible(){
        return false;
    }

    public abstract void show2();

    public abstract void bind(ViewGroup entry, ViewGroup hidden, ICallback callback);

    public abstract void bindWithUrl(ViewGroup entry, ViewGroup hidden, ICallback callback, String url);

    public abstract boolean isReady();

    public abstract void hide();

    public abstract void refresh();

    public void loadImage(String url){
        // preload() asks for Target.SIZE_ORIGINAL (Integer.MIN_VALUE) as width and height.
        Glide.with(MiApp.instance).load(url).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).preload();
    }
}
