package app.chat.manager.ui;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import app.activity.contract.ItemCountSource;
import app.billing.gems.SessionManager;
import app.chat.audio.AudioRecorder;
import app.chat.audio.CountdownListener;
import app.chat.audio.RecordErrorListener;
import app.chat.item.ChatItem;
import app.chat.item.ItemCallback;
import app.chat.item.MaterialItem;
import app.chat.item.PropItem;
import app.chat.message.ChatManager;
import app.chat.message.list.TouchEventListener;
import app.chat.message.model.BaseTranslatableMessage;
import app.chat.message.model.CardMessage;
import app.chat.message.model.FileMessage;
import app.chat.message.model.PictureMessage;
import app.chat.message.model.VideoMessage;
import app.databinding.ChatBinding;
import app.main.core.module.util.ChatHelper;
import app.util2.KeyboardObserver;
import chat.message.model.MessageItem;

import co.weldania.xmpp.XMPPManager;

import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.chat.content.MiAbsMessageFragment;
import com.galtavik.happy.utility.UIHelper;
import com.live.veegopro.chat.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Chat room of anchors and of the help and pay-help service chats (fragment_message_anchor, with
 * the anchor footer); MyManagerFragment shows the manager's messages on it. Anchors are not charged
 * for messages, so every send goes straight to the message sender.
 */
public class BaseChatFragment extends MiAbsMessageFragment<ChatBinding>
        implements KeyboardObserver.KeyboardListener, ItemCallback {
    public InputStateController inputController;
    public KeyboardObserver keyboardObserver;
    /** The keyboard or a sticker or gift panel has raised the input area. */
    public boolean panelShowing;
    /** A LayoutPaddingRunnable is queued and has not run yet. */
    public boolean paddingPending;
    /** The target can be sent a reward SMS: the footer shows its SMS entry. */
    public boolean smsEnabled;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_anchor;
    }

    /**
     * Sets up the list, footer, panels and header once the thread has loaded.
     */
    public void onInitViews() {
        setupRecyclerView(binding.recycleView);
        inputController = new InputStateController();
        binding.recycleView.setTouchEventListener(inputController);
        keyboardObserver = new KeyboardObserver(binding.getRoot());
        keyboardObserver.listener = this;
        binding.rootLayout.setPadding(0, statusBarHeight, 0, 0);
        binding.anchorFooter.bindAnchorUi();
        binding.anchorFooter.setInputStateController(inputController);
        binding.anchorFooter.setTargetJid(targetJid);
        binding.emojisView.setOnStickerClickListener(this);
        binding.emojisView.setiCoinsEnoughSendEmojiListener(this);
        binding.giftsView.setFragmentManager(getChildFragmentManager());
        binding.giftsView.setICoinEnoughSendGiftListener(this);
        ChatManager.getInstance().getNotifier().listeners.add(this);
        if (chatSession.profile != null) {
            binding.chatHeader.setTargetName(chatSession.profile.getName());
            binding.chatHeader.setIcon(SessionManager.getProfileAvatar(chatSession.profile));
        }
        binding.chatHeader.setTargetJid(targetJid);
        binding.chatHeader.showReport(true);
    }

    /**
     * An anchor may send a reward SMS to the users it chats with, not to the service accounts.
     */
    public void onLazyLoad() {
        smsEnabled = SessionManager.isCurrentUserAnchor()
                && !TextUtils.equals(targetJid, myJid)
                && !TextUtils.equals(targetJid, XMPPManager.shared().getPayHelpServiceName());
        binding.anchorFooter.setSmsVisible(smsEnabled);
    }

    @Override
    public void refreshLayout() {
        onInitViews();
        onLazyLoad();
        loadMessages();
    }

    @Override
    public void showLoadingBar() {
        fetchUserInfo();
    }

    @Override
    public void hideLoadingBar() {
        hideKeyboard();
    }

    @Override
    public ImageView getScrollToBottomButton() {
        return binding.avatarView;
    }

    @Override
    public void dismissMenu() {
        inputController.dispatchTouchEvent(null);
    }

    /**
     * Back first lowers a raised input area and is consumed; otherwise it leaves the screen.
     */
    @Override
    public boolean isMenuShowing() {
        if (inputController != null && panelShowing) {
            inputController.dispatchTouchEvent(null);
            return false;
        }
        return true;
    }

    @Override
    public void resetLayout() {
        UIHelper.fixStatusBar(binding.chatHeader);
    }

    /**
     * Anchors pay nothing for messages, so a failed send has nothing to refund.
     */
    @Override
    public void showMessageMenu(MessageItem message) {
    }

    /**
     * No chat entries here: chatEntryLoader stays null, so these are never asked for.
     */
    @Override
    public ItemCountSource getEntryType() {
        return null;
    }

    @Override
    public ViewGroup getContainerView() {
        return null;
    }

    public void showKeyboard() {
        binding.anchorFooter.requestViewFocus();
        UIHelper.showSystemKeyBoard(getContext(), binding.anchorFooter.getFocusView());
    }

    public void hideKeyboard() {
        View view = binding.anchorFooter.getFocusView();
        if (view != null) {
            UIHelper.hideSystemKeyBoard(getContext(), view);
            view.clearFocus();
        }
    }

    /**
     * Raises the input area by the keyboard height plus extra px and uncovers the panel layer.
     */
    public static void showPanel(BaseChatFragment fragment, int extra) {
        fragment.panelShowing = true;
        fragment.binding.recycleView.setAllowDispatcher(false);
        fragment.binding.rootLayout.setPadding(0, 0, 0, fragment.getKeyboardHeight() + extra);
        fragment.binding.frameTop.setPadding(0, 0, 0, 0);
        fragment.binding.recycleView.scrollToPosition(fragment.adapter.getLastIndex());
    }

    /**
     * Lowers the input area after 200 ms, once the keyboard or panel has gone.
     */
    public static void hidePanel(BaseChatFragment fragment) {
        fragment.panelShowing = false;
        if (!fragment.paddingPending) {
            fragment.paddingPending = true;
            fragment.handler.postDelayed(new LayoutPaddingRunnable(fragment), 200L);
        }
    }

    public void pickPicture(int pickType) {
        showPickerDialog(pickType);
    }

    public void sendText(String text) {
        ChatManager.getInstance().getMessageSender().sendPlainText(chatSession.getThread(), text)
                .subscribe(new MessageSendObserver());
    }

    /** A picture picked in the media dialog. */
    @Override
    public void onNotice(String path) {
        ChatManager.getInstance().getMessageSender().sendImageFromPath(chatSession, path, false, 0)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MessageSendObserver());
    }

    /** A video picked in the media dialog, with its thumbnail. */
    @Override
    public void onStatusChanged(String path, String thumbnail) {
        ChatManager.getInstance().getMessageSender().sendVideoFromPath(chatSession, path, thumbnail, false, 0)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MessageSendObserver());
    }

    /** Stickers (type 2) and gifts (type 3) from the panels. */
    @Override
    public void handleItem(ChatItem item) {
        if (item.getType() == 2) {
            MaterialItem sticker = (MaterialItem) item;
            ChatManager.getInstance().getMessageSender().sendStickerByUrl(chatSession, sticker.material.name,
                    sticker.material.id, sticker.material.thumbUrl).subscribe(new MessageSendObserver());
        } else if (item.getType() == 3) {
            PropItem propItem = (PropItem) item;
            ChatManager.getInstance().getMessageSender()
                    .sendGift(chatSession, propItem.prop, propItem.selected, "message", null)
                    .subscribe(new MessageSendObserver(propItem.url));
            applyVpbProp(propItem.prop);
        }
    }

    /**
     * Resends a failed message, by type code.
     */
    @Override
    public void onItemDelete(MessageItem item) {
        switch (item.type.getIndex()) {
            case 12:
                ChatManager.getInstance().getMessageSender().sendText(chatSession.getThread(), (BaseTranslatableMessage) item)
                        .subscribe(new MessageSendObserver(true));
                break;
            case 22:
                ChatManager.getInstance().getMessageSender().sendRecord(chatSession, (FileMessage) item)
                        .subscribe(new MessageSendObserver(true));
                break;
            case 42:
                ChatManager.getInstance().getMessageSender().sendImage(chatSession, (PictureMessage) item)
                        .subscribe(new MessageSendObserver(true));
                break;
            case 51:
                ChatManager.getInstance().getMessageSender().sendVideo(chatSession, (VideoMessage) item)
                        .subscribe(new MessageSendObserver(true));
                break;
            case 62:
                ChatManager.getInstance().getMessageSender().sendSticker(chatSession, (CardMessage) item)
                        .subscribe(new MessageSendObserver(true));
                break;
        }
    }

    @Override
    public void onKeyboardChanged(boolean shown, int keyboardHeight) {
        if (shown) {
            UIHelper.saveKeyboardHeight(keyboardHeight);
        }
        if (inputController == null) {
            return;
        }
        inputController.keyboardShowing = shown;
        if (shown) {
            inputController.hidePanels();
            showPanel(this, 0);
        } else if (binding.giftsView.getVisibility() != View.VISIBLE
                && binding.emojisView.getVisibility() != View.VISIBLE
                && !binding.anchorFooter.isVisibleVoice()) {
            hidePanel(this);
        }
    }

    /**
     * Shows the friend request row with a pulsing accept button.
     */
    @Override
    public void onFriendRequestReceived() {
        if (binding == null || chatSession.profile == null || TextUtils.equals(targetJid, myJid)) {
            return;
        }
        binding.sendButton.setOnClickListener(new ChatRoomClickListener(this));
        binding.giftLayout.setVisibility(View.VISIBLE);
        binding.hintText.setText(getString(R.string.friend_request_tip, chatSession.profile.getName()));
        cancelAnimation();
        Drawable background = binding.sendButton.getBackground();
        background.setTint(sentBubbleColor);
        animator = ValueAnimator.ofFloat(0.0F, 1.0F, 0.0F, 0.0F);
        animator.addUpdateListener(new TintAnimatorListener(this, background, new ArgbEvaluator()));
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(2400L);
        animator.setStartDelay(1000L);
        animator.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (inputController != null) {
            inputController.recordAnimation.stop();
        }
        ChatManager.getInstance().getMediaSender().tickListener = null;
        ChatManager.getInstance().getMediaSender().errorListener = null;
        ChatManager.getInstance().getNotifier().listeners.remove(this);
    }

    /**
     * The footer's view of the input area: the panels, the keyboard state and hold-to-talk
     * recording (it also gets the recorder's ticks and errors).
     */
    public class InputStateController implements CountdownListener, RecordErrorListener, TouchEventListener {
        public final BaseChatFragment fragment = BaseChatFragment.this;
        public boolean keyboardShowing;
        public AnimationDrawable recordAnimation = ChatHelper.createRecordAnimation(getContext());

        public void hideStickerPanel() {
            binding.emojisView.setVisibility(View.GONE);
        }

        public void hidePanels() {
            hideStickerPanel();
            binding.giftsView.setVisibility(View.GONE);
        }

        public void startVoiceRecord() {
            binding.frameBottom.setVisibility(View.VISIBLE);
            binding.imageView.setImageDrawable(recordAnimation);
            binding.countText.setText(getString(R.string.cancel_recording));
            if (!recordAnimation.isRunning()) {
                recordAnimation.start();
            }
        }

        public void cancelVoiceRecord() {
            recordAnimation.stop();
            binding.inputLayout.setVisibility(View.VISIBLE);
            binding.bottomLayout.setVisibility(View.GONE);
            binding.frameBottom.setVisibility(View.GONE);
        }

        /** Stops recording and sends the file; a recording too short only shows a toast. */
        public void sendVoiceRecord() {
            cancelVoiceRecord();
            AudioRecorder.RecordResult result = ChatManager.getInstance().getMediaSender().stopRecording();
            if (result.success) {
                ChatManager.getInstance().getMessageSender().sendRecordFromPath(chatSession, result.path, result.duration)
                        .subscribe(new MessageSendObserver());
            } else if (result.status == -1) {
                Toast.makeText(MiApp.instance, getString(R.string.voice_too_short), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onRecordError() {
            cancelVoiceRecord();
        }

        /** The last seconds of the longest recording are counted down. */
        @Override
        public void onTick(long time) {
            binding.inputLayout.setVisibility(View.GONE);
            binding.bottomLayout.setVisibility(View.VISIBLE);
            binding.titleView.setText(String.valueOf(time));
        }

        /** At the time limit the recording is sent and the finger's release is ignored. */
        @Override
        public void onFinish() {
            binding.anchorFooter.getTalkTouchListener().handled = true;
            sendVoiceRecord();
        }

        /** A touch on the list lowers a raised input area. */
        @Override
        public void dispatchTouchEvent(MotionEvent event) {
            if (panelShowing) {
                hidePanels();
                if (keyboardShowing) {
                    hideKeyboard();
                }
                hidePanel(BaseChatFragment.this);
            }
        }
    }
}
