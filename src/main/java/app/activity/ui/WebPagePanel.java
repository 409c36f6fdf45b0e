/*
 * Shows a full-screen web page panel inside a parent view group. present inflates the page layout,
 * wires the toolbar, JS bridge, web clients and retry and refresh buttons, loads the URL and adds
 * the root invisible. showPage then brings it to the front, makes it visible and puts the main
 * activity entry into display type 8, and release reverses all of this. The loading and shown
 * flags, the binding and the container are shared across these calls, and HomeActivity lifecycle
 * events pause, resume or release the web view.
 */
package app.activity.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import app.activity.config.ActivityEntry;
import app.activity.config.ActivityEntryManager;
import app.activity.contract.DismissListener;
import app.activity.page.ActivityJsBridge;
import app.activity.page.PageLoadTimer;
import app.activity.type.EntryType;
import app.main.core.module.util.ChatHelper;
import app.databinding.ActivityBinding;
import app.module.dialog.BlockDialogManager;
import app.web.PageWebViewClient;
import app.web.ProgressWebChromeClient;
import app.web.VoidCallback;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.utility.UIHelper;

import java.util.LinkedHashMap;

public class WebPagePanel extends WebPanelBase<ActivityBinding> {

    /**
     * Set by present once inflation begins and makes any further present return early; showPage
     * resets it to false.
     */
    public boolean loading = false;
    /**
     * Set by the first showPage and never cleared here, so every later showPage releases the
     * current page and builds a new one.
     */
    public boolean shown = false;

    /**
     * Told onShow in showPage and onDismiss in release; cleared when release detaches the view.
     */
    public DismissListener dismissListener;
    /**
     * Points at release and is added to BlockDialogManager's listeners in present, so that manager
     * can trigger release; release removes it again.
     */
    public BlockDialogManager.DismissCallback backListener;

    public void showPage(String url, ViewGroup parent, String pageTitle, DismissListener dismissListener) {
        this.dismissListener = dismissListener;
        // A repeat call tears down the old page and rebuilds it from the same url, parent and
        // title before showing it.
        if (shown) {
            release();
            present(url, parent, pageTitle);
        }

        loading = false;
        shown = true;

        ActivityBinding binding = this.binding;
        // The binding is null here if present returned before inflating or if release dropped it,
        // and then nothing is shown.
        if (binding == null) {
            return;
        }

        // The root was added invisible by present; making it visible here is what shows the page
        // and makes isShowing return true.
        parent.bringChildToFront(binding.getRoot());
        binding.getRoot().setVisibility(View.VISIBLE);
        if (dismissListener != null) {
            dismissListener.onShow();
        }
        // showPage sets displayType to 8 and release sets it back to 0.
        app.activity.dialog.ActivityEntry.displayType = 8;
        ActivityEntryManager manager = app.activity.dialog.ActivityEntry.currentManager;
        ActivityEntry entry = null;
        // The main entry is shown only when a current manager exists and returns a main entry.
        if (manager != null) {
            entry = manager.getEntry(EntryType.ENTRY_TYPE_MAIN);
        }
        if (entry != null) {
            entry.show2();
        }
    }

    public void present(String url, ViewGroup parent, String pageTitle) {
        // Nothing happens when parent is null, when no activity can be found for it, or while a
        // load is already in progress.
        if (parent != null) {
            Activity activity = UIHelper.getActivityFromView(parent);
            if (activity == null) {
                return;
            }

            if (loading) {
                return;
            }

            container = parent;
            loading = true;
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.view_activity_page, parent, false);
            loadTracker = new PageLoadTimer(activity);
            backListener = this::release;
            BlockDialogManager.getInstance().listeners.add(backListener);

            ActivityBinding binding = this.binding;
            {
                // The top bar is sized to the status bar height so the toolbar content starts
                // below it.
                binding.topBar.getLayoutParams().height = UIHelper.getStatusBarHeight(activity);
                UIHelper.fixStatusBar(binding.statusBar);
                UIHelper.fixStatusBar(binding.toolbar);

                binding.toolbar.setTargetName(pageTitle);
                binding.toolbar.setOnBackPressedListener(new HideEntryClickListener(this));

                Drawable refresh = MiApp.instance.getResources().getDrawable(R.drawable.ic_refresh);
                // In right-to-left layouts the refresh icon is set to mirror automatically.
                if (UIHelper.isRTL(activity) && refresh != null) {
                    refresh.setAutoMirrored(true);
                }
                binding.refreshButton.setImageDrawable(refresh);
            }

            // A null or empty url shows a load-failed toast and releases what has been built so
            // far, so the root is never added to the parent.
            if (TextUtils.isEmpty(url)) {
                Toast.makeText(MiApp.instance, R.string.load_failed, Toast.LENGTH_SHORT).show();
                release();
                return;
            }

            WebView webView = binding.webView;
            // The web view's user-agent string is handed to the load timer.
            if (loadTracker != null) {
                loadTracker.userAgent = webView.getSettings().getUserAgentString();
            }

            ActivityPresenter presenter = new ActivityPresenter(this, activity, binding);
            EntryWebListener webListener = new EntryWebListener(this, binding);
            jsBridge = new ActivityJsBridge(presenter);

            // The JS bridge goes into the map passed to setupWebView under the key jsInteractive.
            LinkedHashMap<String, VoidCallback> nativeApis = new LinkedHashMap<>();
            nativeApis.put("jsInteractive", jsBridge);
            jsChannel = new PageWebViewClient(webListener);
            webCallback = new ProgressWebChromeClient(new ProgressBarBinder(this, binding));

            ChatHelper.setupWebView(webView, nativeApis, webCallback, jsChannel);
            webView.setBackgroundColor(0xFFFFFFFF);

            // If the load throws, the panel is released and the method returns before the timer
            // starts, the buttons are wired or the root is attached.
            try {
                loadUrlWithParams(url, binding.webView);
            } catch (Exception e) {
                e.printStackTrace();
                release();
                return;
            }

            // The load timer starts from the monotonic nanoTime clock just after the load has been
            // issued.
            loadTracker.startTime = System.nanoTime();

            // The refresh button and the error view's retry both capture this same url.
            binding.refreshButton.setOnClickListener(new OpenUrlClickListener(this, url));
            binding.errorView.setListener(new RetryClickListener(this, url));

            // The root is attached invisible, and only showPage makes it visible.
            binding.getRoot().setVisibility(View.INVISIBLE);
            parent.addView(binding.getRoot());
            // The callbacks are registered with the whole application, and the base release
            // unregisters them.
            lifecycleCallbacks = new WebPanelLifecycle(this);
            MiApp.instance.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    @Override
    public void release() {
        // The base release runs first: it unregisters lifecycle callbacks and clears the timer
        // context and the web clients' listeners.
        super.release();
        // Resets displayType and hides the main entry, undoing what showPage did.
        app.activity.dialog.ActivityEntry.displayType = 0;
        ActivityEntryManager manager = app.activity.dialog.ActivityEntry.currentManager;
        ActivityEntry entry = null;
        if (manager != null) {
            entry = manager.getEntry(EntryType.ENTRY_TYPE_MAIN);
        }

        if (entry != null) {
            entry.hide();
        }

        if (backListener != null)
            BlockDialogManager.getInstance().listeners.remove(backListener);

        // dismissListener is notified before the view is removed.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }

        ActivityBinding binding = this.binding;
        // The detach step needs both binding and container, so a second release skips it and
        // leaves the fields as they are.
        if (binding != null && this.container != null) {
            UIHelper.fixWebViewLeak(binding.webView, binding.webContainer, jsBridge);
            container.removeView(binding.getRoot());
            this.container = null;
            this.binding = null;
            this.lifecycleCallbacks = null;
            this.dismissListener = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Only HomeActivity stopping releases the panel; dismissListener is cleared again here
        // because release clears it only inside its detach step.
        if (activity instanceof HomeActivity) {
            release();
            dismissListener = null;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Only HomeActivity pause and resume reach the web view, and only while a binding exists.
        if (activity instanceof HomeActivity) {
            ActivityBinding binding = this.binding;
            if (binding != null)
                binding.webView.onPause();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof HomeActivity) {
            ActivityBinding binding = this.binding;
            if (binding != null)
                binding.webView.onResume();
        }
    }


}
