/*
 * The chat input footer, inflated as either the office layout or the anchor layout, depending on
 * whether bindOfficeUi or bindAnchorUi is called. Both set the shared send button and edit field
 * used for text sending and focus. Clicks first pass a blocked-user check for the target jid, then
 * reach the BaseChatFragment through the InputStateController. That controller drives sending, the
 * sticker and gift panels, the keyboard and voice recording. The anchor layout also has a
 * translate switch saved to AppConfig, and a hold-to-talk TalkTouchListener. Its SMS countdown
 * toggles an input divider. Listeners are removed when the view leaves the window.
 */
package com.galtavik.happy.module.chat.footer;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import app.analytics.AnalyticsEvents;
import app.main.core.module.util.ChatHelper;
import app.chat.message.ChatManager;
import app.chat.message.TranslateSetting;
import app.chat.audio.AudioRecorder;
import app.chat.manager.ui.BaseChatFragment;
import app.config.AppConfig;
import app.config2.PermissionConstants;
import app.databinding.InputBinding;
import app.databinding.VerifyCodeBinding;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.ui.widgets.SMSCountDownView;
import com.galtavik.happy.utility.SwitchButton;
import com.galtavik.happy.utility.UIHelper;

import androidx.databinding.DataBindingUtil;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 主播footer
 */

public class MessageChatAnchorFooter extends FrameLayout implements View.OnClickListener, TextWatcher, SwitchButton.OnCheckedChangeListener {
    /**
     * Set only by bindOfficeUi. Members that touch just mChatFooterBinding do nothing, or require
     * bindAnchorUi, when only this layout is in use.
     */
    private InputBinding mChatOfficeBinding;
    /**
     * Set only by bindAnchorUi. changeToVoiceMode and changeToInputMode dereference it without a
     * null check.
     */
    private VerifyCodeBinding mChatFooterBinding;
    private ImageButton mSend;
    private EditText mEditText;
    /**
     * Until setInputStateController is called, sending, picture, panel and voice actions return
     * early.
     */
    private BaseChatFragment.InputStateController mInputStateController;
    private TalkTouchListener mTalkTouchListener;
    /**
     * Read by onClick's blocked check, so it has to be set through setTargetJid before clicks are
     * expected to work.
     */
    private String mTargetJid;

    public MessageChatAnchorFooter(Context context) {
        super(context);
    }

    public MessageChatAnchorFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageChatAnchorFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void bindOfficeUi() {
        mChatOfficeBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.item_chat_office_footer, this, true);
        mSend = mChatOfficeBinding.rightButton;
        mEditText = mChatOfficeBinding.inputText;
        mSend.setOnClickListener(this);
        mChatOfficeBinding.leftButton.setOnClickListener(this);
        mChatOfficeBinding.inputText.addTextChangedListener(this);
    }

    /**
     * Starts in input mode: the back button is hidden and the voice hint is left as the layout
     * defines it. The translate switch is set from TranslateSetting before the hold-to-talk
     * listener is made. That listener is the one getTalkTouchListener later returns.
     */
    public void bindAnchorUi() {
        mChatFooterBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.item_chat_footer, this, true);
        mSend = mChatFooterBinding.voiceHelpBtn;
        mEditText = mChatFooterBinding.etCode;
        mSend.setOnClickListener(this);
        mChatFooterBinding.btnBack.setVisibility(View.GONE);
        mChatFooterBinding.btnBack.setOnClickListener(this);
        mChatFooterBinding.btnMore.setOnClickListener(this);
        mChatFooterBinding.btnHelp.setOnClickListener(this);
        mChatFooterBinding.btnSend.setOnClickListener(this);
        mChatFooterBinding.sbVoiceCall.setOnCheckedChangeListener(this);
        mChatFooterBinding.etCode.addTextChangedListener(this);
        mChatFooterBinding.sbVoiceCall.setChecked(TranslateSetting.getInstance().translateEnabled);
        mChatFooterBinding.hintTv.setOnTouchListener(mTalkTouchListener = new TalkTouchListener());
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Only saves the switch position under is_open_translate. TranslateSetting is not updated
        // here.
        AppConfig.getInstance().saveBoolean("is_open_translate", isChecked);
    }

    @Override
    public void onClick(View v) {
        // A blocked target stops every click before any action. ChatHelper shows the toast itself.
        if (ChatHelper.toastIfBlocked(mTargetJid)) {
            return;
        }
        switch (v.getId()) {
            case R.id.picture:
                if (EasyPermissions.hasPermissions(getContext(), PermissionConstants.STORAGE_PERMISSIONS)) {
                    notifyPictureMessage();
                } else {
                    // Request code 4 comes back through the host activity's permission callbacks.
                    // A grant does not send the picture; the user must tap again. The cast
                    // requires the view's context to be an Activity.
                    EasyPermissions.requestPermissions((Activity) getContext(), null, 4, PermissionConstants.STORAGE_PERMISSIONS);
                }
                break;
            case R.id.sticker:
                notifyChangeSticker();
                break;
            case R.id.gift:
                notifyChangeGift();
                break;
            case R.id.send:
                notifyTextMessage();
                break;
            case R.id.voice:
                if (EasyPermissions.hasPermissions(getContext(), PermissionConstants.RECORD_PERMISSIONS)) {
                    // Switches the layout to voice mode before closing the panels, so
                    // isVisibleVoice already reports true while the panels are being hidden.
                    changeToVoiceMode();
                    notifyChangeToVoice();
                } else {
                    EasyPermissions.requestPermissions((Activity) getContext(), null, 3, PermissionConstants.RECORD_PERMISSIONS);
                }
                break;
            case R.id.keyboard:
                changeToInputMode();
                notifyChangeInput();
                break;
        }
    }

    private void notifyTextMessage() {
        // Whitespace-only input is dropped. Other text is sent exactly as typed, leading and
        // trailing spaces included.
        String text = mEditText.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        if (mInputStateController == null) {
            return;
        }
        // The field is cleared before sendText, so the text has already been read into a local
        // variable and is not lost.
        resetEditText();
        mInputStateController.fragment.sendText(text);
    }

    private void resetEditText() {
        mEditText.setText("");
    }

    private void notifyPictureMessage() {
        if (mInputStateController == null) {
            return;
        }
        mInputStateController.fragment.pickPicture(0);
    }

    /**
     * If a panel is already open, this only hides the keyboard when it is up. Otherwise it leaves
     * voice mode and opens the panel. Either way the emoji view becomes visible, and the gift view
     * is not hidden here.
     */
    private void notifyChangeSticker() {
        if (mInputStateController != null) {
            BaseChatFragment fragment = mInputStateController.fragment;
            if (fragment.panelShowing) {
                if (mInputStateController.keyboardShowing) {
                    fragment.hideKeyboard();
                }
            } else {
                if (fragment.binding.anchorFooter.isVisibleVoice()) {
                    fragment.binding.anchorFooter.changeToInputMode();
                }
                BaseChatFragment.showPanel(fragment, 0);
            }
            fragment.binding.emojisView.setVisibility(View.VISIBLE);
        }
    }

    private void notifyChangeGift() {
        if (mInputStateController != null) {
            BaseChatFragment fragment = mInputStateController.fragment;
            // Read before any change, so the analytics check below compares against the state from
            // before this click.
            boolean panelShowing = fragment.panelShowing;
            if (panelShowing) {
                if (mInputStateController.keyboardShowing) {
                    fragment.hideKeyboard();
                }
            } else {
                if (fragment.binding.anchorFooter.isVisibleVoice()) {
                    fragment.binding.anchorFooter.changeToInputMode();
                }
                // Marked as showing before showPanel runs, unlike the sticker path, which leaves
                // panelShowing to showPanel.
                fragment.panelShowing = true;
                BaseChatFragment.showPanel(fragment, 0);
            }
            mInputStateController.hideStickerPanel();
            // 礼物面板之前未显示时才上报
            if (fragment.binding.giftsView.getVisibility() != View.VISIBLE || !panelShowing) {
                AnalyticsEvents.logChatroomGiftFooterShow(false);
            }
            fragment.binding.giftsView.setVisibility(View.VISIBLE);
            AnalyticsEvents.logGiftMenuShow("chatroom", fragment.targetJid, "", "", false, false);
        }
    }

    private void notifyChangeInput() {
        if (mInputStateController != null) {
            mInputStateController.hidePanels();
            mInputStateController.fragment.showKeyboard();
        }
    }

    /**
     * Only an open panel is closed. If no panel is showing, switching to voice changes just the
     * footer layout.
     */
    private void notifyChangeToVoice() {
        if (mInputStateController != null && mInputStateController.fragment.panelShowing) {
            mInputStateController.hidePanels();
            if (mInputStateController.keyboardShowing) {
                mInputStateController.fragment.hideKeyboard();
            }
            BaseChatFragment.hidePanel(mInputStateController.fragment);
        }
    }

    /**
     * Requires bindAnchorUi. Hides the whole input row and shows the hold-to-talk hint and the
     * back button. changeToInputMode restores exactly this set.
     */
    public void changeToVoiceMode() {
        mChatFooterBinding.voiceHelpBtn.setVisibility(View.GONE);
        mChatFooterBinding.btnMore.setVisibility(View.GONE);
        mChatFooterBinding.sbVoiceCall.setVisibility(View.GONE);
        mChatFooterBinding.etCode.setVisibility(View.GONE);

        mChatFooterBinding.hintTv.setVisibility(View.VISIBLE);
        mChatFooterBinding.btnBack.setVisibility(View.VISIBLE);
    }

    public void changeToInputMode() {
        mChatFooterBinding.hintTv.setVisibility(View.GONE);
        mChatFooterBinding.btnBack.setVisibility(View.GONE);

        mChatFooterBinding.voiceHelpBtn.setVisibility(View.VISIBLE);
        mChatFooterBinding.btnMore.setVisibility(View.VISIBLE);
        mChatFooterBinding.sbVoiceCall.setVisibility(View.VISIBLE);
        mChatFooterBinding.etCode.setVisibility(View.VISIBLE);
    }

    public void setInputStateController(BaseChatFragment.InputStateController inputStateController) {
        this.mInputStateController = inputStateController;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s.toString().trim())) {
            mSend.setBackgroundResource(R.drawable.bg_send);
        } else {
            mSend.setBackgroundResource(R.drawable.bg_send_enable);
        }
    }

    public TalkTouchListener getTalkTouchListener() {
        return mTalkTouchListener;
    }

    /**
     * Safe to call with either layout or both. It detaches only the listeners that each bound
     * layout registered.
     */
    public void destroy() {
        if (mChatFooterBinding != null) {
            mChatFooterBinding.hintTv.setOnTouchListener(null);
            mChatFooterBinding.sbVoiceCall.setOnCheckedChangeListener(null);
            mChatFooterBinding.etCode.removeTextChangedListener(MessageChatAnchorFooter.this);
        }
        if (mChatOfficeBinding != null) {
            mChatOfficeBinding.inputText.removeTextChangedListener(MessageChatAnchorFooter.this);
        }
    }

    /**
     * Voice mode is detected by btnMore being hidden, which changeToVoiceMode does. With only the
     * office layout this is always false.
     */
    public boolean isVisibleVoice() {
        return mChatFooterBinding != null && mChatFooterBinding.btnMore.getVisibility() != View.VISIBLE;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        destroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
    }


    public View getFocusView() {
        return mEditText;
    }

    public class TalkTouchListener implements View.OnTouchListener {
        /**
         * Set to 35% of screen width, for example 378 px on a 1080 px-wide screen. An upward drag
         * at least that long moves the gesture into the cancel state.
         */
        public int cancelThreshold; //手势操作  取消录音阈值

        /**
         * Reset on each down event. If set to true elsewhere, the up or cancel event neither sends
         * nor cancels the recording.
         */
        public boolean handled = false;  //为true时不处理抬起事件
        /**
         * 0-松开时取消录音  1-正在录音
         */
        public int state = 0;
        public float rawY;  //手指当前的Y值
        public float downY;  //手指按下时的Y值
        public float deltaY;  //手势上滑距离

        public TalkTouchListener() {
            cancelThreshold = (int) (UIHelper.getScreenWidth(MiApp.instance) * .35);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    handled = false;
                    rawY = event.getRawY();
                    downY = event.getRawY();
                    if (mInputStateController != null) {
                        // state becomes 1 only when a controller exists. Without one, nothing is
                        // recorded and a later release sees state 0.
                        state = 1;
                        BaseChatFragment.InputStateController controller = mInputStateController;
                        controller.fragment.binding.inputLayout.setVisibility(View.VISIBLE);
                        controller.fragment.binding.bottomLayout.setVisibility(View.GONE);
                        controller.startVoiceRecord();
                        // Stops any playback before the recorder starts. The controller receives
                        // recorder errors and ticks through the listeners set below.
                        ChatManager.getInstance().getTextSender().finishPlayback();

                        String recordFile = ChatManager.getInstance().getTranslationCache().voiceSendDir;

                        AudioRecorder mediaSender = ChatManager.getInstance().getMediaSender();
                        mediaSender.errorListener = controller;
                        mediaSender.tickListener = controller;
                        mediaSender.startRecording(recordFile);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    rawY = event.getRawY();
                    // Positive when the finger has moved up from where it went down. For example,
                    // down at 1500 and now at 1100 gives 400, which is past a 378 threshold.
                    deltaY = downY - rawY;
                    if (deltaY < cancelThreshold) {
                        // Moving back below the threshold from the cancel state resumes the
                        // recording UI. The recorder itself is not restarted here.
                        if (state == 0) {
                            if (mInputStateController != null) {
                                state = 1;
                                mInputStateController.startVoiceRecord();
                            }
                        }
                    } else {
                        if (state == 1) {
                            if (mInputStateController != null) {
                                // Entering the cancel state swaps the icon and text to the cancel
                                // tip and stops the recording animation. The recorder keeps
                                // running until release.
                                state = 0;
                                BaseChatFragment.InputStateController controller = mInputStateController;
                                controller.fragment.binding.imageView
                                        .setImageResource(R.drawable.message_chat_voice_cancel_record_icon);
                                BaseChatFragment fragment = controller.fragment;
                                fragment.binding.countText
                                        .setText(fragment.getContext().getString(R.string.cancel_tip));
                                controller.recordAnimation.stop();
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (!handled) {
                        // A release in the cancel state stops the recorder and deletes its file. A
                        // release in the recording state hands the recording to the controller to
                        // send.
                        if (state == 0) {
                            if (mInputStateController != null) {
                                mInputStateController.cancelVoiceRecord();
                                AudioRecorder mediaSender = ChatManager.getInstance().getMediaSender();
                                mediaSender.stopRecording();
                                mediaSender.deleteRecordFile();
                            }
                        } else if (state == 1) {
                            if (mInputStateController != null) {
                                mInputStateController.sendVoiceRecord();
                            }
                        }
                    }
                    break;
            }
            return false;
        }
    }

    public void setSmsCountDown(VCProto.RewardSMSStatus rewardSMSStatus) {
        if (mChatFooterBinding != null) {
            if (mChatFooterBinding.sendSmsLayout != null) {
                // The countdown view calls back with whether its timer has expired, and that
                // drives the divider.
                mChatFooterBinding.sendSmsLayout.setRewardSmsStatus(rewardSMSStatus, new SMSCountDownView.CountDownListener() {
                    @Override
                    public void onHintChanged(boolean isTimeOut) {
                        // The running countdown covers the divider; after the timeout it shows again.
                        setInputDivideVisable(!isTimeOut);
                    }
                });
            }
        }
    }

    public void setTargetJid(String targetJid) {
        mTargetJid = targetJid;
        if (mChatFooterBinding != null) {
            if (mChatFooterBinding.sendSmsLayout != null) {
                mChatFooterBinding.sendSmsLayout.setTargetJid(targetJid);
            }
        }
    }

    public void setSmsVisible(boolean visible) {
        if (mChatFooterBinding != null) {
            if (mChatFooterBinding.sendSmsLayout != null) {
                mChatFooterBinding.sendSmsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
        setInputDivideVisable(visible);
    }

    /**
     * The mapping is inverted: visible true makes flagImg INVISIBLE, and false makes it VISIBLE.
     * setSmsVisible(true), for example, therefore hides the flag image.
     */
    public void setInputDivideVisable(boolean visible) {
        if (mChatFooterBinding != null) {
            if (mChatFooterBinding.flagImg != null) {
                mChatFooterBinding.flagImg.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }

    public void requestViewFocus() {
        if (mEditText != null) {
            mEditText.requestFocus();
        }
    }
}
