/*
 * Hosts a WebView page whose address comes from the "target_url" extra of the launching intent,
 * with an ActivityJsBridge registered under the name "jsInteractive". initViews reads the intent
 * and hands the bridge, a page client and a progress client to ChatHelper.setupWebView before the
 * first load. The refresh button and the load-status view both reload through loadPage. Several
 * ActivityPageActions callbacks pass their work to runOnUiThread, so they can be called from any
 * thread. Page-client callbacks feed timing to the PageLoadTimer and errors to the load-status
 * view, and onDestroy unregisters from BlockDialogManager and clears the listener references held
 * by the timer and clients.
 */
package com.galtavik.happy.module.activities.pages;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import app.databinding.AbstractChatHeaderBinding;
import app.activity.page.ActivityJsBridge;
import app.activity.page.ActivityPageActions;
import app.activity.page.ApplyVisibilityTask;
import app.activity.page.LoadUrlTask;
import app.activity.page.OpenUserDetailTask;
import app.activity.page.PageLoadTimer;
import app.activity.page.PageProgressListener;
import app.activity.page.ShowLoadStatusTask;
import app.activity.page.UpdateOnlineStateTask;
import app.module.dialog.BlockDialogManager;
import app.billing.gems.SessionManager;
import app.web.PageWebViewClient;
import app.web.ProgressWebChromeClient;
import app.web.VoidCallback;
import app.web.WebError;
import app.util2.AppUtils;
import app.main.core.module.util.ChatHelper;

import com.live.veegopro.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.utility.LocaleSetter;
import com.galtavik.happy.utility.UIHelper;

import java.util.LinkedHashMap;

public class ActivityPageActivity extends MiVideoChatActivity<AbstractChatHeaderBinding>
        implements BlockDialogManager.DismissCallback, ActivityPageActions, PageWebViewClient.PageListener {

    public static final int defaultTabIndex = 0;

    /**
     * Base page address; buildUrl appends a query string starting with '?' to it on every load.
     */
    public String targetUrl = null;
    /**
     * Starts HomeActivity with the three tab indices as "first_tab_index", "second_tab_index" and
     * "third_tab_index" extras, without finishing the calling activity.
     */
    public static void startHomeActivity(Context context, int firstTabIndex, int secondTabIndex, int thirdTabIndex) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("first_tab_index", firstTabIndex);
        intent.putExtra("second_tab_index", secondTabIndex);
        intent.putExtra("third_tab_index", thirdTabIndex);
        context.startActivity(intent);
    }

    /**
     * Created in initViews; loadPage stamps startTime with System.nanoTime() before each load, and
     * the page callbacks report load start, load finish and first track through it.
     */
    public PageLoadTimer loadTracker;
    public ActivityJsBridge jsInteractiveBridge = null;
    public PageWebViewClient webViewHandler;
    public ProgressWebChromeClient webClient;

    @Override
    public void enterEventDetails(String activityUrl) {
        // Posted with runOnUiThread so the caller may be on any thread.
        runOnUiThread(new LoadUrlTask(this, activityUrl));
    }

    @Override
    public void jumpMain() {
        runOnUiThread(new UpdateOnlineStateTask(this));
    }

    @Override
    public void jumpPersonDetail(String jid) {
        runOnUiThread(new OpenUserDetailTask(this, jid));
    }

    @Override
    public void onFinish2() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_activity_page;
    }

    @Override
    public void initViews() {
        loadTracker = new PageLoadTimer(this);
        // onDestroy removes this entry again; without that, the singleton's list would keep the
        // destroyed activity reachable.
        BlockDialogManager.getInstance().listeners.add(this);
        // Gives topView the height of the status bar so the content below it starts underneath the
        // bar.
        binding.topView.getLayoutParams().height = UIHelper.getStatusBarHeight(this);
        UIHelper.fixStatusBar(binding.headerView);
        UIHelper.fixStatusBar(binding.titleBar);

        Intent intent = getIntent();

        // A missing "target_url" extra leaves targetUrl null, which the emptiness check below
        // catches.
        try {
            targetUrl = intent.getStringExtra("target_url");
            binding.titleBar.setTargetName(intent.getStringExtra("target_title"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(targetUrl)) {
            Toast.makeText(getApplicationContext(), R.string.load_failed, Toast.LENGTH_SHORT).show();
            finish();
        }

        WebView myWeb = binding.webView;
        jsInteractiveBridge = new ActivityJsBridge(this);
        // "jsInteractive" is the name under which the bridge is passed to ChatHelper.setupWebView.
        LinkedHashMap<String, VoidCallback> bridges = new LinkedHashMap<>();
        bridges.put("jsInteractive", jsInteractiveBridge);
        webViewHandler = new PageWebViewClient(this);

        webClient = new ProgressWebChromeClient(new PageProgressListener(this));
        ChatHelper.setupWebView(myWeb, bridges, webClient, webViewHandler);
        myWeb.setBackgroundColor(Color.WHITE);
        loadPage();

        Drawable reload = getResources().getDrawable(R.drawable.ic_refresh);
        // In right-to-left layouts the refresh icon is auto-mirrored; getDrawable can return null,
        // hence the check.
        if (UIHelper.isRTL(this)) {
            if (reload != null) {
                reload.setAutoMirrored(true);
            }
        }
        binding.refreshButton.setImageDrawable(reload);
        binding.refreshButton.setOnClickListener(v -> loadPage());

        binding.loadStatusView.setListener(v -> {
            binding.loadStatusView.setVisibility(View.GONE);
            loadPage();
        });
    }

    /**
     * Used for the first load, for the refresh button and for a retry from the load-status view;
     * each call also restarts the load timer.
     */
    public final void loadPage() {
        String url = buildUrl(targetUrl);
        binding.webView.loadUrl(url);
        loadTracker.startTime = System.nanoTime();
    }

    public final String buildUrl(String url) {
        return url + "?plat=android"
                + "&jid=" + SessionManager.getCurrentJid()
                + "&lang=" + LocaleSetter.getInstance().getLocale().getLanguage()
                + "&pkg=" + "com.live.veegopro.chat";
    }


    @Override
    public void closePager() {
        runOnUiThread(ActivityPageActivity.this::finish);
    }

    @Override
    public void jumpOnlineUser() {
        runOnUiThread(new ApplyVisibilityTask(this, 1));
    }

    @Override
    public void onLogEvent() {
        loadTracker.reportFirstTrack();
    }

    @Override
    public void pageStarted(String url) {
        loadTracker.reportLoadStart(url);
    }

    /**
     * Clears the back-references from the timer and from both web clients, so none of them still
     * points at this activity after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BlockDialogManager.getInstance().listeners.remove(this);
        if (loadTracker != null) {
            loadTracker.context = null;
        }
        if (webViewHandler != null) {
            webViewHandler.listener = null;
        }
        if (webClient != null) {
            webClient.listener = null;
        }
        if (binding == null) return;
        UIHelper.fixWebViewLeak(binding.webView, binding.webContainer, jsInteractiveBridge);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first so that initViews reads the new extras; initViews then runs in
        // full again.
        setIntent(intent);
        initViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView is paused and resumed together with the activity.
        if (binding != null) {
            binding.webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding != null) {
            binding.webView.onResume();
        }
    }

    @Override
    public void onLoadError() {
        runOnUiThread(new ShowLoadStatusTask(this));
    }

    @Override
    public void pageFinished(String url) {
        loadTracker.reportLoadFinish(url);
    }

    @Override
    public void pageError(WebError errCode) {
        errCode.toString();
        if (binding == null) return;
        // Network availability is checked when the error arrives, and that decides between the
        // load-failed and no-network states.
        if (AppUtils.isNetworkAvailable(this)) {
            binding.loadStatusView.showLoadFail();
        } else {
            binding.loadStatusView.showNoNetWork();
        }
    }
}
