/*
 * Hosts a web game in a WebView with pull-to-refresh, a progress bar and an error view. initViews
 * copies the launch intent's url, player fields, name and title into the view model, and closes
 * the screen with a toast when a required value is empty. It then wires two script bridges, named
 * "GameCenter" and "InGame", plus page and progress clients, and loads the url. The bridges
 * receive this activity, and its callbacks supply game info, push app info to the page, open coin
 * purchase or close the screen. Pause, resume and account changes are passed to the page as global
 * script calls.
 */
package com.galtavik.happy.module.game;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import app.billing.gems.AccountInfoListener;
import app.billing.gems.SessionManager;
import app.main.core.module.util.ChatHelper;
import app.web.PageWebViewClient;
import app.web.ProgressListener;
import app.web.ProgressWebChromeClient;
import app.web.VoidCallback;
import app.web.WebError;

import com.live.veegopro.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.databinding.GameActivityBinding;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.ui.coin.MiBuyCoinActivity;
import com.galtavik.happy.utility.UIHelper;

import java.util.LinkedHashMap;

/**
 * 游戏中心 Activity
 * 负责管理整个 WebView 的生命周期和宿主页面逻辑
 */
public class MiGameActivity extends MiVideoChatActivity<GameActivityBinding>
        implements AccountInfoListener,
        GameCallback, GameJsListener, PageWebViewClient.PageListener {

    /**
     * Kept so onDestroy can clear its listener, which points back to this activity.
     */
    private PageWebViewClient gameBridge; //保存引用以便销毁
    /**
     * Created only when the web view exists, and handed to the leak cleanup in onDestroy together
     * with the in-game bridge.
     */
    private GameCenterBridge gameCenterBridge = null;
    private InGameBridge inGameBridge = null;
    private ProgressWebChromeClient webClient; // 保存引用以便销毁
    private GameViewModel viewModel; // 保持 ViewModel 引用

    /**
     * onNewIntent runs this method again, so all of it must tolerate repeated calls. Each try
     * block guards its own step, so one failure still lets the later extras be read; exceptions
     * are only printed.
     */
    @Override
    public final void initViews() {
        // 1. 注册回调并初始化 ViewModel
        viewModel = ViewModelProviders.of(this).get(GameViewModel.class);

        // 2. 订阅 ViewModel 的实时状态标题 (MVVM 数据流)
        viewModel.titleData.observe(this, title -> {
            if (title != null) binding.titleBar.setTargetName(title);
        });

        // 3. UI 初始化
        UIHelper.fixStatusBar(binding.statusBarView);
        UIHelper.fixStatusBar(binding.headerView);
        UIHelper.fixStatusBar(binding.titleBar);
        SessionManager.getInstance().addAccountListener(this);
        binding.refreshLayout.setEnabled(true);
        binding.refreshLayout.setColorSchemeColors(getResources().getColor(R.color.bg));
        // Pull-to-refresh reloads the same url held in the view model.
        binding.refreshLayout.setOnRefreshListener(this::loadGameUrl);
        // The spinner shows from the start; pageFinished or pageError turns it off.
        binding.refreshLayout.setRefreshing(true);

        // 4. 解析 Intent 数据并更新到 ViewModel
        Intent intent = getIntent();
        try {
            String url = intent.getStringExtra("target_url");
            viewModel.urlData.setValue(url); // LiveData 赋值

            // The GameInfo is changed in place and set back so observers are notified. If the view
            // model holds null, the first assignment throws and the catch skips the rest of this
            // block, including the nickname.
            GameInfo info = viewModel.gameInfoData.getValue(); // 获取现有 Info

            info.language = intent.getStringExtra("language");
            info.jid = intent.getStringExtra("jid");
            info.server = intent.getStringExtra("server");
            info.clientInfo = GameWebHelper.getClientInfo();

            // 更新 LiveData
            viewModel.gameInfoData.setValue(info);

            new StringBuilder("getLanguage:").append(info.language);
            new StringBuilder("jid:").append(info.jid);

            String nickName = intent.getStringExtra(("name"));
            viewModel.nameData.setValue(nickName);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            GameInfo info = viewModel.gameInfoData.getValue();
            info.gameToken = intent.getStringExtra("game_token");
            viewModel.gameInfoData.setValue(info);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String title = intent.getStringExtra("title");
            viewModel.titleData.setValue(title);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any of these fails the check: a null info, or an empty url, jid, language, name or
        // server. For example, a launch without the "server" extra shows the toast and requests
        // finish.
        if (viewModel == null || !isGameInitParamsValid(viewModel.gameInfoData.getValue(), viewModel.urlData.getValue(), viewModel.nameData.getValue())) {
            Toast.makeText(getApplicationContext(), R.string.pz, Toast.LENGTH_SHORT).show();
            finish();
        }

        // 5. Web 容器初始化
        WebView webView = binding.webView;
        if (webView != null) {
            gameCenterBridge = new GameCenterBridge(this);
            inGameBridge = new InGameBridge(this);
            // The insertion order, GameCenter and then InGame, is kept when the map is passed to
            // setupWebView.
            LinkedHashMap<String, VoidCallback> handlerMap = new LinkedHashMap<>();
            handlerMap.put("GameCenter", gameCenterBridge);
            handlerMap.put("InGame", inGameBridge);
            gameBridge = new PageWebViewClient(this);

            webClient = new ProgressWebChromeClient(new ProgressListener() {
                @Override
                public void setProgressBarVisibility(int visibility) {
                    // Progress callbacks may arrive when no binding exists, so they are dropped
                    // then.
                    if (binding == null) return;
                    binding.progressBar.setVisibility(visibility);
                }
                @Override
                public void setProgress(int progress) {
                    if (binding == null) return;
                    binding.progressBar.setProgress(progress);
                }
            });
            ChatHelper.setupWebView(webView, handlerMap, webClient, gameBridge);
        }

        binding.errorView.setVisibility(View.GONE);
        loadGameUrl();

        // A retry tap is ignored while a refresh is running, so two loads cannot overlap.
        binding.errorView.setListener(() -> {
            if (!binding.refreshLayout.isRefreshing()) {
                binding.errorView.setVisibility(View.GONE);
                loadGameUrl();
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // The new intent replaces the old one, and setup runs again. That creates fresh bridges
        // and clients and reloads the url from the new extras.
        initViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.binding == null || binding.webView == null) return;
        // Calls the page's global enterBackStage() before the WebView is paused; the result is
        // ignored.
        binding.webView.evaluateJavascript(String.format("javascript:%s()", "enterBackStage"), null);
        binding.webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.binding == null || binding.webView == null) return;
        binding.webView.onResume();
        // Mirrors onPause in reverse order: the WebView resumes first, then exitEgretBackStage()
        // is called on the page.
        binding.webView.evaluateJavascript(String.format("javascript:%s()", "exitEgretBackStage"), null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing these listeners drops the clients' references back to this activity.
        if (gameBridge != null) gameBridge.listener = null;
        if (webClient != null) webClient.listener = null;
        SessionManager.getInstance().removeAccountListener(this);
        if (this.binding == null) return;
        UIHelper.fixWebViewLeak(binding.webView, binding.refreshLayout, gameCenterBridge, inGameBridge);
    }

    final void loadGameUrl() {
        WebView webView = binding.webView;
        if (webView == null) return;
        if (viewModel == null) return;
        // Loads whatever url the view model holds at call time, which is also the retry path.
        webView.loadUrl(viewModel.urlData.getValue());
    }

    /**
     * Checks fields in order and returns false at the first null info or empty value.
     */
    private boolean isGameInitParamsValid(GameInfo info, String url, String nickName) {
        if (info == null) return false;
        if (TextUtils.isEmpty(url)) return false;
        if (TextUtils.isEmpty(info.jid)) return false;
        if (TextUtils.isEmpty(info.language)) return false;
        if (TextUtils.isEmpty(nickName)) return false;
        if (TextUtils.isEmpty(info.server)) return false;
        return true;
    }

    @Override
    public final void pageStarted(String url) {
    }

    @Override
    public final void pageError(WebError error) {
        if (this.binding == null) return;
        binding.refreshLayout.setRefreshing(false);
        binding.errorView.showLoadFailView();
    }

    @Override
    public final void pageFinished(String url) {
        if (this.binding == null) return;
        // Only a load that ends while refreshing clears the spinner and then disables
        // pull-to-refresh. After a load error, pageError leaves refresh enabled, so the user can
        // still pull to retry.
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.setRefreshing(false);
            binding.refreshLayout.setEnabled(false);
        }
    }

    @Override
    public final void onJsResult(String result) {
    }

    @Override
    public final void onJsError(int errCode, String reason) {
        new StringBuilder("js log onError errCode:").append(errCode).append(", reason:").append(reason);
        // Any script error closes the screen.
        finish();
    }

    @Override
    public final void onGameExit() {
        finish();
    }

    @Override
    public final void closeGame() {
        finish();
    }

    @Override
    public final GameInfo getGameInfo() {
        // Returns an empty GameInfo instead of null if initViews has not set the view model yet.
        if (viewModel == null) return new GameInfo();
        return viewModel.gameInfoData.getValue();
    }

    @Override
    public final void sendAppInfo() {
        final WebView webView = binding.webView;
        if (webView == null) return;
        // WebView calls must run on its UI thread, and bridge callbacks may arrive on another
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (viewModel == null) return;
                // The GetAppInfo call is built from the current game info; the page's return value
                // is ignored.
                webView.evaluateJavascript(GameWebHelper.buildJsCall("GetAppInfo", viewModel.gameInfoData.getValue()), new ValueCallback() {
                    @Override
                    public void onReceiveValue(Object value) {

                    }
                });
            }
        });
    }

    @Override
    public final void openBuyCoin() {
        if (viewModel != null) {
            // The source tag is "game_" followed by the name; a null name gives "game_null".
            MiBuyCoinActivity.start(MiGameActivity.this, "game_" + viewModel.nameData.getValue());
        }
    }

    @Override
    public final void onEvent(GameEvent event) {
    }

    @Override
    public void onChange(VCProto.AccountInfo info) {
        if (this.binding == null) return;
        if (binding.webView != null) {
            // Formats to "javascript:purBillingRes(true)". This is sent on every account change,
            // whatever the new account info holds.
            binding.webView.evaluateJavascript(String.format("javascript:%s(%b)", "purBillingRes", true), null);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.am;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
