/*
 * Embeds a hidden result-page web view into a container, ties it to the app's activity lifecycle
 * and tears it down. show inflates the layout and wires a JS bridge, page client and progress
 * listener into the game view. It then adds the root invisibly, registers lifecycle callbacks and
 * loads the URL. release removes the root and clears the container, binding and callbacks. The
 * home activity stopping releases the page, and its pause and resume pause and resume the web
 * view. The binding doubles as the shown state: show returns early while it is set, and release
 * clears it.
 */
package app.activity.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.activity.config.ActivityConfig;
import app.activity.contract.DismissListener;
import app.activity.page.ActivityJsBridge;
import app.main.core.module.util.ChatHelper;
import app.web.PageWebViewClient;
import app.web.ProgressWebChromeClient;
import app.web.VoidCallback;
import app.databinding.WebGameBinding;

import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.utility.UIHelper;
import com.live.veegopro.chat.R;

import java.util.LinkedHashMap;

public class WebEntryLifecycle extends WebPanelBase<WebGameBinding> {

    public final ActivityConfig config;

    public WebEntryLifecycle(ActivityConfig config){
        super();
        this.config = config;
    }

    /**
     * Builds the result page hidden in the container; it shows once the page has loaded.
     */
    public void show(ViewGroup container, String url, DismissListener entryData) {
        Activity activity = UIHelper.getActivityFromView(container);
        if (activity == null || binding != null) {
            return;
        }
        this.container = container;
        binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.activity_result_page, container, false);
        // The bridge callback gets the container and this binding, so page-script actions can
        // reach the same views that release later removes.
        jsBridge = new ActivityJsBridge(new EntryWebCallback(this, activity, container, entryData, binding));
        LinkedHashMap<String, VoidCallback> nativeApis = new LinkedHashMap<>();
        nativeApis.put("jsInteractive", jsBridge);
        jsChannel = new PageWebViewClient(new PublishWebCallback(this, container, binding, activity));
        webCallback = new ProgressWebChromeClient(new ProgressViewBinder(this, binding));
        ChatHelper.setupWebView(binding.gameView, nativeApis, webCallback, jsChannel);
        binding.viewEmpty.setListener(new LoadUrlClickListener(this, url));
        binding.setClickListener(new DismissClickListener(this));
        // INVISIBLE rather than GONE keeps the root laid out while it stays hidden.
        binding.getRoot().setVisibility(View.INVISIBLE);
        container.addView(binding.getRoot());
        // Callbacks are registered before loading, so a stop of the home activity during the load
        // still releases the page.
        lifecycleCallbacks = new WebPanelLifecycle(this);
        MiApp.instance.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        try {
            loadUrlWithParams(url, binding.gameView);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed load releases at once, which removes the root just added and clears the
            // binding, so a later show can try again.
            release();
        }
    }

    @Override
    public void release() {
        super.release();
        // The guard makes a second release, or one with no page attached, skip the view teardown.
        if(binding != null && container != null){
            UIHelper.fixWebViewLeak(binding.gameView, binding.viewRoot, jsBridge);

            container.removeView(binding.getRoot());

            container =  null;
            binding = null;
            lifecycleCallbacks = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Stopping the home activity removes the page rather than pausing it, so no page shows
        // again until show runs.
        if(activity instanceof HomeActivity){
            release();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if(activity instanceof HomeActivity){
            binding.gameView.onPause();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if(activity instanceof HomeActivity){
            binding.gameView.onResume();
        }
    }


}
