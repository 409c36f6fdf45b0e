package app.activity.ui;

import android.app.Activity;

import app.activity.config.ActivityConfig;
import app.databinding.WebGameBinding;

import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.utility.UIHelper;

/**
 * Web panel that tears itself down when the home screen stops.
 */
public class WebEntryLifecycle extends WebPanelBase<WebGameBinding> {

    public final ActivityConfig config;

    public WebEntryLifecycle(ActivityConfig config){
        super();
        this.config = config;
    }

    @Override
    public void release() {
        super.release();
        // Guard makes a repeat call a no-op once the fields are nulled.
        if(binding != null && container != null){
            // Clears the WebView and bridge before it leaves the layout.
            UIHelper.fixWebViewLeak(binding.webView, binding.webContainer, jsBridge);

            container.removeView(binding.getRoot());

            container =  null;
            binding = null;
            lifecycleCallbacks = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if(activity instanceof HomeActivity){
            release();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if(activity instanceof HomeActivity){
            // Throws if release already nulled binding while the home screen is still alive.
            binding.webView.onPause();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if(activity instanceof HomeActivity){
            binding.webView.onResume();
        }
    }


}
