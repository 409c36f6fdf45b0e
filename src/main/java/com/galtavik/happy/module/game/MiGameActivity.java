package com.galtavik.happy.module.game;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

import com.live.veegopro.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.databinding.GameActivityBinding;
import com.galtavik.happy.module.account.AccountChangeListener;
import com.galtavik.happy.module.account.AccountManager;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.ui.coin.MiBuyCoinActivity;
import com.galtavik.happy.module.dialog.DialogManager;
import com.galtavik.happy.utility.UIHelper;

import java.util.LinkedHashMap;

/**
 * 游戏中心 Activity
 * 负责管理整个 WebView 的生命周期和宿主页面逻辑
 */
public class MiGameActivity extends MiVideoChatActivity<GameActivityBinding>
        implements AccountChangeListener, DialogManager.DialogCallback,
        GameCallback, GameJsListener, JsGameBridge.JsGameBridgeCallback {

    private JsGameBridge gameBridge; //保存引用以便销毁
    private GameCenterBridge gameCenterBridge = null;
    private InGameBridge inGameBridge = null;
    private GameWebClient webClient; // 保存引用以便销毁
    private GameViewModel viewModel; // 保持 ViewModel 引用

    @Override
    public final void setupView() {
        // 1. 注册回调并初始化 ViewModel
        DialogManager.getInstance().addCallback(this);
        viewModel = ViewModelProviders.of(this).get(GameViewModel.class);

        // 2. 订阅 ViewModel 的实时状态标题 (MVVM 数据流)
        viewModel.titleData.a(this, title -> {
            if (title != null) binding.titleBar.setTargetName(title);
        });

        // 3. UI 初始化
        UIHelper.fixStatusBar(binding.statusBarView);
        UIHelper.fixStatusBar(binding.headerView);
        UIHelper.fixStatusBar(binding.titleBar);
        AccountManager.getInstance().addListener(this);
        binding.refreshLayout.setEnabled(true);
        binding.refreshLayout.setColorSchemeColors(getResources().getColor(R.color.bg));
        binding.refreshLayout.setOnRefreshListener(this::loadGameUrl);
        binding.refreshLayout.setRefreshing(true);

        // 4. 解析 Intent 数据并更新到 ViewModel
        Intent intent = getIntent();
        try {
            String url = intent.getStringExtra("target_url");
            viewModel.urlData.a((url)); // LiveData 赋值

            GameInfo info = viewModel.gameInfoData.a(); // 获取现有 Info

            info.language = intent.getStringExtra("language");
            info.jid = intent.getStringExtra("jid");
            info.server = intent.getStringExtra("server");
            info.clientInfo = GameWebHelper.getClientInfo();

            // 更新 LiveData
            viewModel.gameInfoData.a((info));

            new StringBuilder("getLanguage:").append(info.language);
            new StringBuilder("jid:").append(info.jid);

            String nickName = intent.getStringExtra(("name"));
            viewModel.nameData.a(nickName);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            GameInfo info = viewModel.gameInfoData.a();
            info.gameToken = intent.getStringExtra("game_token");
            viewModel.gameInfoData.a((info));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String title = intent.getStringExtra("title");
            viewModel.titleData.a(title);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (viewModel == null || !isGameInitParamsValid(viewModel.gameInfoData.a(), viewModel.urlData.a(), viewModel.nameData.a())) {
            Toast.makeText(getApplicationContext(), R.string.pz, Toast.LENGTH_SHORT).show();
            finish();
        }

        // 5. Web 容器初始化
        WebView webView = binding.webView;
        if (webView != null) {
            gameCenterBridge = new GameCenterBridge(this);
            inGameBridge = new InGameBridge(this);
            LinkedHashMap<String, JsBridgeHandler> handlerMap = new LinkedHashMap<>();
            handlerMap.put("GameCenter", gameCenterBridge);
            handlerMap.put("InGame", inGameBridge);
            gameBridge = new JsGameBridge(this);

            webClient = new GameWebClient(new GameProgressListener() {
                @Override
                public void onVisibilityChanged(int visibility) {
                    if (binding == null) return;
                    binding.progressBar.setVisibility(visibility);
                }
                @Override
                public void onProgressChanged(int progress) {
                    if (binding == null) return;
                    binding.progressBar.setProgress(progress);
                }
            });
            GameWebHelper.setupWebView(webView, handlerMap, webClient, gameBridge);
        }

        loadGameUrl();

        binding.errorView.setListener(v -> {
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
        setupView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.binding == null || binding.webView == null) return;
        binding.webView.evaluateJavascript(String.format("javascript:%s()", "enterBackStage"), null);
        binding.webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.binding == null || binding.webView == null) return;
        binding.webView.onResume();
        binding.webView.evaluateJavascript(String.format("javascript:%s()", "exitEgretBackStage"), null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (gameBridge != null) gameBridge.callback = null;
        if (webClient != null) webClient.listener = null;
        AccountManager.getInstance().removeListener(this);
        DialogManager.getInstance().removeCallback(this);
        if (this.binding == null) return;
        UIHelper.fixWebViewLeak(binding.webView, binding.refreshLayout, gameCenterBridge, inGameBridge);
    }

    final void loadGameUrl() {
        WebView webView = binding.webView;
        if (webView == null) return;
        if (viewModel == null) return;
        webView.loadUrl(viewModel.urlData.a());
    }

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
    public final void onPageLoaded(String url) {
        if (this.binding == null) return;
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
        if (viewModel == null) return new GameInfo();
        return viewModel.gameInfoData.a();
    }

    @Override
    public final void sendAppInfo() {
        final WebView webView = binding.webView;
        if (webView == null) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (viewModel == null) return;
                webView.evaluateJavascript(GameWebHelper.buildJsCall("GetAppInfo", viewModel.gameInfoData.a()), new ValueCallback() {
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
            MiBuyCoinActivity.start(MiGameActivity.this, "game_" + viewModel.nameData.a());
        }
    }

    @Override
    public final void onEvent(GameEvent event) {
    }

    @Override
    public void onChange(VCProto.AccountInfo info) {
        if (this.binding == null) return;
        if (binding.webView != null) {
            binding.webView.evaluateJavascript(String.format("javascript:%s(%b)", "purBillingRes", true), null);
        }
    }

    @Override
    public final void onPayResult(String orderId, boolean success, String productId, boolean fromGame, String payPoint) {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.am;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
