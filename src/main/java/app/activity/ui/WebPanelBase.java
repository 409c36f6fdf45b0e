/*
 * Base for web panels that own a data-bound view, a page load timer and the web view's client
 * objects. release unregisters the lifecycle callbacks and clears the timer's context and both
 * clients' listeners; subclasses extend it to remove their views. loadUrlWithParams appends
 * platform, current jid, language and package query parameters, and openHomeTab starts
 * HomeActivity with three tab indices, then releases.
 */
package app.activity.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import app.activity.page.ActivityJsBridge;
import app.activity.page.PageLoadTimer;
import app.billing.gems.SessionManager;
import app.web.PageWebViewClient;
import app.web.ProgressWebChromeClient;

import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.utility.LocaleSetter;

public abstract class WebPanelBase<T extends ViewDataBinding> {
    public ViewGroup container;
    public T binding;
    public PageLoadTimer loadTracker;
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    public ProgressWebChromeClient webCallback;
    public PageWebViewClient jsChannel;
    public ActivityJsBridge jsBridge;

    /**
     * Only the timer context and the client listener references are cleared; this panel's own
     * fields stay set, and subclasses decide when to drop them.
     */
    public void release() {
        if (lifecycleCallbacks != null)
            MiApp.instance.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        if (this.loadTracker != null) {
            this.loadTracker.context = null;
        }
        if (this.jsChannel != null)
            jsChannel.listener = null;
        if (this.webCallback != null)
            webCallback.listener = null;
    }

    /**
     * True while a page is attached and visible.
     */
    public boolean isShowing() {
        return binding != null && binding.getRoot().getVisibility() == View.VISIBLE;
    }

    public abstract void onActivityStopped(Activity activity);

    public abstract void onActivityPaused(Activity activity);

    public abstract void onActivityResumed(Activity activity);

    /**
     * The extras first_tab_index, second_tab_index and third_tab_index carry the three indices,
     * and the panel is released right after the activity starts.
     */
    public void openHomeTab(Context ctx, int index, int secondIndex, int three_index) {
        Intent intent = new Intent(ctx, HomeActivity.class);
        intent.putExtra("first_tab_index", index);
        intent.putExtra("second_tab_index", secondIndex);
        intent.putExtra("third_tab_index", three_index);
        ctx.startActivity(intent);
        release();
    }

    /**
     * The suffix always begins with '?', whatever url already holds; for example, '/page' with jid
     * 42 and language en loads '/page?plat=android&jid=42&lang=en&pkg=com.live.veegopro.chat'.
     */
    public void loadUrlWithParams(String url, WebView webView) throws Exception{
        String subUrl = "?plat=android&jid=";
        subUrl += SessionManager.getCurrentJid();
        subUrl += "&lang=";
        subUrl += LocaleSetter.getInstance().getLocale().getLanguage();
        subUrl += "&pkg=";
        subUrl += "com.live.veegopro.chat";
        String mUrl = url + subUrl;
        webView.loadUrl(mUrl);
    }
}
