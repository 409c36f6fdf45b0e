/*
 * Drives an Android chat screen that switches between a bot message list, a human conversation
 * list and an embedded WebView for settings, help, FAQ and VIP pages. onCreate writes the shared
 * ChatSession user info from fragment arguments. onViewCreated caches the root view and calls
 * initChat, which binds views by resource name and then either starts a ConnectTask thread or
 * opens a web page, depending on showType. Outgoing text and images are appended locally through
 * addMessage or addConversationMessage and sent on background threads as request objects wrapped
 * in CallbackTask. setChatState and the flags inConversation, showConversationButton, webShown and
 * showingConversation decide which list, buttons and badge are shown, and exitChat unwinds these
 * states before sending a logout request and finishing the activity.
 */
package app.chat.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.chat.model.AppContext;
import app.chat.config.ChatConfig;
import app.chat.config.FaqRepository;
import app.chat.model.ChatMessage;
import app.chat.model.UserInfo;
import app.chat.mqtt.ChatMqttClient;
import app.chat.request.impl.AliceMessageRequest;
import app.chat.request.impl.LogoutRequest;
import app.chat.request.impl.PrivateChatRequest;
import app.chat.model.ChatSession;
import app.chat.ui2.ChatBaseFragment;
import app.chat.ui2.ChatItemAdapter;
import app.chat.ui2.SoftKeyboardResizer;
import app.payment.PaymentIntentUtils;
import app.task.CallbackTask;
import app.task.ConnectTask;
import app.task.UploadTask;
import app.text.StringJoiner;
import app.util.CryptoUtil;
import app.util.DownloadHandler;
import app.util.ResourceHelper;

import com.jauker.widget.BadgeView;
import com.ljoy.chatbot.OPActivity;
import com.ljoy.chatbot.db.model.Faq;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatFragment extends ChatBaseFragment {
    public RelativeLayout webViewContainer = null;
    public WebView webView = null;
    public ImageButton conversationButton = null;
    public ImageButton sendButton = null;
    public EditText inputEdit = null;
    public ProgressBar mainProgressBar = null;
    public ProgressBar webProgressBar = null;
    public ListView messageList = null;
    public TextView titleView = null;
    public View rootView = null; //缓存Fragment view
    public Button goodButton = null;
    public Button badButton = null;
    public LinearLayout topActionBar = null;
    /**
     * True while the WebView container is showing; exitChat reads it to decide whether Back only
     * closes the page, and setChatState(3) is ignored while it is set.
     */
    public boolean webShown = false;
    /**
     * Pending callback from a WebView file chooser; onActivityResult answers it under request code
     * 1111 with the picked URIs, or with null when cancelled, and then clears it.
     */
    public ValueCallback<Uri[]> filePathCallback = null;
    public ImageButton albumButton = null;
    public ImageButton voiceButton = null;
    public RelativeLayout sendButtonContainer = null;

    public ImageView fullImageView = null;

    public RelativeLayout firstPanel = null;
    public RelativeLayout secondPanel = null;

    public ImageButton menuButton = null;
    public ImageButton messageButton = null;
    public ImageButton faqListButton = null;
    public FaqRepository faqRepository = null;
    public ChatConfig chatConfig = null;
    public Bundle arguments = null;

    /**
     * Set by initChat for showType 1 and 2, where a web page is the first screen; exitChat then
     * does not close that page as if it were a secondary one.
     */
    public boolean initialLoaded = false;
    public BadgeView badgeView = null;
    public boolean pendingShowFlag = false;
    /**
     * Bot-mode history rendered by refreshMessageList; exitChat also scans the comment statuses in
     * it to pick the rating sent with logout.
     */
    public ArrayList<ChatMessage> normalMessages = new ArrayList<ChatMessage>();
    /**
     * Human-conversation history rendered by refreshConversationList; the time of its last element
     * is stored as the last timestamp when the conversation is opened or evaluated.
     */
    public ArrayList<ChatMessage> conversationMessages = new ArrayList<ChatMessage>();
    /**
     * Pieces of the latest actionStr, split on '|' by parseActionAndReply and cleared whenever the
     * user sends text, as is replyStrings below.
     */
    public ArrayList<String> actionStrings = new ArrayList<String>();
    public ArrayList<String> replyStrings = new ArrayList<String>();
    /**
     * True while the conversation list is the active one; it chooses which add, refresh and send
     * method is used, and only setChatState changes it.
     */
    public boolean inConversation = false;
    /**
     * Set when the user opens the conversation from its button and cleared by showEvaluation;
     * while it is set, exitChat returns to the bot list instead of logging out.
     */
    public boolean showingConversation = false;
    /**
     * Whether the top conversation button should be visible; loadWebPage resets the chat state to
     * 0 when it is set.
     */
    public boolean showConversationButton = false;
    /**
     * Screen mode from the showType argument: 0 and 3 connect and show chat, 1 opens the settings
     * URL, 2 opens the help URL and 4 opens vipChatUrl.
     */
    public int showType = 0;
    /**
     * Local path of the picture chosen from the album, kept across the permission request so that
     * code 100 can retry uploadImage; uploadImage sets it back to null at its end.
     */
    public String pendingImagePath = null;
    /**
     * Set by chat state 3 so that the UI pass attaches the badge with the unread count to the
     * conversation button; cleared once the conversation is opened or evaluated.
     */
    public boolean pendingBadgeUpdate = false;
    public String shortcutUrl = "";
    /**
     * Set for the settings page and by the settings menu item; exitChat then closes or restores
     * the web page instead of following the chat flow.
     */
    public boolean fromSettingsMenu = false;
    public String defaultPlayerName = "default_player_elva";
    public String vipChatUrl = "";

    //语音相关
    public boolean voiceAvailable = false;



    /**
     * 判断当前是否可以发送消息
     *
     * @return 检查数据链是否可用，如果不可用弹出提示
     */
    public final boolean ensureConnected() {
        // Only the state "disconnect", in any letter case, blocks sending; every other state
        // string, including unknown ones, lets the caller go on.
        String state = ChatMqttClient.getInstance().getState();
        if (state.equalsIgnoreCase("disconnect")) {
            Context context = getActivity().getApplicationContext();
            Toast.makeText(context, getString(ResourceHelper.getResourceId(context, "string", "break_off_remind")), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    /**
     * 关上webView
     */
    public void hideWebView() {
        // Posted to the UI thread because callers may be on worker threads; the menu button is
        // hidden together with the page.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webViewContainer.setVisibility(View.GONE);
                webShown = false;
                menuButton.setVisibility(View.GONE);
            }
        });
    }


    /**
     * 关闭软键盘
     */
    public void hideKeyboard() {
        // 关闭系统输入法
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method is active and some view holds focus,
        // because the window token comes from the focused view; the edit text loses focus in
        // either case.
        if (imm.isActive()) {
            inputEdit.clearFocus();
            if (getActivity().getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    /**
     * 显示或隐藏FAQ列表按钮
     * @param visible 是否可见
     */
    public void setFaqButtonVisible(final boolean visible) {
        // Skipped while the fragment is detached; visibility is written only when it changes, and
        // any exception from unbound views is swallowed.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (visible) {
                            if (faqListButton.getVisibility() != View.VISIBLE) {
                                faqListButton.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (faqListButton.getVisibility() != View.GONE) {
                                faqListButton.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception ignored) {

                    }
                }
            });
        }
    }


    /**
     * 启用或禁用上方的Conversation按钮
     * @param enabled
     */
    public void setConversationButtonEnabled(final boolean enabled) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        conversationButton.setEnabled(enabled);
                        if (enabled) {
                            conversationButton.setAlpha(1f);
                            badgeView.setAlpha(1f);
                        } else {
                            // Alpha 0 makes the button and its badge invisible while they keep
                            // their place in the layout, and setEnabled(false) stops clicks on the
                            // button.
                            conversationButton.setAlpha(0f);
                            badgeView.setAlpha(0f);
                        }
                    } catch (Exception ignored) {

                    }
                }
            });
        }
    }


    /**
     * @param show 输入框、相册、发送与语音按钮的显示隐藏操作
     */
    public void setInputVisible(final boolean show) {
        // Hiding also closes the keyboard first; the voice button is shown only when
        // voiceAvailable, but it is always hidden together with the rest.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (show) {
                    if (inputEdit.getVisibility() != View.VISIBLE)
                        inputEdit.setVisibility(View.VISIBLE);
                    if (albumButton.getVisibility() != View.VISIBLE)
                        albumButton.setVisibility(View.VISIBLE);
                    if (sendButton.getVisibility() != View.VISIBLE)
                        sendButton.setVisibility(View.VISIBLE);
                    if (voiceAvailable) {
                        if (voiceButton.getVisibility() != View.VISIBLE) {
                            voiceButton.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    hideKeyboard();
                    if (inputEdit.getVisibility() != View.GONE)
                        inputEdit.setVisibility(View.GONE);
                    if (albumButton.getVisibility() != View.GONE)
                        albumButton.setVisibility(View.GONE);
                    if (sendButton.getVisibility() != View.GONE)
                        sendButton.setVisibility(View.GONE);
                    if (voiceButton.getVisibility() != View.GONE)
                        voiceButton.setVisibility(View.GONE);

                }
            }
        });

    }

    /**
     * 初始化所有button绑定的click监听事件
     */
    public final void bindViews() {
        // The title, back, message, conversation, FAQ and menu views are looked up on the activity
        // window, while content widgets come from rootView, so onViewCreated must have set
        // rootView before this runs. Each id is resolved by name through ResourceHelper at run
        // time.
        int id = ResourceHelper.getResourceId(getActivity(), "id", "ab__main_title_op");
        titleView = (TextView) getActivity().findViewById(id);
        titleView.setText(ChatSession.getInstance().getTitleInfo().getTitle());

        id = ResourceHelper.getResourceId(getActivity(), "id", "ab__progress_main");
        mainProgressBar = (ProgressBar) rootView.findViewById(id);
        mainProgressBar.setVisibility(View.GONE);

        // title
        id = ResourceHelper.getResourceId(getActivity(), "id", "ab__title_op");
        RelativeLayout titleLayout = (RelativeLayout) getActivity().findViewById(id);

        // reply buttons
        id = ResourceHelper.getResourceId(getActivity(), "id", "ab__reply_layout");
        LinearLayout replyLayout = (LinearLayout) rootView.findViewById(id);

        // webview
        id = ResourceHelper.getResourceId(getActivity(), "id", "ab__webview_container");
        webViewContainer = (RelativeLayout) rootView.findViewById(id);
        id = ResourceHelper.getResourceId(getActivity(), "id", "ab__webview_main");
        webView = (WebView) rootView.findViewById(id);

        id = ResourceHelper.getResourceId(getActivity(), "id", "ab__msg_web_progress");
        webProgressBar = (ProgressBar) rootView.findViewById(id);
        webProgressBar.setVisibility(View.GONE);
        // webView加载进度条
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // Progress of 80 or more hides the bar and anything below shows it, e.g. 45 shows
                // it and 90 hides it; setupWebView later replaces this client with
                // ChatChromeClient.
                if (80 <= progress) {
                    if (View.GONE != webProgressBar.getVisibility())
                        webProgressBar.setVisibility(View.GONE);
                } else {
                    if (webProgressBar.getVisibility() != View.VISIBLE)
                        webProgressBar.setVisibility(View.VISIBLE);
                }
            }
        });


        id = ResourceHelper.getResourceId(getActivity(), "id", "ab__action_bar_top");
        topActionBar = (LinearLayout) rootView.findViewById(id);
        // The top action bar starts empty each time the views are bound.
        topActionBar.removeAllViewsInLayout();

        //message list
        id = ResourceHelper.getResourceId(getActivity(), "id", "ab__msg_list");
        messageList = (ListView) rootView.findViewById(id);

        //back button
        id = ResourceHelper.getResourceId(getActivity(), "id", "ab__btn_back_op");
        ImageButton backButton = (ImageButton) getActivity().findViewById(id);

        // message button
        id = ResourceHelper.getResourceId(getActivity(), "id", "ab__btn_msg_op");
        messageButton = (ImageButton) getActivity().findViewById(id);
        messageButton.setVisibility(View.GONE);

        id = ResourceHelper.getResourceId(getActivity(), "id", "ab__btn_conversation_op");
        conversationButton = (ImageButton) getActivity().findViewById(id);
        // This posts to the UI thread and uses badgeView, which onViewCreated creates before
        // initChat calls bindViews.
        setConversationButtonEnabled(false);

        // FAQ列表按钮
        id = ResourceHelper.getResourceId(getActivity(), "id", "ab__btn_faqlist");
        faqListButton = (ImageButton) getActivity().findViewById(id);

        conversationButton.getVisibility();
        // 菜单按钮
        id = ResourceHelper.getResourceId(getActivity(), "id", "ab__btn_manu_op");
        menuButton = (ImageButton) getActivity().findViewById(id);
        menuButton.setVisibility(View.GONE);

        // 发送按钮
        id = ResourceHelper.getResourceId(getActivity(), "id", "ab__input_send_btn");
        sendButton = (ImageButton) rootView.findViewById(id);
        sendButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        RelativeLayout btnLayout = (RelativeLayout) rootView.findViewById(ResourceHelper.getResourceId(getActivity(), "id", "ab__input_send_btnParent"));
        sendButtonContainer = btnLayout;
        // Clicks are taken on the container around the send button; onSendMsgClick still checks
        // whether the button itself is enabled.
        sendButtonContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onSendMsgClick(view);
            }
        });

        // 相册按钮
        id = ResourceHelper.getResourceId(getActivity(), "id", "ab__open_album");
        albumButton = (ImageButton) rootView.findViewById(id);

        fullImageView = (ImageView) rootView.findViewById(ResourceHelper.getResourceId(getActivity(), "id", "imageViewFull"));
        firstPanel = (RelativeLayout) rootView.findViewById(ResourceHelper.getResourceId(getActivity(), "id", "rl_id1"));
        secondPanel = (RelativeLayout) rootView.findViewById(ResourceHelper.getResourceId(getActivity(), "id", "rl_id2"));

        // Tapping the full-screen image closes it and shows the first panel again in place of the
        // second.
        fullImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullImageView.getVisibility() == View.VISIBLE) {
                    firstPanel.setVisibility(View.VISIBLE);
                    secondPanel.setVisibility(View.GONE);
                    fullImageView.setVisibility(View.GONE);
                }
            }
        });


        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOpenAlbum(view);
            }
        });

        // 语音按钮
        id = ResourceHelper.getResourceId(getActivity(), "id", "ab__chat_word_voice");
        voiceButton = (ImageButton) rootView.findViewById(id);
        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onChangeWordVoice(view);
            }
        });

        // 好评按钮
        id = ResourceHelper.getResourceId(getActivity(), "id", "ab__reply_good");
        goodButton = (Button) rootView.findViewById(id);
        goodButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onGoodClick(view);
            }
        });

        // 差评按钮
        id = ResourceHelper.getResourceId(getActivity(), "id", "ab__reply_bad");
        badButton = (Button) rootView.findViewById(id);
        badButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBadClick(view);
            }
        });

        // 语音输入
        int size = 0;
        // Voice input is offered only if at least one installed activity answers
        // ACTION_RECOGNIZE_SPEECH; a null or empty result leaves size at 0 and hides the button.
        PackageManager pm = getActivity().getPackageManager();
        List<ResolveInfo> activities = pm.queryIntentActivities(
                new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
        if ((null != activities) && (0 < activities.size())) {
            size = activities.size();
        }
        boolean voiceIsAvailable = (0 != size);
        if (voiceIsAvailable) {
            voiceAvailable = true;
            voiceButton.setVisibility(View.VISIBLE);
        } else {
            voiceButton.setVisibility(View.GONE);
        }


        WindowManager wm = (WindowManager) getActivity().getWindowManager();

        int wmWidth = wm.getDefaultDisplay().getWidth();
        int wmHeight = wm.getDefaultDisplay().getHeight();

        // 输入框
        id = ResourceHelper.getResourceId(getActivity(), "id", "ab__bottom_area");
        RelativeLayout bottomLayout = (RelativeLayout) rootView.findViewById(id);
        id = ResourceHelper.getResourceId(getActivity(), "id", "ab__input_edit");
        inputEdit = (EditText) rootView.findViewById(id);
        inputEdit.addTextChangedListener(new TextWatcher() {
            // 记录改变前的的输入框内容
            private CharSequence lastText;
            private boolean overLimit;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSendButton();
            }

            @Override
            public void afterTextChanged(Editable str) {
                try {
                    // 获取光标位置
                    int selectionStart = inputEdit.getSelectionStart();
                    int selectionEnd = inputEdit.getSelectionEnd();

                    Context context = getActivity().getApplicationContext();
                    // The toast and red text fire once when the length passes
                    // AppContext.maxLength; overLimit then stops repeats until the length drops
                    // below 200, which restores black text and rearms the warning.
                    if (AppContext.maxLength < lastText.length() && !overLimit) {
                        Toast toast = Toast.makeText(context, String.format(getString(ResourceHelper.getResourceId(context, "string", "no_more_than_chars")), AppContext.maxLength), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        inputEdit.setTextColor(0xFFFF0000);
                        overLimit = true;
                    }
                    if (200 > lastText.length()) {
                        overLimit = false;
                        inputEdit.setTextColor(0xFF000000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Sets the initial enabled state, so an empty box starts with a disabled send button.
        updateSendButton();
    }


    /**
     * 在webView中加载url，method为1时以POST方式提交param
     */
    public void loadWebPage(final String url, final String param, final int method) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Opening a page while the conversation button is shown drops back to chat state
                // 0, which hides that button and its badge.
                if (showConversationButton) {
                    setChatState(0);
                }

                SoftKeyboardResizer resoterHeight = new SoftKeyboardResizer(getActivity());
                setupWebView(false, "");
                // Method 1 posts the bytes of param in the platform default charset; any other
                // value issues a GET and ignores param.
                if (1 == method) {
                    webView.postUrl(url, param.getBytes());
                } else {
                    webView.loadUrl(url);
                }
            }
        });
    }

    /**
     * 打开网页，不缓存
     */
    public void openWebPage(final String url, final String param, final int method) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SoftKeyboardResizer resoterHeight = new SoftKeyboardResizer(getActivity());
                // Unlike setupWebView, this registers no JavaScript bridge and always bypasses the
                // cache; the client below keeps followed links inside this WebView.
                webViewContainer.setVisibility(View.VISIBLE);
                webShown = true;
                webView.requestFocus();

                WebSettings settings = webView.getSettings();
                settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                settings.setAppCacheEnabled(false);
                settings.setAllowFileAccess(false);
                settings.setAllowContentAccess(false);

                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setDomStorageEnabled(true);
                webView.setBackgroundColor(Color.WHITE);

                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // 转发WebView中的超链接为自身Activity
                        view.loadUrl(url);
                        return true;
                    }
                });
                webView.setDownloadListener(new DownloadHandler(getActivity()));

                if (1 == method) {
                    webView.postUrl(url, param.getBytes());
                } else {
                    webView.loadUrl(url);
                }
            }
        });
    }

    /**
     * Methods exposed to page JavaScript under the name ElvaAppSDK; only setupWebView registers
     * this bridge.
     */
    public class JsBridge {
        //used to send js message to java
        @JavascriptInterface
        public void toEvaluation(String res) {
            // The target fragment is the one registered in PaymentIntentUtils, not necessarily
            // this instance, and nothing happens when none is registered. The exit is queued with
            // webView.post so that it runs on the UI thread after showEvaluation has switched to
            // conversation state.
            final ChatFragment cf = PaymentIntentUtils.getCurrentChat();

            if (cf != null) {
                cf.showEvaluation();
                webView.post(new Runnable() {
                    public void run() {
                        ChatFragment cf = PaymentIntentUtils.getCurrentChat();
                        if (cf != null) {
                            cf.exitChat(false);
                        }
                    }
                });
            }
        }

        @JavascriptInterface
        public void toastMessage(String text) {
            // Shows whatever text the page passes as a long toast.
            Context context = getActivity().getApplicationContext();
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shared setup for FAQ and generic pages: it shows the container, turns off file and content
     * access, turns on JavaScript and the ElvaAppSDK bridge, and accepts cookies. suppressProgress
     * is handed to ChatChromeClient so that stored FAQ HTML renders without the progress bar.
     */
    public final void setupWebView(boolean suppressProgress, final String titleName) {
        // 关闭系统输入法
        hideKeyboard();
        if (webProgressBar.getVisibility() != View.GONE) {
            webProgressBar.setVisibility(View.GONE);
        }
        if (View.VISIBLE != webViewContainer.getVisibility()) {
            webViewContainer.setVisibility(View.VISIBLE);
        }
        webShown = true;
        webView.requestFocus();

        WebSettings settings = webView.getSettings();
        // titleName selects the cache mode and a second address to load in onPageFinished; callers
        // here pass "", which takes the no-cache branch and loads nothing extra.
        if (titleName == null || titleName == "") {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.getSettings().setAppCacheEnabled(false);
        } else if (titleName != null && titleName != "") {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            webView.getSettings().setAppCacheEnabled(true);
        }
        webView.getSettings().setAllowFileAccess(false);
        settings.setSupportZoom(false);

        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setBackgroundColor(Color.WHITE);
        webView.addJavascriptInterface(new JsBridge(), "ElvaAppSDK");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 转发WebView中的超链接为自身Activity
                view.loadUrl(url);
                // Pages reached through a link get a fresh ChatChromeClient with progress shown,
                // even if the first page suppressed it.
                view.setWebChromeClient(new ChatChromeClient(false));
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // 页面加载完成后再加载titleName指定的地址
                if (titleName != null && titleName != "") {
                    view.loadUrl(titleName);
                }
            }
        });
        // webView加载进度条
        webView.setWebChromeClient(new ChatChromeClient(suppressProgress));
        webView.setDownloadListener(new DownloadHandler(getActivity()));
        CookieManager.getInstance().setAcceptCookie(true);
    }

    /**
     * Progress and file-chooser handler for the WebView; it writes the fragment's webProgressBar
     * and filePathCallback.
     */
    public class ChatChromeClient extends WebChromeClient {
        public boolean suppressProgress;

        public ChatChromeClient(boolean b) {
            suppressProgress = b;
        }

        public void onProgressChanged(WebView view, int progress) {
            if (suppressProgress) {
                return;
            }

            // Same 80 percent threshold as the client installed in bindViews.
            if (80 <= progress) {
                if (View.GONE != webProgressBar.getVisibility())
                    webProgressBar.setVisibility(View.GONE);
            } else {
                if (webProgressBar.getVisibility() != View.VISIBLE)
                    webProgressBar.setVisibility(View.VISIBLE);
            }
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallbackNew, FileChooserParams fileChooserParams) {
            // A chooser that is still waiting is answered with null before the new callback is
            // stored, so the earlier page request is not left pending.
            if (ChatFragment.this.filePathCallback != null) {
                ChatFragment.this.filePathCallback.onReceiveValue(null);
                ChatFragment.this.filePathCallback = null;
            }
            ChatFragment.this.filePathCallback = filePathCallbackNew;

            Intent intent = fileChooserParams.createIntent();
            try {
                // The result returns to onActivityResult as request code 1111; if no activity can
                // handle the chooser intent, the callback is dropped and false tells the WebView
                // that no chooser opened.
                startActivityForResult(intent, 1111);
            } catch (ActivityNotFoundException e) {
                ChatFragment.this.filePathCallback = null;
                return false;
            }
            return true;
        }
    }

    /**
     * 更新发送消息按钮
     */
    public final void updateSendButton() {
        String inputStr = inputEdit.getText().toString();
        // The length counts trimmed text, so "   " gives 0 and disables sending; text longer than
        // AppContext.maxLength also disables it.
        int strLen = inputStr.trim().length();
        if ((0 == strLen) || (AppContext.maxLength < strLen)) {
            // Alpha changes only when the enabled state actually flips: 80 of 255 dims the
            // disabled button and 255 restores it.
            if (sendButton.isEnabled()) {
                sendButton.setEnabled(false);
                sendButton.getBackground().setAlpha(80);
            }
        } else {
            if (!sendButton.isEnabled()) {
                sendButton.setEnabled(true);
                sendButton.getBackground().setAlpha(255);
            }
        }
    }

    public void hideProgress() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mainProgressBar != null && View.GONE != mainProgressBar.getVisibility()) {
                    mainProgressBar.setVisibility(View.GONE);
                }
            }
        });
    }


    public void hideTopBar() {
        topActionBar.setVisibility(View.GONE);
    }

    public void parseActionAndReply(String actionStr, String replyStr) {
        // Each list is replaced only when its string is non-empty; the pipe is escaped for the
        // regex, so "a|b|c" gives three entries. A null or empty string leaves the previous
        // entries in place.
        if (null != actionStr && !actionStr.equals("")) {
            String actionArray[] = actionStr.split("\\|");
            actionStrings.clear();
            for (int i = 0; i < actionArray.length; i++) {
                actionStrings.add(actionArray[i]);
            }
        }
        if (null != replyStr && !replyStr.equals("")) {
            String replyArray[] = replyStr.split("\\|");
            replyStrings.clear();
            for (int i = 0; i < replyArray.length; i++) {
                replyStrings.add(replyArray[i]);
            }
        }
    }

    /**
     * 添加机器人消息
     *
     * @param msg 消息内容
     */
    public void postBotMessage(final Map<String, String> msg) {
        // addMessage touches views and lists, so the map is handed to AddBotMessageTask on the UI
        // thread.
        getActivity().runOnUiThread(new AddBotMessageTask(this, msg));
    }


    public final void refreshConversationList() {
        // Does nothing while the bot list is active, so a message added here is stored but not
        // shown until this list becomes active and is refreshed.
        if (false == inConversation) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A new adapter is built on every refresh, so the whole list is rendered
                    // again; exceptions, such as those from unbound views, are swallowed.
                    messageList.setAdapter(new ChatItemAdapter(getActivity(), conversationMessages));
                    messageList.setSelection(130);
                } catch (Exception ignored) {

                }
            }
        });
    }

    public final void refreshMessageList() {
        if (true == inConversation) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    messageList.setAdapter(new ChatItemAdapter(getActivity(), normalMessages));
                    messageList.setSelection(130);
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * @param state 0 机器人，1 显示会话按钮，2 会话，3 有未读消息
     */
    public void setChatState(final int state) {
        int chatState = state;
        // Negative values are clamped to 0; values above 3 fall into the final branch and act like
        // 2.
        if (0 > chatState) {
            chatState = 0;
        }
        if (chatState == 0) {
            inConversation = false;
            showConversationButton = false;
        } else if (chatState == 1) {
            // With an active conversation, state 1 becomes state 3: the unread count is raised to
            // at least 1 (0 becomes 1, 4 stays 4) so the badge has a number, and the method
            // returns after the recursive call.
            if (ChatSession.getInstance().hasActiveConversation()) {
                ChatSession chatSession = ChatSession.getInstance();
                int viewingIndex = chatSession.getUnreadCount();
                if (0 == viewingIndex) {
                    viewingIndex = 1;
                }
                chatSession.setUnreadCount(viewingIndex);
                setChatState(3);
                return;
            } else {
                inConversation = false;
                showConversationButton = true;
            }
        } else if (chatState == 3) {
            // While a web page is shown, state 3 is ignored entirely and leaves the flags and the
            // badge unchanged.
            if (webShown) {
                return;
            }
            inConversation = false;
            showConversationButton = true;
            pendingBadgeUpdate = true;
        } else {
            // State 2, and any value above 3, enters the conversation and clears the unread count.
            inConversation = true;
            showConversationButton = false;
            ChatSession.getInstance().setUnreadCount(0);
        }
        // Flags change on the calling thread; only the view updates are posted, and they are
        // skipped when the fragment is detached.
        if (getActivity() != null) {
            final int s = chatState;
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        if (s == 3) {
                            if (badgeView.getVisibility() == View.GONE)
                                badgeView.setVisibility(View.VISIBLE);
                        } else {
                            if (badgeView.getVisibility() == View.VISIBLE)
                                badgeView.setVisibility(View.GONE);
                        }
                        albumButton.setVisibility(View.VISIBLE);
                        if (messageButton.getVisibility() == View.VISIBLE) {
                            messageButton.setVisibility(View.GONE);
                        }

                        if (showConversationButton) {
                            int visibility = conversationButton.getVisibility();
                            if (View.GONE == visibility)
                                conversationButton.setVisibility(View.VISIBLE);
                            // The badge is bound only when state 3 requested it and the button has
                            // no animation; its number is read from ChatSession when the UI pass
                            // runs.
                            if (pendingBadgeUpdate && (null == conversationButton.getAnimation())) {
                                badgeView.setTargetView(conversationButton);
                                badgeView.setBadgeCount(ChatSession.getInstance().getUnreadCount());
                            }
                        } else {
                            int visibility = conversationButton.getVisibility();
                            if (View.VISIBLE == visibility)
                                conversationButton.setVisibility(View.GONE);
                        }
                    } catch (Exception ignored) {

                    }

                }
            });
        }
    }

    public final void initChat() {
        // bindViews runs in every handled case before any view is used; showType 4 is handled in
        // onViewCreated instead, and other values bind nothing.
        switch (showType) {
            case 0:
                bindViews();
                mainProgressBar.setVisibility(View.VISIBLE);
                // ConnectTask runs off the UI thread, with argument 0 for showType 0 and 1 for
                // showType 3.
                new Thread(new ConnectTask(0), "窗口一").start();
                break;
            case 1:
                fromSettingsMenu = true;
                String customUrl = shortcutUrl;
                bindViews();
                initialLoaded = true;
                // ChatMqttClient builds the settings URL from shortcutUrl, and the page opens
                // without cache.
                String urlSetting = ChatMqttClient.getSettingUrl(customUrl);
                openWebPage(urlSetting, "", 0);
                break;
            case 2:
                bindViews();
                initialLoaded = true;
                String helpUrl = ChatMqttClient.getHelpUrl();
                openWebPage(helpUrl, "", 0);
                break;
            case 3:
                bindViews();
                mainProgressBar.setVisibility(View.VISIBLE);
                new Thread(new ConnectTask(1), "窗口一").start();
                break;
            default:
                break;
        }
    }

    /**
     * 弹出一个带单按钮对话框
     *
     * @param msg         说明语
     * @param btnName     按钮名称
     * @param yesListener 按钮响应函数
     */
    public final void showDialog(String msg, String btnName, DialogInterface.OnClickListener yesListener) {
        // The dialog has only a positive button; dismissing it another way does not call
        // yesListener.
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setMessage(msg)
                .setPositiveButton(btnName, yesListener)
                .create();
        dialog.show();
    }


    /**
     * Builds a ChatMessage from a reply map for the conversation list, with GMName, when present,
     * replacing fromName. Message type 1 marks an incoming reply: its comment status, start text,
     * up to two links and action buttons are read and the top bar is hidden. commentStatus and
     * startFlag go through Integer.parseInt, so non-numeric values throw NumberFormatException.
     */
    public void addConversationMessage(String fromName, String playerName, Map<String, String> msgMap, int msgType) {
        ChatMessage msg = new ChatMessage();
        msg.setFromName(fromName);
        if (msgMap.containsKey("GMName")) {
            msg.setFromName(msgMap.get("GMName"));
        }
        if (msgMap.containsKey("timeStamp")) {
            msg.setTime(msgMap.get("timeStamp"));
            msg.setMsgId(msgMap.get("timeStamp"));
        }
        // playerName must not be null; an empty one leaves the recipient unset.
        if (!playerName.equals("")) {
            msg.setToName(playerName);
        }
        if (1 == msgType) {
            if (msgMap.containsKey("commentStatus")) {
                msg.setCommentStatus(Integer.parseInt(msgMap.get("commentStatus")));
            } else {
                msg.setCommentStatus(0);
            }

            if (msgMap.containsKey("startFlag") && msgMap.containsKey("startStr")) {
                msg.setStartFlag(Integer.parseInt(msgMap.get("startFlag")));
                msg.setStartStr(msgMap.get("startStr"));
            } else {
                msg.setStartFlag(0);
            }
            String urlTitle = msgMap.get("urlTitle");
            String urlContent = msgMap.get("urlContent");
            // A link needs both a non-empty title and non-empty content, e.g. urlTitle "Help"
            // without urlContent sets no link.
            if ((null != urlTitle && !urlTitle.equals("")) && (null != urlContent && !urlContent.equals(""))) {
                msg.setUrlFlag(1);
                msg.setUrlTitle(urlTitle);
                msg.setUrlContent(urlContent);
            }

            String url2Title = msgMap.get("url2Title");
            String url2Content = msgMap.get("url2Content");
            String url2Type = msgMap.get("url2Type");
            String url2Id = msgMap.get("url2Id");
            // Unlike addMessage, the second link here neither requires nor stores url2Type.
            if ((null != url2Title && !url2Title.equals("")) && (null != url2Content && !url2Content.equals(""))) {
                msg.setUrl2Flag(1);
                msg.setUrl2Title(url2Title);
                msg.setUrl2Content(url2Content);
                msg.setUrl2Id(url2Id);
            }
            String actionStr = msgMap.get("actionStr");
            String replyStr = msgMap.get("replyStr");
            parseActionAndReply(actionStr, replyStr);

            hideTopBar();
        }

        // Action buttons are attached for any message type when both strings are present and
        // non-empty.
        if (msgMap.containsKey("actionStr") && msgMap.containsKey("replyStr")) {
            String actionStr = msgMap.get("actionStr");
            String replyStr = msgMap.get("replyStr");
            if ((!actionStr.equals("")) && (!replyStr.equals(""))) {
                msg.setActionFlag(1);
                msg.setActionText(actionStr);
                msg.setReplyText(replyStr);
            }
        }

        msg.setContent(msgMap.get("msg"));

        if (msgMap.containsKey("imgFlag")) {
            msg.setImgFlag(1);
            if (msg.getContent().startsWith("file://")) {
                msg.setLocalFile(true);
            }
        }

        msg.setMessageType(msgType);
        // The message is appended even when the conversation is not active;
        // refreshConversationList redraws only when it is.
        conversationMessages.add(msg);
        refreshConversationList();
    }


    /**
     * Bot-list counterpart of addConversationMessage: it never reads GMName, and sets the second
     * link only when url2Type is also non-empty, e.g. a map with url2Title and url2Content but no
     * url2Type gets no second link.
     */
    public void addMessage(String fromName, String playerName, Map<String, String> msgMap, int msgType) {
        ChatMessage msg = new ChatMessage();
        msg.setFromName(fromName);
        if (msgMap.containsKey("timeStamp")) {
            msg.setTime(msgMap.get("timeStamp"));
            msg.setMsgId(msgMap.get("timeStamp"));
        }

        if (!playerName.equals("")) {
            msg.setToName(playerName);
        }
        if (1 == msgType) {
            if (msgMap.containsKey("commentStatus")) {
                msg.setCommentStatus(Integer.parseInt(msgMap.get("commentStatus")));
            } else {
                msg.setCommentStatus(0);
            }
            if (msgMap.containsKey("startFlag") && msgMap.containsKey("startStr")) {
                msg.setStartFlag(Integer.parseInt(msgMap.get("startFlag")));
                msg.setStartStr(msgMap.get("startStr"));
            } else {
                msg.setStartFlag(0);
            }

            String urlTitle = msgMap.get("urlTitle");
            String urlContent = msgMap.get("urlContent");
            if ((null != urlTitle && !urlTitle.equals("")) && (null != urlContent && !urlContent.equals(""))) {
                msg.setUrlFlag(1);
                msg.setUrlTitle(urlTitle);
                msg.setUrlContent(urlContent);
            }

            String url2Title = msgMap.get("url2Title");
            String url2Content = msgMap.get("url2Content");
            String url2Type = msgMap.get("url2Type");
            String url2Id = msgMap.get("url2Id");
            if ((null != url2Title && !url2Title.equals("")) && (null != url2Content && !url2Content.equals("")) && (null != url2Type && !url2Type.equals(""))) {
                msg.setUrl2Flag(1);
                msg.setUrl2Title(url2Title);
                msg.setUrl2Content(url2Content);
                msg.setUrl2Id(url2Id);
                msg.setUrl2Type(url2Type);
            }

            String actionStr = msgMap.get("actionStr");
            String replyStr = msgMap.get("replyStr");
            parseActionAndReply(actionStr, replyStr);

            hideTopBar();
        }

        if (msgMap.containsKey("actionStr") && msgMap.containsKey("replyStr")) {
            String actionStr = msgMap.get("actionStr");
            String replyStr = msgMap.get("replyStr");
            if ((!actionStr.equals("")) && (!replyStr.equals(""))) {
                msg.setActionFlag(1);
                msg.setActionText(actionStr);
                msg.setReplyText(replyStr);
            }
        }

        msg.setContent(msgMap.get("msg"));
        if (msgMap.containsKey("imgFlag")) {
            msg.setImgFlag(1);
            if (msg.getContent().startsWith("file://")) {
                msg.setLocalFile(true);
            }
        }
        msg.setMessageType(msgType);
        // Appended to the bot list; refreshMessageList redraws only outside conversation mode.
        normalMessages.add(msg);
        refreshMessageList();
    }


    /**
     * With isPath true, pendingImagePath is re-encoded as a downscaled PNG in an upload folder;
     * with false, the file at pendingImagePath is sent as it is. Either way a file over 2000 KB
     * (bytes divided by 1000) is refused with a toast; otherwise UploadTask starts on a thread and
     * a local image message is added to the active list.
     */
    public final void uploadImage(boolean isPath) {
        File file;
        if (isPath) {
            // get file path
            String filepath = pendingImagePath;
            Bitmap bitmap = null;
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // The first decode reads only the dimensions, so the sample size is known before any
            // pixels are allocated.
            opts.inJustDecodeBounds = true;
            bitmap = BitmapFactory.decodeFile(filepath, opts);

            // calculateInSampleSize gets a 2000 by 2000 target, and ARGB_4444 stores two bytes per
            // pixel instead of four.
            opts.inSampleSize = CryptoUtil.calculateInSampleSize(opts, 2000, 2000);
            opts.inPreferredConfig = Bitmap.Config.ARGB_4444;
            opts.inJustDecodeBounds = false;

            try {
                bitmap = BitmapFactory.decodeFile(filepath, opts);
                // A null bitmap means the file could not be decoded as an image; the user sees a
                // toast and nothing is uploaded.
                if (bitmap == null) {
                    Context context = getActivity().getApplicationContext();
                    Toast toast = Toast.makeText(context, getString(ResourceHelper.getResourceId(context, "string", "no_png_upload")), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                int size = bitmap.getAllocationByteCount() / 1024;
            } catch (OutOfMemoryError e) {
                return;
            }

            // The file name is the user id, an underscore, the current milliseconds and .png, so
            // uploads made at different milliseconds get distinct names.
            String imgFilePath = StringJoiner.withExtension(
                    ChatSession.getInstance().getUserInfo().getId()
                            + "_"
                            + Long.toString(System.currentTimeMillis()),
                    ".png");
            String parentFilePath = Environment.getExternalStorageDirectory() + "/ElvaUploadImg/";
            File f = new File(parentFilePath);
            // If the folder on external storage cannot be created, the app's internal files
            // directory is used instead.
            if (!f.exists()) {
                f.mkdir();
                if (!f.exists()) {
                    parentFilePath = getActivity().getApplicationContext().getFilesDir() + "/ElvaUploadImg/";
                    f = new File(parentFilePath);
                    if (!f.exists()) {
                        f.mkdir();
                    }
                }
            }

            file = new File(parentFilePath, imgFilePath);
            try {
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);
                if (bitmap.compress(Bitmap.CompressFormat.PNG, 10, fos)) {
                    fos.flush();
                    fos.close();
                }
                bitmap.recycle();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            file = new File(pendingImagePath);
        }
        // Example: a 2,500,000-byte file gives 2500 > 2000 and is refused, while 1,800,000 bytes
        // gives 1800 and is uploaded.
        long size = file.length();
        long maxSize = 2000;
        if ((size / 1000L) > maxSize) {
            Context context = getActivity().getApplicationContext();
            Toast toast = Toast.makeText(context, getString(ResourceHelper.getResourceId(context, "string", "smaller_picture")), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            UploadTask task = new UploadTask(getActivity(), file);
            new Thread(task, "窗口一").start();

            UserInfo userInfo = ChatSession.getInstance().getUserInfo();
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("imgFlag", "1");
            hashMap.put("msg", StringJoiner.startingWith("file://").append(file.getAbsolutePath()).toString());
            if (inConversation) {
                addConversationMessage(userInfo.getName(), userInfo.getPlayerName(), hashMap, 0);
            }
            else {
                addMessage(userInfo.getName(), userInfo.getPlayerName(), hashMap, 0);
            }
            hideKeyboard();
        }
        // Cleared after both branches of the size check, so a refused image has to be chosen
        // again.
        pendingImagePath = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == getActivity().RESULT_OK) {
            if (requestCode == 1) {
                // On API 23 and later without storage permission, the chosen path is saved first
                // and permission is requested with code 100, whose grant calls uploadImage(true)
                // on that path; a rationale dialog comes first when the system asks for one.
                if (23 <= Build.VERSION.SDK_INT) {
                    if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        try {
                            pendingImagePath = CryptoUtil.getPathFromUri(getActivity(), data.getData());
                        } catch (Exception e) {
                            pendingImagePath = null;
                        }
                        if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            showDialog(getString(ResourceHelper.getResourceId(getActivity().getApplicationContext(), "string", "permission_denied_message")),
                                    "OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            if (23 <= Build.VERSION.SDK_INT) {
                                                String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                                requestPermissions(permissions, 100);
                                            }
                                        }
                                    });
                            return;
                        }

                        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        requestPermissions(permissions, 100);
                        return;
                    }
                }
                Uri uri = data.getData();
                try {
                    pendingImagePath = CryptoUtil.getPathFromUri(getActivity(), uri);
                } catch (Exception e) {
                    Context context = getActivity().getApplicationContext();
                    Toast toast = Toast.makeText(context, getString(ResourceHelper.getResourceId(context, "string", "no_png_upload")), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                // A URI that resolves to no file path cannot be read from disk, so it is refused
                // in the same way as a conversion error.
                if (null == pendingImagePath) {
                    Context context = getActivity().getApplicationContext();
                    Toast toast = Toast.makeText(context, getString(ResourceHelper.getResourceId(context, "string", "no_png_upload")), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                if (23 <= Build.VERSION.SDK_INT) {
                    if (!(Environment.getExternalStorageState().equals(
                            android.os.Environment.MEDIA_MOUNTED))) {
                        Context context = getActivity().getApplicationContext();
                        Toast toast = Toast.makeText(context, getString(ResourceHelper.getResourceId(context, "string", "no_png_upload")), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        return;
                    }
                }
                try {
                    File rootPath = Environment.getExternalStorageDirectory();
                    String canonicalPath = rootPath.getCanonicalPath();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                File temp = new File(pendingImagePath);
                // The original may be up to 4000 KB here, twice the 2000 KB limit applied after
                // re-encoding; e.g. 3,500,000 bytes passes this check.
                if ((temp.length() / 1000L) > 4000) {
                    Context context = getActivity().getApplicationContext();
                    Toast toast = Toast.makeText(context, getString(ResourceHelper.getResourceId(context, "string", "smaller_picture")), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    // upload image
                    long sizeKb = temp.length() / 1000L;
                    uploadImage(true);
                }
                return;
            } else if (requestCode == 1111) {
                if (null == filePathCallback) return;
                // parseResult turns the result intent into URIs for the page; the callback is then
                // cleared so that it is not answered again.
                filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                filePathCallback = null;
                return;
            } else if (requestCode == 2222) { // voice input
                ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if ((null != results) && (0 < results.size())) {
                    // Recognised text is appended to what is already typed, e.g. "Hi " plus
                    // "there" gives "Hi there", with the cursor placed at the end.
                    StringBuffer buffer = new StringBuffer(inputEdit.getText().toString());
                    buffer.append(results.get(0));
                    inputEdit.setText(buffer.toString());
                    inputEdit.setSelection(buffer.length());
                }
            }

        } else if (resultCode == getActivity().RESULT_CANCELED && requestCode == 1111) {
            // A cancelled chooser still answers the page, with null, so the page's file input is
            // not left waiting.
            if (null == filePathCallback) return;
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments nothing is configured and showType stays 0.
        arguments = getArguments();
        if (null == arguments) {
            return;
        }

        if (arguments.containsKey("showType")) {
            showType = arguments.getInt("showType");
        } else {
            showType = 0;
        }

        // Identity defaults are the bot's defaultUserId, server "-1" and name "anonymous", each
        // replaced by a non-empty value already held in ChatSession's user info.
        UserInfo userInfo = ChatSession.getInstance().getUserInfo();
        String userId = ChatSession.getInstance().getBotInfo().defaultUserId;
        if (null != userInfo) {
            if ((null != userInfo.getId()) && (!userInfo.getId().equals(""))) {
                userId = userInfo.getId();
            }
        }
        String serverId = "-1";
        if (null != userInfo) {
            if ((null != userInfo.getServerId()) && (!userInfo.getServerId().equals(""))) {
                serverId = userInfo.getServerId();
            }
        }
        String userName = "anonymous";
        if (null != userInfo) {
            if ((null != userInfo.getName()) && (!userInfo.getName().equals(""))) {
                userName = userInfo.getName();
            }
        }
        // For showType 0, 3 and 4, argument values take precedence over those defaults and are
        // written into the shared ChatSession UserInfo; the player name is always
        // defaultPlayerName.
        if (3 == showType || 0 == showType || 4 == showType) {
            if (arguments.containsKey("userName")) {
                userInfo.setName(arguments.getString("userName"));
            } else {
                userInfo.setName(userName);
            }
            userInfo.setPlayerName(defaultPlayerName);
            if (arguments.containsKey("userId")) {
                userInfo.setId(arguments.getString("userId"));
            } else {
                userInfo.setId(userId);
            }
            if (arguments.containsKey("serverId")) {
                userInfo.setServerId(arguments.getString("serverId"));
            } else {
                userInfo.setServerId(serverId);
            }
            if (arguments.containsKey("customData")) {
                userInfo.setJsonStr(arguments.getString("customData"));
            } else {
                userInfo.setJsonStr("");
            }
            if (arguments.containsKey("parseId")) {
                userInfo.setParseId(arguments.getString("parseId"));
            } else {
                userInfo.setParseId("");
            }

            // Only the bot screen records showConversationFlag, defaulting to "0"; exitChat later
            // tests this flag when it restores the chat state.
            if (0 == showType) {
                if (arguments.containsKey("showConversationFlag")) {
                    userInfo.setShowConversationFlag(arguments.getString("showConversationFlag"));
                } else {
                    userInfo.setShowConversationFlag("0");
                }
            }

            // vipChatUrl is kept only when both isVIPChat and vipChatUrl are present;
            // onViewCreated opens it for showType 4.
            if (arguments.containsKey("isVIPChat") && arguments.containsKey("vipChatUrl")) {
                vipChatUrl = arguments.getString("vipChatUrl");
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater,
                             ViewGroup paramViewGroup, Bundle paramBundle) {
        // A touch listener registered on the hosting OPActivity closes the keyboard on taps
        // outside the focused edit text; each call to this method adds another listener.
        OPActivity.TouchListener touchListener = new OPActivity.TouchListener() {
            @Override
            public void onTouch(MotionEvent ev) {
                // 点击输入框以外的区域时关闭软键盘
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    View v = getActivity().getCurrentFocus();
                    if (isShouldHideInput(v, ev)) {
                        hideKeyboard();
                    }
                }
            }
        };
        ((OPActivity) getActivity()).touchListeners.add(touchListener);

        // A cached rootView is returned unchanged; otherwise a new layout is inflated, and
        // onViewCreated caches it.
        if (null == rootView) {
            return paramLayoutInflater.inflate(ResourceHelper.getResourceId(getActivity(), "layout", "ab__main_message_fragment"), paramViewGroup, false);
        }
        return rootView;
    }

    /**
     * 判断触摸点是否在获得焦点的输入框之外
     *
     * @param v
     * @param event
     * @return
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Compares the raw screen touch with the field's position in the window; strict
        // inequalities make a touch exactly on an edge count as outside. For a field at left 10
        // and width 100, x 50 keeps the keyboard and x 120 hides it; no focus, or focus on
        // something other than an EditText, returns false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getRawX() > left && event.getRawX() < right && event.getRawY() > top && event.getRawY() < bottom);
        }
        return false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }



    /**
     * 显示FAQ内容，没有内容时加载url
     *
     * @param url url
     */
    public void loadFaqOrUrl(final String faqId, final String url, final String faqType) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A FAQ with a non-empty stored body is rendered from that HTML without the
                // progress bar; otherwise url is loaded with a GET.
                Faq faq = faqRepository.findById(faqId);
                if (faq != null && !TextUtils.isEmpty(faq.body)) {
                    setupWebView(true, "");
                    webView.loadDataWithBaseURL(null, faq.body, "text/html", "utf-8", null);
                } else {
                    SoftKeyboardResizer resoterHeight = new SoftKeyboardResizer(getActivity());
                    setupWebView(false, "");
                    String postData = null;
                    if (TextUtils.isEmpty(postData)) {
                        webView.loadUrl(url);
                    } else {
                        webView.postUrl(url, postData.getBytes());
                    }
                }
            }
        });
    }

    public void onManuClick(View v) {
        getActivity().openOptionsMenu();
    }

    public void onMsgShowClick(View v) {
        setChatState(1);
        refreshMessageList();
    }

    public void onConversationShowClick(final View v) {
        // State 2 enters conversation mode and clears the unread count before the list is redrawn;
        // showingConversation makes Back return to the bot list.
        setChatState(2);
        refreshConversationList();
        showingConversation = true;
        pendingBadgeUpdate = false;
        if (v != null) {
            v.clearAnimation();
        }

        // The timestamp is recorded only for a real click (non-null view) and only when at least
        // one message exists.
        if (v != null && conversationMessages.size() > 0) {
            AppContext.getInstance().setLastTimestamp(conversationMessages.get(
                    conversationMessages.size() - 1).getTime());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuId = ResourceHelper.getResourceId(getActivity(), "id", "action_settings");
        if (item.getItemId() == menuId) {
            fromSettingsMenu = true;
            // The settings item reconnects only when the client is not logged in, and the item is
            // consumed in either case.
            if (ChatMqttClient.getInstance().getLoggedIn() == false) {
                mainProgressBar.setVisibility(View.VISIBLE);
                new Thread(new ConnectTask(0), "窗口一").start();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Code 1 continues with initChat whether or not the phone-state permission was
            // granted; a denial is recorded in ChatSession.
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), "READ_PHONE_STATE ALLOWED", Toast.LENGTH_SHORT).show();
                } else {
                    ChatSession.getInstance().setPhoneStatePermitted(false);
                    Toast.makeText(getActivity(), "READ_PHONE_STATE Denied", Toast.LENGTH_SHORT).show();
                }
                initChat();
                break;
            }
            // Code 100 continues the album flow: a grant uploads the saved pendingImagePath, and a
            // denial shows a dialog that offers the app's settings page.
            case 100: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    uploadImage(true);
                } else {
                    showDialog(getString(ResourceHelper.getResourceId(getActivity().getApplicationContext(), "string", "permission_denied_message")), getString(ResourceHelper.getResourceId(getActivity().getApplicationContext(), "string", "setting")), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            try {
                                Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                localIntent.addCategory(Intent.CATEGORY_DEFAULT);
                                localIntent.setData(Uri.parse("package:" + getActivity().getPackageName()));

                                startActivity(localIntent);
                            } catch (ActivityNotFoundException localActivityNotFoundException) {
                                // Falls back to the general applications list if the app details
                                // screen cannot be opened.
                                Intent localIntent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                                localIntent.addCategory(Intent.CATEGORY_DEFAULT);
                                startActivity(localIntent);
                            }
                        }
                    });
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onSendMsgClick(View v) {
        // Ignored while updateSendButton has disabled sending, e.g. for blank input; otherwise the
        // active list decides which request type is sent.
        if (!sendButton.isEnabled()) {
            return;
        }

        if (inConversation) {
            sendConversationMessage(false, "");
        } else {
            sendMessage(false, "");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void onGoodClick(View v) {
    }

    public void onBadClick(View v) {
    }

    /**
     *  选择相册
     * @param v
     */
    public void onOpenAlbum(View v) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*"); //select image
        // Request code 1 routes the picked image to the album branch of onActivityResult.
        startActivityForResult(intent, 1);
    }

    /**
     * 语音
     * @param view 按钮
     */
    public void onChangeWordVoice(View view) {
        // One free-form result is requested under code 2222; a failure to start recognition is
        // only logged.
        try {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            //设置语言模式
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            //设置提示字符串
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Please Speak");
            //设置最大结果数
            intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
            //开始执行我们的Intent、语音识别
            startActivityForResult(intent, 2222);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Returns early once the view has been set up, so a re-created view reuses the first
        // rootView and does not connect again.
        if (null != rootView) {
            return;
        }
        rootView = view;
        getActivity().setTheme(android.R.style.Theme_Holo_Light_DarkActionBar);

        badgeView = new BadgeView(getActivity());

        super.onCreate(savedInstanceState);

        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(getActivity());
        // ImageLoader is initialised with default settings each time a new root view is set up.
        ImageLoader.getInstance().init(config);

        // Every mode except 4 registers this fragment as the current chat, resets login and
        // conversation mode on the MQTT client and runs initChat; mode 4 only binds views and
        // opens the VIP page.
        if (4 != showType) {
            PaymentIntentUtils.setCurrentChat(this);

            faqRepository = new FaqRepository();
            chatConfig = new ChatConfig();
            ChatMqttClient.getInstance().setConversationMode(true);
            ChatMqttClient.getInstance().setLoggedIn(false);
            initChat();
        } else {
            bindViews();
            openWebPage(vipChatUrl, "", 0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public boolean onBackPressed() {
        // Back always goes through exitChat and is reported as handled.
        exitChat(false);
        return true;
    }

    /**
     * Sends to the human conversation, and sends nothing if ensureConnected fails. Text is taken
     * from the input box and cleared, added to the list and sent with status "0"; an image sends
     * imagePath with status "1" and adds no message here.
     */
    public void sendConversationMessage(boolean isImage, String imagePath) {
        if (!ensureConnected()) {
            return;
        }
        String inputStr = imagePath;
        String msgStatus = "1";
        ChatSession chatSession = ChatSession.getInstance();
        UserInfo userInfo = chatSession.getUserInfo();
        HashMap<String, String> hashMap = new HashMap<String, String>();

        if (!isImage) {
            if (inputEdit == null) {
                return;
            }
            inputStr = inputEdit.getText().toString();

            // Clearing the text also fires the watcher, which disables the send button again.
            inputEdit.setText("");
            actionStrings.clear();
            replyStrings.clear();
            hideTopBar();
            msgStatus = "0";
        } else {
            hashMap.put("imgFlag", "1");
        }

        hashMap.put("msg", inputStr);

        if (!isImage) {
            addConversationMessage(userInfo.getName(), userInfo.getPlayerName(), hashMap, 0);
        }

        hideKeyboard();

        PrivateChatRequest request = new PrivateChatRequest(inputStr, msgStatus);
        // The request runs on a new thread through CallbackTask, so sending does not run on the UI
        // thread.
        new Thread(new CallbackTask(request), "窗口一").start();
    }

    /**
     * Bot-list counterpart of sendConversationMessage; it sends an AliceMessageRequest under the
     * same text and status rules.
     */
    public void sendMessage(boolean isImage, String imagePath) {
        if (!ensureConnected()) {
            return;
        }
        String inputStr = imagePath;
        String msgStatus = "1";
        ChatSession chatSession = ChatSession.getInstance();
        UserInfo userInfo = chatSession.getUserInfo();
        HashMap<String, String> hashMap = new HashMap<String, String>();

        if (!isImage) {
            if (inputEdit == null) {
                return;
            }
            inputStr = inputEdit.getText().toString();
            inputEdit.setText("");
            actionStrings.clear();
            replyStrings.clear();
            hideTopBar();
            msgStatus = "0";
        } else {
            hashMap.put("imgFlag", "1");
        }

        hashMap.put("msg", inputStr);

        if (!isImage) {
            addMessage(userInfo.getName(), userInfo.getPlayerName(), hashMap, 0);
        }
        hideKeyboard();

        AliceMessageRequest aliceRequest = new AliceMessageRequest(inputStr, msgStatus);
        new Thread(new CallbackTask(aliceRequest), "窗口一").start();
    }


    /**
     * Switches to the conversation list for rating: the last conversation time is stored and state
     * 2 clears the unread count. Because showingConversation becomes false, a later Back logs out
     * instead of returning to the bot list.
     */
    public void showEvaluation() {
        if (conversationMessages.size() > 0) {
            AppContext.getInstance().setLastTimestamp(conversationMessages.get(
                    conversationMessages.size() - 1).getTime());
        }


        setChatState(2);

        refreshConversationList();

        showingConversation = false;
        pendingBadgeUpdate = false;
    }

    /**
     * Back handling, checked in this order: skipConfirm logs out and finishes; the settings flow
     * closes the activity if a page is shown, or else logs out and shows the page again. In a
     * conversation it closes a secondary page, returns an opened conversation to the bot list, or
     * else logs out. In bot mode it closes a secondary page and restores the chat state, or else
     * logs out.
     */
    public void exitChat(boolean skipConfirm) {

        if (skipConfirm) {
            String s = "1";
            // The rating sent with logout comes from the last message whose comment status is 2 or
            // 3: status 3 gives "2", status 2 gives "1", and none keeps "1"; e.g. statuses 3, 0, 2
            // end at "1".
            for (int i = 0; i < normalMessages.size(); i++) {
                int statu = normalMessages.get(i).getCommentStatus();
                if (2 == statu) {
                    s = "1";
                } else if (3 == statu) {
                    s = "2";
                }
            }
            LogoutRequest request = new LogoutRequest(1, s);
            new Thread(new CallbackTask(request), "窗口一").start();
            PaymentIntentUtils.setCurrentChat(null);
            getActivity().finish();
        }

        if (this.fromSettingsMenu) {
            boolean isFirstPage = webShown;
            if (isFirstPage) {
                getActivity().finish();
                return;
            } else {

                String s = "1";
                for (int i = 0; i < normalMessages.size(); i++) {
                    int statu = normalMessages.get(i).getCommentStatus();
                    if (2 == statu) {
                        s = "1";
                    } else if (3 == statu) {
                        s = "2";
                    }
                }
                LogoutRequest request = new LogoutRequest(1, s);
                new Thread(new CallbackTask(request), "窗口一").start();
                webViewContainer.setVisibility(View.VISIBLE);
                menuButton.setVisibility(View.VISIBLE);
                webShown = true;
                return;
            }
        }

        if (inConversation) {
            if ((webShown) && (!initialLoaded)) {
                // Loading an empty document clears the page before the container is hidden.
                webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                webViewContainer.setVisibility(View.GONE);
                webShown = false;

                return;
            }

            pendingShowFlag = false;
            if (showingConversation) {
                setChatState(1);

                refreshMessageList();

                setInputVisible(true);
                return;
            }

            // Leaving a conversation that was not opened from its button logs out with type 2 and
            // an empty rating.
            LogoutRequest request = new LogoutRequest(2, "");
            new Thread(new CallbackTask(request), "窗口一").start();
            PaymentIntentUtils.setCurrentChat(null);

            getActivity().finish();

            return;
        }

        pendingShowFlag = false;

        if (webShown && (!initialLoaded)) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webViewContainer.setVisibility(View.GONE);
            webShown = false;
            ChatSession chatSession = ChatSession.getInstance();
            // Unread messages bring back the badge through state 3; otherwise
            // CryptoUtil.isFlagOn("1", flag) chooses between state 1, with the conversation
            // button, and plain state 0.
            if (chatSession.getUnreadCount() > 0) {
                setChatState(3);
            } else {
                String flag = chatSession.getUserInfo().getShowConversationFlag();
                if (CryptoUtil.isFlagOn("1", flag)) {
                    setChatState(1);
                } else {
                    setChatState(0);
                }
            }
            return;
        }

        String s = "1";
        for (int i = 0; i < normalMessages.size(); i++) {
            int statu = normalMessages.get(i).getCommentStatus();
            if (2 == statu) {
                s = "1";
            } else if (3 == statu) {
                s = "2";
            }
        }
        LogoutRequest request = new LogoutRequest(1, s);
        new Thread(new CallbackTask(request), "窗口一").start();
        PaymentIntentUtils.setCurrentChat(null);
        getActivity().finish();
    }
}
