/*
 * Provides the chat-room input bar. It inflates a footer layout into itself, switches between a
 * text-entry layout and a hold-to-talk voice layout, and turns button clicks and finger gestures
 * into calls on a VoiceRecordController and its fragment. Clicks pass through onClick, which first
 * checks the target JID for a block. It then dispatches to notify methods that build TextItem or
 * TipItem objects priced from unitPrice, or that open panels. The inner TalkTouchListener drives
 * voice recording through the AudioRecorder obtained from ChatManager. bindUserUi must run before
 * the mode, focus and send methods are used, and the footer listens to SessionManager account
 * changes only while it is attached to a window.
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import app.config.AppConfig;
import app.databinding.ChatInputBinding2;
import app.databinding.MessageChatBinding;
import app.billing.gems.AccountInfoListener;
import app.billing.gems.SessionManager;
import app.analytics.AnalyticsEvents;
import app.main.core.module.util.ChatHelper;
import app.chat.item.TextItem;
import app.chat.item.TimedItem;
import app.chat.item.TipItem;
import app.chat.message.ChatManager;
import app.chat.message.TranslateSetting;
import app.chat.audio.AudioRecorder;
import app.chat.unlock.ChatRoomMessageFragment;
import app.config2.PermissionConstants;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.utility.SwitchButton;
import com.galtavik.happy.utility.UIHelper;

import androidx.databinding.DataBindingUtil;

import pub.devrel.easypermissions.EasyPermissions;

public class MessageChatUserFooter extends FrameLayout implements View.OnClickListener, TextWatcher, SwitchButton.OnCheckedChangeListener, AccountInfoListener {
    /**
     * Price source for outgoing items: notifyTextMessage and notifyPictureMessage read
     * msgChatPrice from it without a null check, so setAnchorInfo must be called before the send
     * or picture buttons are used.
     */
    private VCProto.UnitPrice unitPrice;

    /**
     * Set to true on each ACTION_DOWN in TalkTouchListener; the UP, CANCEL and MOVE branches act
     * only while it is true.
     */
    private boolean isThrowTouchEvent;
    private EditText mEditText;
    /**
     * Passed to ChatHelper.toastIfBlocked at the start of every click, so it should be set through
     * setTargetJid before the footer is used.
     */
    private String mTargetJid;
    private ImageButton mSend;
    private ChatInputBinding2 mChatFooterBinding;
    /**
     * Bridge to the hosting fragment; most click and touch actions check it for null and do
     * nothing when it is unset.
     */
    private ChatRoomMessageFragment.VoiceRecordController mInputStateController;

    public MessageChatUserFooter(Context context) {
        super(context);
    }

    public MessageChatUserFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageChatUserFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Created in bindUserUi and exposed through getTalkTouchListener, so other code can read its
     * touchState and voiceRecord.
     */
    private TalkTouchListener mTalkTouchListener;

    /**
     * Inflates the footer into this view and wires every button to onClick. The translate switch
     * starts from the stored setting; the layout starts in input mode (hold-to-talk area hidden).
     */
    public void bindUserUi() {
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout and
        // every later view lookup goes through this binding.
        mChatFooterBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_chat_anchor_footer, this, true);
        mSend = mChatFooterBinding.btnCamera;
        mEditText = mChatFooterBinding.etMessage;
        mSend.setOnClickListener(this);
        mChatFooterBinding.btnMic.setOnClickListener(this);
        mChatFooterBinding.btnSendSticker.setOnClickListener(this);
        mChatFooterBinding.btnMore.setOnClickListener(this);
        mChatFooterBinding.btnEmoji.setOnClickListener(this);
        mChatFooterBinding.btnGallery.setOnClickListener(this);
        mChatFooterBinding.nextBtn.setOnClickListener(this);
        mChatFooterBinding.toolSwitch.setOnCheckedChangeListener(this);
        mChatFooterBinding.etMessage.addTextChangedListener(this);
        mChatFooterBinding.toolSwitch.setChecked(TranslateSetting.getInstance().translateEnabled);
        mChatFooterBinding.textLen.setOnTouchListener(mTalkTouchListener = new TalkTouchListener());
        // Applies the icon state once at bind time; onChange applies it again whenever
        // SessionManager reports new account info.
        updatePaidInfo(mChatFooterBinding, ChatHelper.checkPaymentEligibility());
    }

    /**
     * After this runs btnMore is VISIBLE, so isVisibleVoice returns false.
     */
    public void changeToInputMode() {
        mChatFooterBinding.textLen.setVisibility(View.GONE);
        mChatFooterBinding.btnSendSticker.setVisibility(View.GONE);
        mChatFooterBinding.btnCamera.setVisibility(View.VISIBLE);
        mChatFooterBinding.btnMore.setVisibility(VISIBLE);
        mChatFooterBinding.toolSwitch.setVisibility(VISIBLE);
        mChatFooterBinding.etMessage.setVisibility(VISIBLE);
    }

    /**
     * Hides btnMore, which is the view that isVisibleVoice checks to report voice mode.
     */
    public void changeToVoiceMode() {
        mChatFooterBinding.btnCamera.setVisibility(View.GONE);
        mChatFooterBinding.btnMore.setVisibility(View.GONE);
        mChatFooterBinding.toolSwitch.setVisibility(View.GONE);
        mChatFooterBinding.etMessage.setVisibility(View.GONE);
        mChatFooterBinding.textLen.setVisibility(View.VISIBLE);
        mChatFooterBinding.btnSendSticker.setVisibility(View.VISIBLE);
    }

    /**
     * Removes only the touch, switch and text listeners; click listeners stay attached. The null
     * check lets it run even when bindUserUi was never called, as can happen from
     * onDetachedFromWindow.
     */
    public void destroy() {
        if (mChatFooterBinding != null) {
            mChatFooterBinding.textLen.setOnTouchListener(null);
            mChatFooterBinding.toolSwitch.setOnCheckedChangeListener(null);
            mChatFooterBinding.etMessage.removeTextChangedListener(this);
        }
    }

    public View getFocusView() {
        return mEditText;
    }

    public TalkTouchListener getTalkTouchListener() {
        return mTalkTouchListener;
    }

    public boolean isVisibleVoice() {
        // Returns false before bindUserUi. Afterwards it returns true exactly when btnMore is
        // hidden, for example after changeToVoiceMode.
        return mChatFooterBinding != null && mChatFooterBinding.btnMore.getVisibility() != View.VISIBLE;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with removal in onDetachedFromWindow, so account updates reach
        // the footer only while it is on screen.
        SessionManager.getInstance().addAccountListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SessionManager.getInstance().removeAccountListener(this);
        destroy();
    }

    @Override
    public void onChange(VCProto.AccountInfo accountInfo) {
        // onChange can arrive after attach but before bindUserUi, when there is no binding yet to
        // update.
        if (mChatFooterBinding != null) {
            updatePaidInfo(mChatFooterBinding, ChatHelper.checkPaymentEligibility());
        }
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Writes the choice under "is_open_translate" in AppConfig; the switch's starting position
        // is read from TranslateSetting instead.
        AppConfig.getInstance().saveBoolean("is_open_translate", isChecked);
    }

    @Override
    public void onClick(View v) {
        // When the target is blocked, ChatHelper handles the feedback and no button action runs.
        if (ChatHelper.toastIfBlocked(mTargetJid))
            return;
        switch (v.getId()) {
            case R.id.video:
                launchVideoCall();
                break;
            case R.id.keyboard: {
                changeToInputMode();
                notifyChangeInput();
            }
            break;
            case R.id.send:
                notifyTextMessage();
                break;
            case R.id.picture: {
                // Request code 4 separates the picture permission request from the voice request,
                // which uses code 3, when the results come back to the Activity.
                if (!EasyPermissions.hasPermissions(getContext(), PermissionConstants.picturePermissions)) {
                    EasyPermissions.requestPermissions(((Activity) getContext()), null, 4
                            , PermissionConstants.picturePermissions);
                } else {
                    notifyPictureMessage();
                }
            }
            break;
            case R.id.gift: {
                notifyChangeGift();
            }
            break;
            case R.id.sticker:
                notifyChangeSticker();
                break;
            case R.id.voice: {
                // Voice mode needs payment eligibility first and then the voice permissions; an
                // ineligible user gets a dialog tagged "no_paid_user_click_voice_message" instead.
                if (ChatHelper.checkPaymentEligibility()) {
                    if (!EasyPermissions.hasPermissions(getContext(), PermissionConstants.voicePermissions)) {
                        EasyPermissions.requestPermissions(((Activity) getContext()), null, 3
                                , PermissionConstants.voicePermissions);
                    } else {
                        changeToVoiceMode();
                        notifyChangeToVoice();
                    }
                } else {
                    ChatHelper.showFreeMessageInterceptedDialog(getContext(), "no_paid_user_click_voice_message");
                }
            }
            break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String string = s.toString();
        // Uses the trimmed text, so "   " keeps the bg_send background, while "hi " switches to
        // bg_send_enable.
        if (TextUtils.isEmpty(string.trim())) {
            mSend.setBackgroundResource(R.drawable.bg_send);
        } else {
            mSend.setBackgroundResource(R.drawable.bg_send_enable);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void requestViewFocus() {
        mEditText.requestFocus();
    }

    public void setAnchorInfo(VCProto.UnitPrice unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setInputStateController(ChatRoomMessageFragment.VoiceRecordController mInputStateController) {
        this.mInputStateController = mInputStateController;
    }

    public void setTargetJid(String mTargetJid) {
        this.mTargetJid = mTargetJid;
    }

    private void notifyChangeInput() {
        if (mInputStateController != null) {
            // Closes both panels before asking the fragment for input focus.
            mInputStateController.hideStickerPanel();
            mInputStateController.hideMorePanel();
            mInputStateController.fragment.requestInputFocus();
        }
    }

    private void notifyChangeSticker() {
        if (mInputStateController != null) {
            // isRecording works as a toggle between the two paths. Here it is set to true, and
            // notifyChangeToVoice acts only when it is true and then clears it. If it is already
            // true, the only extra step is hiding the fragment's loading bar when the keyboard is
            // visible.
            if (mInputStateController.isRecording) {
                if (mInputStateController.keyboardVisible) {
                    mInputStateController.fragment.hideLoadingBar();
                }
            } else {
                // Reaches the fragment's userFooter through the binding and returns it to input
                // mode if it is currently in voice mode, before the emoji view is shown.
                if (((MessageChatBinding) mInputStateController.fragment.binding).userFooter.isVisibleVoice()) {
                    ((MessageChatBinding) mInputStateController.fragment.binding).userFooter.changeToInputMode();
                }
                mInputStateController.isRecording = true;
            }
            // Clears the input padding and hides the sticker panel before the media layer is
            // resized.
            mInputStateController.fragment.adjustInputPadding(0);
            mInputStateController.hideStickerPanel();

            ChatRoomMessageFragment messageFragment = mInputStateController.fragment;
            ViewGroup.LayoutParams layoutParams = ((MessageChatBinding) messageFragment.binding).mediaLayer.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The media layer takes the keyboard height reported by the fragment, and its width
            // wraps its content.
            layoutParams.height = mInputStateController.fragment.getKeyboardHeight();
            ((MessageChatBinding) messageFragment.binding).mediaLayer.setLayoutParams(layoutParams);
            ((MessageChatBinding) mInputStateController.fragment.binding).emojisView.setVisibility(View.VISIBLE);
        }
    }

    private void notifyChangeToVoice() {
        // Does nothing unless isRecording was set by notifyChangeSticker. Because it clears the
        // flag afterwards, a second voice tap in a row skips the panel hiding and the scroll.
        if (mInputStateController != null && mInputStateController.isRecording) {
            mInputStateController.hideStickerPanel();
            mInputStateController.hideMorePanel();
            if (mInputStateController.keyboardVisible) {
                mInputStateController.fragment.hideLoadingBar();
            }
            ChatRoomMessageFragment.scrollToBottom(mInputStateController.fragment);
            mInputStateController.isRecording = false;
        }
    }

    private void notifyPictureMessage() {
        // The TipItem is built and priced before the controller check, so unitPrice must be set
        // even when there is no controller.
        TipItem tipItem = new TipItem();
        tipItem.count = unitPrice.msgChatPrice;
        if (mInputStateController != null) {
            mInputStateController.fragment.showPickerDialog(1);
            // The fragment opens the picker with argument 1 and keeps the priced item in
            // pendingVoiceMessage.
            mInputStateController.fragment.pendingVoiceMessage = tipItem;
        }
    }

    private void notifyVideoRequest() {
        if (mInputStateController != null) {
            mInputStateController.fragment.onCallClick("chatroom");
        }
    }

    private void launchVideoCall() {
        // Logs the analytics event first and then forwards to the fragment with the source
        // "chatroom".
        AnalyticsEvents.logRawEvent("event_chatroom_video_chat_click");
        notifyVideoRequest();
    }

    private void notifyChangeGift() {
        if (mInputStateController != null) {
            mInputStateController.openStickerPanel();
        }

    }

    private void notifyTextMessage() {
        TextItem textItem = new TextItem();
        textItem.count = unitPrice.msgChatPrice;
        // The text is captured before resetEditText, so the item keeps it after the field is
        // cleared.
        textItem.text = mEditText.getText().toString();
        // Whitespace-only input leaves the field untouched and sends nothing. Clearing the field
        // fires onTextChanged, which returns the send button to bg_send.
        if (!TextUtils.isEmpty(textItem.text.trim()) && mInputStateController != null) {
            resetEditText();
            mInputStateController.fragment.handleItem(textItem);
        }
    }

    private void resetEditText() {
        mEditText.setText("");
    }

    private void updatePaidInfo(ChatInputBinding2 chatInputBinding2, boolean paid) {
        // Both icons are set to full opacity (255) regardless of the paid flag.
        chatInputBinding2.btnMore.setImageAlpha(255);
        chatInputBinding2.btnMic.setImageAlpha(255);
    }

    /**
     * Hold-to-talk gesture handler. DOWN starts recording, MOVE upward past slideThreshold
     * switches to the cancel state and moving back restores it, and UP or CANCEL either sends the
     * recording or discards it.
     */
    public class TalkTouchListener implements OnTouchListener {
        public boolean canceled;
        public float currentY;
        // 1 while recording, 0 once the finger has slid far enough up that releasing cancels
        public int touchState;
        public float downY;
        public TimedItem voiceRecord;
        public float slideDistance;
        /**
         * Computed once, when the listener is constructed, as 35% of the screen width; on a 1080
         * px wide screen, (int)(0.35 * 1080) = 378 px of upward slide is needed to reach the
         * cancel state.
         */
        public int slideThreshold = (int) (0.35 * UIHelper.getScreenWidth(MiApp.instance));

        public TalkTouchListener() {
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A fresh TimedItem for each press; it is handed to the controller as
                    // pendingVoice and later passed to sendVoiceMessage.
                    voiceRecord = new TimedItem();
                    isThrowTouchEvent = true;
                    if (isThrowTouchEvent) {
                        canceled = false;
                        currentY = event.getRawY();
                        downY = event.getRawY();
                        // Without a controller, the press records the start positions but starts
                        // no recording, and touchState keeps its previous value.
                        if (mInputStateController != null) {
                            touchState = 1;
                            ChatRoomMessageFragment.VoiceRecordController controller = mInputStateController;
                            ((MessageChatBinding) controller.fragment.binding).recordRow.setVisibility(View.VISIBLE);
                            ((MessageChatBinding) controller.fragment.binding).toolbarRow.setVisibility(View.GONE);
                            controller.showRecordingUi();
                            controller.pendingVoice = voiceRecord;
                            // Any playback is finished before the recorder starts.
                            ChatManager.getInstance().getTextSender().finishPlayback();
                            String recordPath = ChatManager.getInstance().getTranslationCache().voiceSendDir;
                            AudioRecorder audioRecorder = ChatManager.getInstance().getMediaSender();
                            // The controller receives the recorder's tick and error callbacks for
                            // this recording.
                            audioRecorder.tickListener = controller;
                            audioRecorder.errorListener = controller;
                            audioRecorder.startRecording(recordPath);
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // canceled is reset to false on each DOWN, and nothing in this listener sets
                    // it to true.
                    if (isThrowTouchEvent && !canceled) {
                        // Cancel state: the recording UI is hidden and the recorded file is
                        // deleted and released instead of being sent.
                        if (touchState == 0) {
                            if (mInputStateController != null) {
                                mInputStateController.hideRecordingUi();
                                AudioRecorder audioRecorder = ChatManager.getInstance().getMediaSender();
                                audioRecorder.deleteRecordFile();
                                audioRecorder.releaseRecorder();
                            }
                        } else if (touchState == 1) {
                            if (mInputStateController != null) {
                                mInputStateController.sendVoiceMessage(voiceRecord);
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (isThrowTouchEvent) {
                        float pendingY = event.getRawY();
                        currentY = pendingY;
                        // Raw Y shrinks as the finger moves up, so the distance is positive for an
                        // upward slide; for example, downY 1500 and pendingY 1100 give 400, which
                        // passes a 378 px threshold.
                        slideDistance = downY - pendingY;
                        if (slideDistance >= slideThreshold) {
                            // slid up past the threshold: show the cancel hint
                            if (touchState == 1 && mInputStateController != null) {
                                touchState = 0;
                                ChatRoomMessageFragment.VoiceRecordController controller = mInputStateController;
                                ((MessageChatBinding) controller.fragment.binding).cameraButton
                                        .setImageResource(R.drawable.message_chat_voice_cancel_record_icon);
                                ChatRoomMessageFragment messageFragment = controller.fragment;
                                ((MessageChatBinding) messageFragment.binding).micHint
                                        .setText(messageFragment.getContext().getString(R.string.cancel_tip));
                                // Entering the cancel state swaps the icon, shows the cancel_tip
                                // hint and stops the recording animation; the break then leaves
                                // the switch.
                                controller.recordingAnimation.stop();
                                break;
                            }
                        } else if (touchState == 0 && mInputStateController != null) {
                            touchState = 1;
                            mInputStateController.showRecordingUi();
                        }
                    }
                    break;
            }
            // Returns false, so the view's own touch handling still runs after this listener.
            return false;
        }
    }
}
