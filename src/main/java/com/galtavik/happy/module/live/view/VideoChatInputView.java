/*
 * Runs the text input bar of a video chat, which appears with the soft keyboard and sends typed
 * text through the chat message sender. showView and hideView go through updateInputVision. It
 * switches visibility and alpha and tells the inherited visibilityListener the offset, which is
 * the negative stored keyboard height when showing. A KeyboardObserver, attached on the first
 * showView, saves measured keyboard heights and shows or hides the bar as the keyboard opens or
 * closes; destroy detaches it. Sending casts the registered TextRequestSendListener to
 * BaseVideoChatPresenter to reach its session thread, context and observer, so the listener must
 * be that presenter.
 */
package com.galtavik.happy.module.live.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import app.config.AppConfig;
import app.databinding.EditSwitchBinding;
import app.chat.message.ChatManager;
import app.chat.message.model.BaseTranslatableMessage;
import app.anchor.video.BaseVideoChatPresenter;
import app.util2.Callback;
import app.util2.KeyboardObserver;

import com.live.veegopro.chat.R;
import com.galtavik.happy.utility.SwitchButton;
import com.galtavik.happy.utility.UIHelper;

public class VideoChatInputView extends AbsWidgetView<String, EditSwitchBinding> implements View.OnClickListener, SwitchButton.OnCheckedChangeListener {
    /**
     * Zero until the keyboard is first seen open; after that, keyboard openings no longer call
     * showView.
     */
    private int keyboardHeight;
    /**
     * Created once by initKeyboardChangeListener for this view; destroy removes it from the view
     * tree observer.
     */
    private KeyboardObserver keyboardChangeListener;

    private TextRequestSendListener textRequestSendListener;
    public VideoChatInputView(Context context) {
        super(context);
    }
    public VideoChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoChatInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_message_input;
    }

    @Override
    public void initView() {
        // The translate switch reads and writes the same "is_open_translate" config key.
        binding.switchButton.setChecked(AppConfig.getInstance().getBooleanConfig("is_open_translate"));
        binding.switchButton.setOnCheckedChangeListener(this);
        binding.divider.setOnClickListener(this);
        binding.clearButton.setOnClickListener(this);
        binding.input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters just inserted, not the text length, so the
                // background follows the last edit. Typing a letter gives count 1 and the enabled
                // look; deleting gives count 0 and the plain look.
                binding.clearButton.setBackground(getResources().getDrawable(count > 0 ? R.drawable.bg_send_enable : R.drawable.bg_send));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
        AppConfig.getInstance().saveBoolean("is_open_translate", isChecked);
    }

    @Override
    public void onClick(View v) {
        // ib_send sends and then clears the field; v_touch only hides the keyboard and leaves the
        // bar visible.
        switch (v.getId()) {
            case R.id.ib_send:
                if (textRequestSendListener != null) {
                    String message = binding.input.getText().toString();
                    BaseVideoChatPresenter presenter = (BaseVideoChatPresenter) textRequestSendListener;
                    // Whitespace-only text counts as empty: "  " trims to "" and shows the
                    // message_null toast instead of sending.
                    if (message != null && !TextUtils.isEmpty(message.trim())) {
                        BaseTranslatableMessage text = new BaseTranslatableMessage();
                        text.text = message;
                        ChatManager.getInstance().getMessageSender().sendText(presenter.sessionKey.getThread(), text)
                                .subscribe(presenter.new MessageSendObserver());
                    } else {
                        Toast.makeText(presenter.context, R.string.message_null, Toast.LENGTH_SHORT).show();
                    }
                }
                // This runs even when no listener is set, so the typed text is dropped in that
                // case.
                binding.input.setText("");
                binding.input.setHint("");
                break;
            case R.id.v_touch:
                hideKeyBoard();
                break;
        }
    }

    public void setInputTextEventsListener(TextRequestSendListener textRequestSendListener) {
        this.textRequestSendListener = textRequestSendListener;
    }

    /**
     * A second call finds the observer's view null and does nothing.
     */
    public void destroy() {
        if (keyboardChangeListener != null && keyboardChangeListener.view != null) {
            keyboardChangeListener.view.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardChangeListener);
            keyboardChangeListener.view = null;
        }
    }

    /**
     * Attaches the keyboard observer first so that later keyboard changes are tracked. The
     * keyboard is shown only when the bar actually changed state.
     */
    @Override
    public boolean showView() {
        initKeyboardChangeListener();
        if (updateInputVision(true)) {
            showKeyBoard();
            return true;
        }
        return false;
    }

    @Override
    public boolean showView(Callback<Boolean> callback) {
        if (showView()) {
            if (callback != null) {
                callback.onResult(true);
            }
            return true;
        } else {
            if (callback != null) {
                callback.onResult(false);
            }
        }
        return false;
    }

    /**
     * hideSoftInput has no effect, because hideView already hides the keyboard whenever the bar
     * changes state.
     */
    @Override
    public boolean hideView(Callback<Boolean> callback, boolean hideSoftInput) {
        return hideView(callback);
    }

    @Override
    public boolean hideView() {
        boolean result = updateInputVision(false);
        if (result) {
            hideKeyBoard();
        }
        return result;
    }

    @Override
    public boolean hideView(Callback<Boolean> callback) {
        if (hideView()) {
            if (callback != null) {
                callback.onResult(true);
            }
            return true;
        } else {
            if (callback != null) {
                callback.onResult(false);
            }
        }
        return false;
    }

    private boolean hideKeyBoard() {
        UIHelper.hideSystemKeyBoard(getContext(), binding.input);
        return true;
    }

    private void showKeyBoard() {
        binding.input.requestFocus();
        UIHelper.showSystemKeyBoard(getContext(), binding.input);
    }

    /**
     * Returns false and changes nothing when the translation already equals the target offset and
     * the visibility already matches. Otherwise it sets alpha and visibility, and when showing it
     * posts another keyboard request that runs after this call returns. It then reports show,
     * false and the offset. Translation itself is never changed here.
     */
    private boolean updateInputVision(boolean show) {
        int keyBoardHeight = ensureKeyboardHeight();
        if (show) {
            keyBoardHeight = -keyBoardHeight;
        }

        int currentVisibility = show ? VISIBLE : GONE;
        getTranslationY();
        if (getTranslationY() == keyBoardHeight && getVisibility() == currentVisibility) {
            return false;
        }

        if (show) {
            setAlpha(1f);
            setVisibility(VISIBLE);
            post(() -> showKeyBoard());
        } else {
            setAlpha(0f);
            setVisibility(GONE);
        }

        if (visibilityListener != null) {
            visibilityListener.onStateChanged(show, false, keyBoardHeight);
        }
        return true;
    }

    private int ensureKeyboardHeight() {
        return UIHelper.ensureKeyboardHeight("video_input");
    }

    /**
     * Saves each measured height when the keyboard opens. Only the first opening, while
     * keyboardHeight is 0, calls showView. Every closing calls hideView, which does nothing if the
     * bar already matches the hidden state.
     */
    private KeyboardObserver.KeyboardListener keyboardListener = new KeyboardObserver.KeyboardListener() {
        @Override
        public void onKeyboardChanged(boolean showing, int keyboardHeight) {
            if (showing) {
                UIHelper.saveKeyboardHeight(keyboardHeight);
            }
            if (showing) {
                if (VideoChatInputView.this.keyboardHeight == 0) {
                    VideoChatInputView.this.keyboardHeight = keyboardHeight;
                    showView();
                }
            } else {
                hideView();
            }
        }
    };

    public void initKeyboardChangeListener() {
        if (keyboardChangeListener == null) {
            keyboardChangeListener = new KeyboardObserver(this);
            keyboardChangeListener.listener = keyboardListener;
        }
    }

    /**
     * Returns the stored height under the "video_input" key, not the keyboardHeight field.
     */
    public int getKeyboardHeight() {
        return ensureKeyboardHeight();
    }

    public void resetListener() {
        if (binding != null && binding.divider != null) {
            binding.divider.setOnClickListener(this);
        }
    }

    /**
     * Replaces the outside-tap handler on divider, and resetListener puts this view back as
     * handler. Both do nothing before inflation.
     */
    public void setOutSideListener(OnClickListener li) {
        if (binding != null && binding.divider != null) {
            binding.divider.setOnClickListener(li);
        }
    }

    // implemented by the presenter that sends the typed text
    public interface TextRequestSendListener {
    }
}
