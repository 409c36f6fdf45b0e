/*
 * Runs a one-to-one chat screen that connects the message list, input footer, gift and emoji
 * panels and voice recording to the shared ChatManager senders. New items from the footer and
 * panels go through handleItem, which picks a sender by item type, subscribes a
 * MessageSendObserver and then updates the free-message counters in updateFreeMessageCount.
 * onItemDelete sends existing messages again by type index, following the same pattern. The
 * VoiceRecordController made in initViews shares its isRecording and keyboardVisible flags with
 * onKeyboardChanged, clear and isMenuShowing, which use them to decide whether the input area is
 * raised. showLoadingBar must fill priceInfo before initViews runs, and listeners registered in
 * initViews and onActivityCreated are removed again in onDestroy.
 */
package app.chat.unlock;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.activity.contract.ActivityActionListener;
import app.activity.contract.ItemCountSource;
import app.analytics.AnalyticsEvents;
import app.billing.gems.AccountManager;
import app.billing.gems.SessionManager;
import app.billing.gems.UnitPriceCache;
import app.billing.reward.PaymentStatusNotifier;
import app.chat.audio.AudioRecorder;
import app.chat.audio.CountdownListener;
import app.chat.audio.RecordErrorListener;
import app.main.core.module.util.ChatHelper;
import app.chat.item.ClearableItemCallback;
import app.chat.item.ChatItem;
import app.chat.item.ExtraItem;
import app.chat.item.MaterialItem;
import app.chat.item.PropItem;
import app.chat.item.TextItem;
import app.chat.item.TimedItem;
import app.chat.item.TipItem;
import app.chat.message.ChatManager;
import app.chat.message.ClearActiveThreadAction;
import app.chat.message.ImageMessageCellMapper;
import app.chat.message.MessageSender;
import app.chat.message.binding.ChatMessageAdapter;
import app.chat.message.list.TouchEventListener;
import app.chat.message.model.BaseTranslatableMessage;
import app.chat.message.model.CardMessage;
import app.chat.message.model.FileMessage;
import app.chat.message.model.ImageMessage;
import app.chat.message.model.MediaMessage;
import app.chat.message.model.MessageContent;
import app.chat.message.model.PictureMessage;
import app.chat.message.model.TimedMessage;
import app.chat.message.model.TranslatableMediaMessage;
import app.chat.message.model.VideoMessage;
import app.databinding.MessageChatBinding;
import app.gift.cache.PropResourceCache;
import app.chat.ApiClient2;
import app.client.base.module.resource.ResourceCache;
import app.user.gift.CachedGiftLoader;
import app.rx.functions.EmptyConsumer;
import io.reactivex.functions.Consumer;
import app.rx.functions.EmptyErrorConsumer;
import app.config.AppConfig;
import app.util2.AppUtils;
import app.util2.KeyboardObserver;
import app.chat.model2.ThreadItem;
import chat.message.model.MessageItem;
import chat.message.model.MessageStatus;
import chat.message.model.MessageType;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.User;
import co.weldania.core.types.AnchorVideoInfo;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.chat.content.MiAbsMessageFragment;
import com.galtavik.happy.module.chat.model.UnlockMessageModel;
import com.galtavik.happy.module.display.MiDisplayPictureActivity;
import com.galtavik.happy.module.mine.MiVideoActivity;
import com.galtavik.happy.utility.UIHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ChatRoomMessageFragment extends MiAbsMessageFragment<MessageChatBinding>
        implements KeyboardObserver.KeyboardListener, ClearableItemCallback {
    /**
     * Extra bottom space of 60dp for the input area; openStickerPanel adds it to the keyboard
     * height to size the media layer.
     */
    public int inputHeight = AppUtils.dipToPx(60);

    /**
     * Null until initViews creates it, so every callback that can run earlier checks it for null
     * first.
     */
    public VoiceRecordController voiceController;

    /**
     * Watches the root view for keyboard changes and reports them to onKeyboardChanged through its
     * listener field; it is replaced on each initViews call.
     */
    public KeyboardObserver stickerPanel;
    /**
     * Filled in showLoadingBar for targetJid; initViews and most resend branches read msgChatPrice
     * from it, so it must be set before they run.
     */
    public VCProto.UnitPrice priceInfo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_content;
    }

    /**
     * Pads the input bar for the keyboard plus 5dp before asking the system to show the keyboard
     * on the footer's focus view.
     */
    public void requestInputFocus() {
        binding.userFooter.requestViewFocus();
        adjustInputPadding(AppUtils.dipToPx(5));
        UIHelper.showSystemKeyBoard(getContext(), binding.userFooter.getFocusView());
    }

    @Override
    public void showLoadingBar() {
        // Reads the cached unit price for the current target before fetchUserInfo; later setup in
        // initViews depends on this value.
        priceInfo = UnitPriceCache.getInstance().getPrice(targetJid);
        fetchUserInfo();
    }

    @Override
    public void hideLoadingBar() {
        // Closes the keyboard and drops focus. The controller calls it only when it was told the
        // keyboard is visible.
        View view = binding.userFooter.getFocusView();
        if (view != null) {
            UIHelper.hideSystemKeyBoard(getContext(), view);
            view.clearFocus();
        }
    }

    @Override
    public ViewGroup getContainerView() {
        // Returns null when the view binding does not exist yet.
        return binding == null ? null : binding.scrollLayer;
    }

    @Override
    public ItemCountSource getEntryType() {
        // Only onItemClick does any work. It passes the clicked prop to the gift panel, and
        // getItemCount limits the entry list to one item.
        return new ActivityActionListener() {
            @Override
            public void onOpen() {
            }

            @Override
            public void onItemClick(String sticker) {
                final VCProto.VPBProp vpbProp = ChatHelper.findPropById(sticker);
                // The click is logged even when no prop matches the id; only the gift panel call
                // is guarded against a null prop or missing views.
                AnalyticsEvents.logActivitySuspendClick("chatroom", vpbProp, targetJid);
                if (vpbProp != null && binding != null && binding.giftsView != null) {
                    binding.giftsView.onActivityGiftItemClick(vpbProp);
                }
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        };
    }

    @Override
    public void onMessageAdded(co.weldania.core.dao.Thread thread, MessageItem item) {
        super.onMessageAdded(thread, item);
        // Only image messages trigger the invite-shown analytics event; other added messages pass
        // through to the base class alone.
        if (item instanceof ImageMessage) {
            Map<String, String> params = AnalyticsEvents.createCommonParams();
            // The cast only holds if createCommonParams returns an ArrayMap. Any other Map type would
            // throw ClassCastException here.
            ArrayMap<String, String> arrayParams = (ArrayMap<String, String>) params;
            arrayParams.put("star_jid", targetJid);
            arrayParams.put("targetJid", userJid);
            AnalyticsEvents.sendEvent("event_user_receive_video_invite_show", params);
        }
    }

    @Override
    public void clear() {
        // Delegates to the controller, which raises the gift panel; this does nothing before
        // initViews has created the controller.
        if (voiceController != null) {
            voiceController.openStickerPanel();
        }
    }

    @Override
    public ImageView getScrollToBottomButton() {
        return binding.scrollButton;
    }

    /**
     * VIP accounts are never counted. When a free chance was used, the cached free balance drops
     * by one and a persistent use counter rises by one; otherwise only the free_message_used flag
     * is set. Example: balance 3 and counter 4 become balance 2 and counter 5.
     */
    public final void updateFreeMessageCount(int msgChatPrice, boolean usedFreeChance) {
        if (AccountManager.getInstance().isVip()) {
            return;
        }
        if (usedFreeChance) {
            VCProto.AccountInfo accountInfo = AccountManager.getInstance().getAccountInfo();
            // With no account info the balance is left alone, but the persistent use counter below
            // is still incremented.
            if (accountInfo != null && accountInfo.userAccount != null) {
                accountInfo.userAccount.freeMsgsBalance -= 1;
                SessionManager.getInstance().updateAccountInfo(accountInfo);
            }
            AppConfig.getInstance().saveInt("free_message_use_count", AppConfig.getInstance().getIntConfig("free_message_use_count") + 1);
        } else {
            // showMessageMenu reads this flag later to decide whether a failed send gives back one
            // gem.
            AppConfig.getInstance().saveBoolean("free_message_used", true);
        }
    }

    @Override
    public void refreshLayout() {
        // initViews runs first in both branches so the guide geometry and input panel have bound
        // views, and loadMessages runs after either branch.
        initViews();
        if (AppConfig.getInstance().getBooleanConfig("guide_user_chat_show")) {
            showInputPanel();
        } else {
            AnalyticsEvents.logRawEvent("event_new_user_guide_chatroom_show");
            AppConfig.getInstance().saveBoolean("guide_user_chat_show", true);
            // The guide flag is saved before drawing, so the overlay appears only on the first
            // visit.
            binding.hollowPanel.setVisibility(View.VISIBLE);
            // The guide splits the screen width into four columns and marks a square 32dp wide.
            // Example with a 1080px screen at density 3: pageWidth 270, size 96, textLeft
            // (270-96)/2 = 87, and in left-to-right layout 3 + 810 + 87 = 900.
            int textViewTop = UIHelper.getScreenHeightWithStatusBar(getActivity()) - AppUtils.dipToPx(46.5F);
            int textViewSize = AppUtils.dipToPx(32F);
            int pageWidth = UIHelper.getScreenWidth(getActivity()) / 4;
            int textLeft = (pageWidth - textViewSize) / 2;
            // Right-to-left layouts keep the square in the first column; left-to-right layouts
            // shift it to the fourth column plus 1dp.
            if (!AppUtils.isRtlLayout()) {
                textLeft = AppUtils.dipToPx(1.0F) + (pageWidth * 3 + textLeft);
            }
            int indicatorTop = AppUtils.dipToPx(4F) + textViewTop;

            final RectF indicatorRect = new RectF(textLeft, indicatorTop, textLeft + textViewSize, indicatorTop + textViewSize);

            int priceBottom = UIHelper.getScreenHeightWithStatusBar(getActivity()) - AppUtils.dipToPx(74.0F);
            int priceLeft;
            if (AppUtils.isRtlLayout()) {
                priceLeft = AppUtils.getScreenWidth() - AppUtils.dipToPx(14) - textViewSize;
            } else {
                priceLeft = AppUtils.dipToPx(14);
            }
            // the price area is measured but not highlighted
            new RectF(priceLeft, priceBottom, priceLeft + textViewSize, priceBottom + textViewSize);

            // The second square is 2dp higher and one column toward the centre. Continuing the
            // example, left-to-right gives 900 - 270 - 3 = 627.
            int textViewTop2 = indicatorTop - AppUtils.dipToPx(2);
            int textLeft2;
            if (AppUtils.isRtlLayout()) {
                textLeft2 = AppUtils.dipToPx(1) + (textLeft + pageWidth);
            } else {
                textLeft2 = textLeft - pageWidth - AppUtils.dipToPx(1);
            }

            RectF emoticonRect = new RectF(textLeft2, textViewTop2, textLeft2 + textViewSize, textViewTop2 + textViewSize);

            // The overlay renderer receives both squares to cut out, and a click anywhere on the
            // overlay goes to a listener built with this fragment.
            binding.hollowPanel.setOnDrawHollowListener(new OvalHollowRenderer(this, indicatorRect, emoticonRect));
            binding.hollowPanel.setOnClickListener(new HideBannerClickListener(this));
        }
        loadMessages();
    }


    @Override
    public void onSendComplete() {
        // Paid accounts skip this. Other accounts request the reward SMS state for targetJid,
        // bound to createDestroyObservable(); the result and error consumers change nothing on
        // screen.
        if (!AccountManager.getInstance().isPaid()) {
            ChatHelper.subscribeOrDefault(ApiProvider.requestRewardSMSUser(targetJid),
                    createDestroyObservable(),
                    new Consumer() {
                        @Override
                        public void accept(Object response) throws Exception {
                            VCProto.RewardSMSUserResponse response1 = (VCProto.RewardSMSUserResponse) response;
                            int status = response1.status;
                        }
                    },
                    new Consumer() {
                        @Override
                        public void accept(Object throwable) throws Exception {
                            ((Throwable) throwable).getLocalizedMessage();
                        }
                    });
        }
    }

    @Override
    public void dismissMenu() {
        // Rebuilds every view hookup through initViews, which creates a new controller and
        // keyboard observer each time.
        initViews();
    }

    /**
     * dispatch a touch event to voice record view
     *
     * @return true if it can continue dispatch event, otherwise false
     */
    @Override
    public boolean isMenuShowing() {
        // When the controller reports the input area as raised, it is lowered and false is
        // returned. A null event is acceptable because dispatchTouchEvent never reads its
        // argument.
        if (voiceController != null && voiceController.isRecording) {
            voiceController.dispatchTouchEvent(null);
            return false;
        }
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with removeListener in onDestroy so the shared notifier does not keep this
        // fragment's callback.
        PaymentStatusNotifier.getInstance().addListener(chatEventListener);
    }

    /**
     * Created when the fragment is constructed, so it already exists when onActivityCreated
     * registers it.
     */
    public PaymentStatusNotifier.PaymentStatusListener chatEventListener = new ShowAdCallback(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The animation is stopped only while it runs; the controller or its drawable may be
        // missing if initViews never ran.
        if (voiceController != null && voiceController.recordingAnimation != null && voiceController.recordingAnimation.isRunning()) {
            voiceController.recordingAnimation.stop();
        }
        if (binding != null) {
            binding.messageList.setTouchEventListener(null);
            // stop float
            binding.floatPanel.stopFloat();
        }
        // Clears this fragment's hooks from the shared ChatManager: the text sender is released,
        // the media sender's tick and error listeners are cleared, and the fragment leaves the
        // notifier list it joined in initViews.
        ChatManager.getInstance().getTextSender().release();
        ChatManager.getInstance().getMediaSender().tickListener = null;
        ChatManager.getInstance().getMediaSender().errorListener = null;
        ChatManager.getInstance().getNotifier().listeners.remove(this);
        PaymentStatusNotifier.getInstance().removeListener(chatEventListener);
    }

    @Override
    public void onFriend(String jid, String state) {
        super.onFriend(jid, state);
        // Events for other users are ignored. The header avatar is refreshed only when binding,
        // session and profile are all present; otherwise the method returns quietly.
        if (TextUtils.equals(jid, targetJid)) {
            if (binding == null) {
                return;
            }
            ThreadItem session = chatSession;
            if (session == null) {
                return;
            }
            UserProfile profile = session.profile;
            if (profile != null) {
                binding.chatHeader.setIcon(SessionManager.getProfileAvatar(profile));
            }
        }
    }

    /**
     * Inner class so it can reach the fragment's binding and helpers directly. isRecording is set
     * by openStickerPanel and onKeyboardChanged and cleared by dispatchTouchEvent, or by
     * onKeyboardChanged when no panel is open. keyboardVisible mirrors the last keyboard report.
     */
    public class VoiceRecordController implements CountdownListener, TouchEventListener, RecordErrorListener {

        public final ChatRoomMessageFragment fragment = ChatRoomMessageFragment.this;

        public TimedItem pendingVoice;
        public boolean isRecording = false;
        public boolean keyboardVisible = false;
        /**
         * Built when the controller is constructed in initViews, when getContext() is available.
         */
        public AnimationDrawable recordingAnimation = ChatHelper.createRecordAnimation(getContext());

        @Override
        public void onRecordError() {
            // A recording error only restores the normal footer; nothing is sent.
            hideRecordingUi();
        }

        @Override
        public void dispatchTouchEvent(MotionEvent event) {
            // Lowers the input area: the gift and emoji panels are closed, the keyboard only if it
            // was reported visible, then the list is scrolled to the bottom and listeners are told.
            if (isRecording) {
                hideStickerPanel();
                hideMorePanel();
                if (keyboardVisible) {
                    hideLoadingBar();
                }
                // The padding reset and scroll are posted with a 200ms delay through
                // scrollToBottom, not applied at once.
                scrollToBottom(ChatRoomMessageFragment.this);
                isRecording = false;
                // The "MessageChatView" tag reaches every registered payment listener, including
                // this fragment's chatEventListener.
                PaymentStatusNotifier.getInstance().notifyListeners("MessageChatView");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick swaps the footer rows and writes the remaining time as a raw millisecond
            // number; for example, 3000 shows as "3000".
            binding.recordRow.setVisibility(View.GONE);
            binding.toolbarRow.setVisibility(View.VISIBLE);
            binding.sendText.setText(String.valueOf(millisUntilFinished));
        }

        @Override
        public void onFinish() {
            // The footer's talk touch listener is marked canceled before pendingVoice is sent.
            // pendingVoice must be set by then, because a successful send writes into it.
            binding.userFooter.getTalkTouchListener().canceled = true;
            sendVoiceMessage(pendingVoice);
        }

        /**
         * Shows the overlay, puts the animation on the camera button and switches the hint text.
         * The isRunning check stops repeated calls from restarting the animation.
         */
        public final void showRecordingUi() {
            binding.overlayLayer.setVisibility(View.VISIBLE);
            binding.cameraButton.setImageDrawable(recordingAnimation);
            binding.micHint.setText(getContext().getString(R.string.cancel_recording));
            if (!recordingAnimation.isRunning()) {
                recordingAnimation.start();
            }
        }

        /**
         * Stops the animation, restores the footer rows and hides the overlay. Every recording
         * end, successful or not, passes through here.
         */
        public final void hideRecordingUi() {
            recordingAnimation.stop();
            binding.recordRow.setVisibility(View.VISIBLE);
            binding.toolbarRow.setVisibility(View.GONE);
            binding.overlayLayer.setVisibility(View.GONE);
        }

        /**
         * The recorder is always stopped. On success the path goes into text and the duration into
         * timestamp, then the item is routed through handleItem. A status of -1 shows the
         * too-short toast, and other failures are silent.
         */
        public void sendVoiceMessage(TimedItem voiceItem) {
            hideRecordingUi();
            AudioRecorder.RecordResult result = ChatManager.getInstance().getMediaSender().stopRecording();
            if (result.success) {
                voiceItem.text = result.path;
                voiceItem.timestamp = result.duration;
                handleItem(voiceItem);
            } else if (result.status == -1){
                Toast.makeText(MiApp.instance, getContext().getString(R.string.voice_too_short), Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * If the input area is already raised, only the keyboard is closed, and only when visible.
         * Otherwise a footer in voice mode switches to input mode and the area is marked raised.
         * The emoji panel is then closed and the gift panel shown above a media layer sized to the
         * keyboard.
         */
        public void openStickerPanel() {
            boolean fromVoiceMode = false;
            if (isRecording) {
                if (keyboardVisible) {
                    // close keyboard
                    hideLoadingBar();
                }
            } else {
                fromVoiceMode = true;
                if (binding.userFooter.isVisibleVoice()) {
                    binding.userFooter.changeToInputMode();
                }
                isRecording = true;
            }
            adjustInputPadding(inputHeight);
            hideMorePanel();
            boolean showFirstTime = binding.giftsView.getVisibility() != View.VISIBLE;
            // The footer-shown event fires when the gift panel was not visible or the area was
            // just raised; the gift-menu event fires every time.
            if (showFirstTime || fromVoiceMode) {
                AnalyticsEvents.logChatroomGiftFooterShow(true);
            }
            ViewGroup.LayoutParams layoutParams = binding.mediaLayer.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Example: a saved keyboard height of 800px plus inputHeight of 180px at density 3
            // gives a media layer 980px tall.
            layoutParams.height = getKeyboardHeight() + inputHeight;
            binding.mediaLayer.setLayoutParams(layoutParams);
            binding.giftsView.setVisibility(View.VISIBLE);
            AnalyticsEvents.logGiftMenuShow("chatroom", targetJid, "", "", false, false);
        }

        /**
         * INVISIBLE rather than GONE keeps the panel's space in the layout while hiding it.
         */
        public final void hideStickerPanel() {
            if (binding.giftsView.getVisibility() == View.VISIBLE) {
                binding.giftsView.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Uses the same INVISIBLE rule as hideStickerPanel, so the emoji panel keeps its space.
         */
        public final void hideMorePanel() {
            if (binding.emojisView.getVisibility() == View.VISIBLE) {
                binding.emojisView.setVisibility(View.INVISIBLE);
            }
        }
    }

    static {
        // ROOT_INDEX is 0. onMessageSent uses it as an exclusive lower bound when walking back,
        // and onChange uses it as the inclusive start of its scan.
        ROOT_INDEX = 0;
    }

    @Override
    public void onItemAction(final MessageItem item, final View view) {
        // The instanceof checks run in order and the first match wins, so an item of several of
        // these types takes the earliest branch.
        if (item instanceof PictureMessage) {
            final PictureMessage pictureMessage = (PictureMessage) item;
            // Sent and received pictures keep their image in different view ids, and that view is
            // used as the shared element for the viewer.
            final boolean isSentPicture = pictureMessage.type == MessageType.SentPicture;
            View itemView = null;
            if(isSentPicture) {
                itemView = view.findViewById(R.id.sned_pic);
            } else {
                itemView = view.findViewById(R.id.receiver_picture);
            }
            final View finalItemView = itemView;
            // if is need pay
            if (pictureMessage.getMessage().isNeedPay()) {
                // A pay-gated picture first opens the unlock dialog. Only after unlocking is
                // isSent cleared, the viewer opened and the message stored, and then its row is
                // refreshed.
                UnlockMessageModel unlockModel = new UnlockMessageModel(pictureMessage.progress, pictureMessage.entityId, targetJid, pictureMessage.progress, "private_img", pictureMessage.thumbnailUrl);
                showUnlockDialog(unlockModel, new Runnable() {
                    @Override
                    public void run() {
                        ((PictureMessage)item).isSent = false;
                        MiDisplayPictureActivity.start(getContext(), finalItemView, "message_picture", pictureMessage.path);
                        ChatHelper.updateMessageAsync(pictureMessage, createDestroyObservable(), new EmptyConsumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                Boolean aBoolean = (Boolean) o;
                                // The clicked view's tag must hold its RecyclerView.ViewHolder.
                                // The position is read when the store completes, so it reflects
                                // any list changes made meanwhile.
                                int position = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
                                adapter.notifyItemChanged(position);
                            }
                        }, new EmptyErrorConsumer());
                    }
                });
            } else {
                MiDisplayPictureActivity.start(getContext(), itemView, "message_picture", pictureMessage.path);
            }
        } else if(item instanceof TimedMessage){
            // Any timed message starts a call, with "chatroom" as the source.
            onCallClick("chatroom");
        } else if(item instanceof TranslatableMediaMessage) {
            // The message's url field is treated as a prop id; the prop's effect plays only when
            // the id matches a prop.
            VCProto.VPBProp vpbProp = ChatHelper.findPropById(((TranslatableMediaMessage) item).url);
            if(vpbProp != null) {
                applyVpbProp(vpbProp);
            }
        } else if(item instanceof ImageMessage) {
            // The invite click is logged before the call starts with source "invite_video_chat".
            Map<String, String> params = AnalyticsEvents.createCommonParams();
            ArrayMap<String, String> arrayParams = (ArrayMap<String, String>) params;
            arrayParams.put("star_jid", targetJid);
            arrayParams.put("targetJid", userJid);
            AnalyticsEvents.sendEvent("event_user_receive_video_invite_click_videochat", params);
            onCallClick("invite_video_chat");
        } else if(item instanceof VideoMessage) {
            final VideoMessage video = (VideoMessage) item;
            // For videos, isSent gates the unlock dialog. Once unlocked it is cleared and stored,
            // so later taps play the video directly.
            if(video.isSent) {
                UnlockMessageModel unlockModel = new UnlockMessageModel(video.progress, video.entityId, targetJid, video.progress, "private_video", video.thumbnailUrl);
                showUnlockDialog(unlockModel, new Runnable() {
                    @Override
                    public void run() {
                        video.isSent = false;
                        AnchorVideoInfo anchorVideoInfo = ChatHelper.buildAnchorVideoInfo(video);
                        MiVideoActivity.start(getContext(), anchorVideoInfo, targetJid, "message");
                        ChatHelper.updateMessageAsync(video, createDestroyObservable(), new EmptyConsumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                Boolean aBoolean = (Boolean) o;
                                int position = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
                                adapter.notifyItemChanged(position);
                            }
                        }, new EmptyErrorConsumer());
                    }
                });
            } else {
                AnchorVideoInfo anchorVideoInfo = ChatHelper.buildAnchorVideoInfo(video);
                MiVideoActivity.start(getContext(), anchorVideoInfo, targetJid, "message");
            }
         } else if(item instanceof MediaMessage) {
             final MediaMessage message = (MediaMessage) item;
             // A gift request already answered (isSent) is ignored.
             if(message.isSent) {
                 return;
             }
            AnalyticsEvents.logUserSendGiftMessageClick(message, targetJid, "chatroom", targetJid);
            AnalyticsEvents.logSendGiftMessageClick(targetJid, "", "", message.url, message.width, message.path);
            // Only when the gift panel reports a successful send is the message marked: isSent is
            // set so later taps return early, and the "message-reply" flag is stored through
            // DaoCore. The whole list is then redrawn.
            if(binding.giftsView.sendGiftByClickAskForAnchor(ChatHelper.findPropForMessage(message))) {
                AnalyticsEvents.logGiftSendResult("event_send_gift", targetJid, "chatroom", ChatHelper.findPropForMessage(message), "", "star_ask_for_gifts ", "", "", false, false);
                message.isSent = true;
                Message coreMessage = item.getMessage();
                coreMessage.setValueForKey(Boolean.TRUE, "message-reply");
                DaoCore.updateEntity(coreMessage);
                RecyclerView.Adapter recyclerAdapter = this.adapter;
                if(recyclerAdapter != null) {
                    recyclerAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void handleItem(final ChatItem item) {
        switch (item.getType()) {
            case 0: {
                final TextItem textItem = (TextItem) item;
                final int msgChatPrice = textItem.count;
                // chatSession must be non-null here and in every branch below.
                ChatManager.getInstance().getMessageSender().sendPlainText(chatSession.getThread(), textItem.text)
                        .subscribe(new MessageSendObserver());
                updateFreeMessageCount(msgChatPrice, textItem.enabled);
                break;
            }
            case 1: {
                final TimedItem voice = (TimedItem) item;
                final int msgChatPrice = voice.count;
                // send voice
                ChatManager.getInstance().getMessageSender().sendRecordFromPath(chatSession, voice.text, voice.timestamp)
                        .subscribe(new MessageSendObserver());
                updateFreeMessageCount(msgChatPrice, voice.enabled);
                break;
            }
            case 2: {
                final MaterialItem sticker = (MaterialItem) item;
                final int msgChatPrice = sticker.level;
                ChatManager.getInstance().getMessageSender().sendStickerByUrl(chatSession, sticker.material.name, sticker.material.id, sticker.material.thumbUrl)
                        .subscribe(new MessageSendObserver());
                updateFreeMessageCount(msgChatPrice, sticker.enabled);
                break;
            }
            case 4: {
                final TipItem imageItem = (TipItem) item;
                final int msgChatPrice = imageItem.count;
                // Image and video sends subscribe on the io scheduler and observe on the main
                // thread; text, voice and sticker sends subscribe with no scheduler.
                ChatManager.getInstance().getMessageSender().sendImageFromPath(chatSession, imageItem.text, false, 0)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new MessageSendObserver());
                updateFreeMessageCount(msgChatPrice, imageItem.visible);
                break;
            }
            case 3: {
                final PropItem propItem = (PropItem) item;
                // The url, when non-empty, is handed to the observer; otherwise the no-argument
                // observer is used. Gift sends never touch the free-message counters.
                if (TextUtils.isEmpty(propItem.url)) {
                    ChatManager.getInstance().getMessageSender()
                            .sendGift(chatSession, propItem.prop, propItem.selected, "message", null)
                            .subscribe(new MessageSendObserver());
                } else {
                    ChatManager.getInstance().getMessageSender()
                            .sendGift(chatSession, propItem.prop, propItem.selected, "message", null)
                            .subscribe(new MessageSendObserver(propItem.url));
                }
                AnalyticsEvents.logGiftSendResult(
                        "event_send_gift",    // name
                        targetJid,      // target
                        "chatroom",  // source
                        propItem.prop,
                        "",
                        propItem.url,
                        "",
                        "",
                        false,
                        false);

                int amount = propItem.prop.gemsPrice;
                // The effect plays at once only when its resources are preloaded or cached;
                // otherwise a download of the prop's resource path starts and no effect plays for
                // this send.
                if (PropResourceCache.isPreloaded(propItem.prop) || PropResourceCache.isCached(propItem.prop)) {
                    applyVpbProp(propItem.prop);
                } else {
                    if(!PropResourceCache.isCached(propItem.prop)) {
                        String url = PropResourceCache.getCachedPath(propItem.prop);
                        ResourceCache.getInstance().download(url);
                    }
                }
                break;
            }
            case 6: {
                final ExtraItem extraItem = (ExtraItem) item;
                // subtext is passed first and text second. From onStatusChanged this means status,
                // then content.
                ChatManager.getInstance().getMessageSender().sendVideoFromPath(chatSession,
                        ((ExtraItem) item).subtext,
                        ((ExtraItem) item).text,
                        false, 0)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new MessageSendObserver());
                updateFreeMessageCount(extraItem.count, extraItem.enabled);
                break;
            }
        }
    }

    @Override
    public void onMessageSent(MessageItem item) {
        if(adapter != null && item != null && adapter.items != null && adapter.items.size() > 1) {
            int position = adapter.items.indexOf(item);
            if(position == -1) {
                return;
            }
            boolean isFindUserMessage = false;
            MessageItem prevItem = null;
            // Walks backward from the item just before the sent one down to, but not including,
            // ROOT_INDEX. Items whose ordinal is 0 or above 20 are passed over and the search goes
            // on.
            for (int i = position - 1; i > ROOT_INDEX; i--) {
                if (adapter.items.get(i) instanceof MessageItem) {
                    MessageItem currentItem = (MessageItem) adapter.items.get(i);
                    // odd ordinals are sent messages, even ordinals received ones
                    switch (currentItem.type.ordinal()) {
                        case 1:
                        case 3:
                        case 5:
                        case 7:
                        case 9:
                        case 11:
                        case 13:
                        case 15:
                        case 17:
                        case 19:
                            isFindUserMessage = true;
                            prevItem = currentItem;
                            break;
                        case 2:
                        case 4:
                        case 6:
                        case 8:
                        case 10:
                        case 12:
                        case 14:
                        case 16:
                        case 18:
                        case 20:
                            prevItem = currentItem;
                            break;
                    }
                }
                // The walk stops at the first message with ordinal 1 to 20; only an odd ordinal
                // there lets the counter rise.
                if(prevItem != null){
                    break;
                }
            }
            if(!isFindUserMessage) {
                return;
            }
            // record send message achieved level
            int currentAchievedLevel = AppConfig.getInstance().getIntConfig("count_achieved_level");
            // The counter stops at 10. Example: a stored 3 becomes 4, and the event is sent with
            // LEVEL "4".
            if(currentAchievedLevel >= 10) {
                return;
            }
            ++currentAchievedLevel;
            AppConfig.getInstance().saveInt("count_achieved_level", currentAchievedLevel);
            String level = String.valueOf(currentAchievedLevel);
            HashMap<String, String> parameters = new HashMap<>(1);
            parameters.put("LEVEL", level);
            AnalyticsEvents.sendEvent("fb_mobile_level_achieved", parameters);
        }
    }

    @Override
    public void onItemDelete(MessageItem item) {
        Context context;
        switch (item.type.getIndex()) {
            case 12: {
                final int msgChatPrice = priceInfo.msgChatPrice;
                context = getContext();
                boolean vip = AccountManager.getInstance().isVip();
                boolean usedFreeChance = !vip && AccountManager.getInstance().getFreeMsgsBalance() > 0;
                ChatManager.getInstance().getMessageSender().sendText(chatSession.getThread(), (BaseTranslatableMessage) item)
                        .subscribe(new MessageSendObserver(true));
                updateFreeMessageCount(priceInfo.msgChatPrice, usedFreeChance);
                break;
            }
            case 22: {
                final int msgChatPrice = priceInfo.msgChatPrice;
                context = getContext();
                boolean vip = AccountManager.getInstance().isVip();
                boolean usedFreeChance = !vip && AccountManager.getInstance().getFreeMsgsBalance() > 0;
                ChatManager.getInstance().getMessageSender().sendRecord(chatSession, (FileMessage) item)
                        .subscribe(new MessageSendObserver(true));
                updateFreeMessageCount(priceInfo.msgChatPrice, usedFreeChance);
                break;
            }
            // The message's width is used as the gem cost. Without enough gems only the balance
            // dialog appears; otherwise the gift is sent through the thread API, mapped through
            // ImageMessageCellMapper and finished with ClearActiveThreadAction.
            case 72: {
                final TranslatableMediaMessage mediaMessage = (TranslatableMediaMessage) item;
                int GemsCount = mediaMessage.width;
                context = getContext();
                boolean enoughToPay = AccountManager.getInstance().hasEnoughGems(GemsCount);
                if (!enoughToPay) {
                    ChatHelper.showBalanceNotEnoughDialog(context);
                }
                if (enoughToPay) {
                    MessageSender messageSender = ChatManager.getInstance().getMessageSender();
                    ThreadItem session = this.chatSession;
                    // Fails fast with NullPointerException if ChatManager has no message sender,
                    // before any request is built.
                    Objects.requireNonNull(messageSender);
                    ApiClient2.threads().sendMessageWithGift(mediaMessage.isSent,
                            mediaMessage.isTranslated,
                            mediaMessage.url,
                            mediaMessage.width,
                            session.getThread(),
                            mediaMessage.getMessage().getEntityID(),
                            mediaMessage.caption,
                            mediaMessage.translatedText)
                            .map(new ImageMessageCellMapper(messageSender))
                            .doFinally(ClearActiveThreadAction.INSTANCE)
                            .subscribe(new MessageSendObserver(true));
                    VCProto.VPBProp vpbProp = ChatHelper.findPropById(mediaMessage.url);
                    // A matching prop is logged with the "resend" tag and its effect plays; an
                    // unknown id still sends but skips both.
                    if (vpbProp != null) {
                        AnalyticsEvents.logGiftSendResult(
                                "event_send_gift",    // name
                                targetJid,      // target
                                "chatroom",  // source
                                vpbProp,
                                "",
                                "resend",
                                "",
                                "",
                                false,
                                false);
                        applyVpbProp(vpbProp);
                    }
                }
                break;
            }
            case 62: {
                // A throwaway MaterialItem carries the price into ChatHelper.refreshPayState, and
                // its enabled value afterwards decides whether a free chance is counted.
                final CardMessage cardMessage = (CardMessage) item;
                final int msgChatPrice = priceInfo.msgChatPrice;
                MaterialItem.Builder builder = MaterialItem.newBuilder();
                builder.level = msgChatPrice;
                MaterialItem cached = builder.build();
                ChatHelper.refreshPayState(cached, getContext());
                ChatManager.getInstance().getMessageSender().sendSticker(chatSession, cardMessage)
                        .subscribe(new MessageSendObserver(true));
                updateFreeMessageCount(priceInfo.msgChatPrice, cached.enabled);
                break;
            }
            case 51: {
                final VideoMessage videoMessage = (VideoMessage) item;
                final int msgChatPrice = priceInfo.msgChatPrice;
                context = getContext();
                boolean vip = AccountManager.getInstance().isVip();
                boolean usedFreeChance = !vip && AccountManager.getInstance().getFreeMsgsBalance() > 0;
                ChatManager.getInstance().getMessageSender().sendVideo(chatSession, videoMessage)
                        .subscribe(new MessageSendObserver(true));
                updateFreeMessageCount(priceInfo.msgChatPrice, usedFreeChance);
                break;
            }
            case 42: {
                // VIP accounts always send. Other accounts send only when checkPaymentEligibility
                // passes; otherwise the intercept dialog opens and nothing is sent or counted. A
                // free chance counts only with a positive balance.
                final PictureMessage pictureMessage = (PictureMessage) item;
                final int msgChatPrice = priceInfo.msgChatPrice;
                context = getContext();
                boolean vip = AccountManager.getInstance().isVip();
                boolean enabled = false;
                boolean usedFreeChance = false;
                if (vip) {
                    enabled = true;
                } else {
                    if (!ChatHelper.checkPaymentEligibility()) {
                        ChatHelper.showFreeMessageInterceptedDialog(context, "no_paid_user_click_image_message");
                    } else {
                        enabled = true;
                        if (AccountManager.getInstance().getFreeMsgsBalance() > 0) {
                            usedFreeChance = true;
                        }
                    }
                }
                if (enabled) {
                    ChatManager.getInstance().getMessageSender().sendImage(chatSession, pictureMessage)
                            .subscribe(new MessageSendObserver(true));
                    updateFreeMessageCount(priceInfo.msgChatPrice, usedFreeChance);
                }

                break;
            }
            default:
                break;
        }
    }

    /**
     * Turns off the list's dispatcher, sets the input bar's bottom padding to keyboard height plus
     * padding and clears the media layer padding. It then scrolls to the adapter's last index.
     * Example: an 800px keyboard plus 5dp at density 3 gives 815px.
     */
    public final void adjustInputPadding(int padding) {
        binding.messageList.setAllowDispatcher(false);
        binding.inputBar.setPadding(0, 0, 0, getKeyboardHeight() + padding);
        binding.mediaLayer.setPadding(0, 0, 0, 0);
        binding.messageList.scrollToPosition(adapter.getLastIndex());
    }

    @Override
    public void onChange(VCProto.AccountInfo accountInfo) {
        int freeMsg = AccountManager.getInstance().getFreeMsgsBalance();
        boolean vip = AccountManager.getInstance().isVip();
        int pos = -1;
        if (!vip && freeMsg != 0) {
            return;
        }

        ChatMessageAdapter adapter = this.adapter;
        int c;
        // c is assigned inside the condition, so the scan runs only for a non-null adapter with at
        // least one item.
        if (adapter != null && (c = adapter.countItems()) > 0) {
            for (int i = ROOT_INDEX; i < c; i++) {
                Object item = adapter.getItem(i);
                if (item instanceof MessageContent) {
                    pos = i;
                    break;
                }
            }

            if (pos >= ROOT_INDEX) {
                adapter.removeItem(pos);
            }
        }
    }

    public static final int ROOT_INDEX;

    public final void initViews() {
        // The order matters: the controller is stored in its field before the footer receives it,
        // and priceInfo must already be set because both footer and emoji panel read it here.
        setupRecyclerView(binding.messageList);
        binding.messageList.setTouchEventListener(voiceController = new VoiceRecordController());
        statusBarHeight = UIHelper.getStatusBarHeight(getContext());
        binding.inputBar.setPadding(0, statusBarHeight, 0, 0);
        stickerPanel = new KeyboardObserver(binding.getRoot());
        stickerPanel.listener = this;
        // footer
        binding.userFooter.bindUserUi();
        binding.userFooter.setAnchorInfo(priceInfo);
        binding.userFooter.setInputStateController(voiceController);
        binding.userFooter.setTargetJid(targetJid);
        // emoticon panel
        binding.emojisView.setOnStickerClickListener(this);
        binding.emojisView.setiCoinsEnoughSendEmojiListener(this);
        binding.emojisView.setEmojisPrice(priceInfo.msgChatPrice);
        // gift panel
        binding.giftsView.setFragmentManager(getChildFragmentManager());
        binding.giftsView.setICoinEnoughSendGiftListener(this);
        // update list
        ChatManager.getInstance().getNotifier().listeners.add(this);
        // user header
        if (TextUtils.equals(targetJid, myJid)) {
            binding.chatHeader.setTargetName(getString(R.string.official));
            // offical message don't show float view
            binding.floatPanel.setEnableFloat(false);
        } else {
            // chatSession must be non-null here, though its profile may be missing.
            if (chatSession.profile != null) {
                binding.chatHeader.setTargetName(chatSession.profile.getName());
                binding.chatHeader.setIcon(SessionManager.getProfileAvatar(chatSession.profile));
            }
            // notify float view to request float
            binding.floatPanel.startFloat();
        }
        binding.chatHeader.setTargetJid(targetJid);
        binding.chatHeader.showReport(true);
        // A fresh CachedGiftLoader replaces any previous one on each call.
        chatEntryLoader = new CachedGiftLoader();
    }

    /**
     * Shows the keyboard, or pads the media layer when the keyboard height is already known.
     */
    public final void showInputPanel() {
        int keyboardHeight = AppConfig.getInstance().getIntConfig("message_soft_input_height");
        // A stored height of zero or less means none is known yet, so focus is requested after
        // 200ms, which opens the keyboard. Both branches end by cancelling the running button
        // animation.
        if (keyboardHeight <= 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestInputFocus();
                }
            }, 200L);
        } else {
            resizeToKeyboard(binding.mediaLayer);
        }
        cancelAnimation();
    }

    @Override
    public void resetLayout() {
        // adjust status bar height
        UIHelper.fixStatusBar(binding.chatHeader);
    }

    @Override
    public void onKeyboardChanged(boolean shown, int keyboardHeight) {
        if (shown) {
            UIHelper.saveKeyboardHeight(keyboardHeight);
        }
        // padding bottom for gift view
        if (keyboardHeight > 0) {
            resizeToKeyboard(binding.mediaLayer);
        }
        if (voiceController != null) {
            if (shown) {
                if(!voiceController.isRecording) {
                    voiceController.isRecording = true;
                }
                adjustInputPadding(AppUtils.dipToPx(5));
                voiceController.hideStickerPanel();
                voiceController.hideMorePanel();
            } else {
                // click system keyboard close, reset the footer and media layer.
                boolean needResetPadding = !((binding.giftsView.getVisibility() == View.VISIBLE) || (binding.emojisView.getVisibility() == View.VISIBLE) || (binding.userFooter.isVisibleVoice()));
                if(needResetPadding) {
                    scrollToBottom(this);
                    voiceController.isRecording = false;
                }
            }
            // Set last, so the branches above still saw the previous keyboard state.
            voiceController.keyboardVisible = shown;
        }
    }

    /**
     * Posts a LayoutPaddingRunnable to the fragment's handler after 200ms; callers use it to lower
     * the input area once other layout changes have settled.
     */
    public static void scrollToBottom(final ChatRoomMessageFragment fragment) {
        fragment.handler.postDelayed(new LayoutPaddingRunnable(fragment), 200L);
    }

    @Override
    public void onFriendRequestReceived() {
        // Does nothing when detached or when chatting with one's own jid. Without a cached profile
        // the user is fetched first, and a failed fetch shows no tip.
        if (binding == null || getContext() == null) {
            return;
        }
        if(TextUtils.equals(targetJid, myJid)) {
            return;
        }
        UserProfile userProfile = chatSession.profile;
        if (userProfile == null) {
            ApiHelper.requestUser(createDestroyObservable(),
                    targetJid,
                    new ApiCallback<User>() {
                        @Override
                        public void onSuccess(User user) {
                            showAddFriendTip(user.getName());
                        }

                        @Override
                        public void onFail(String error) {
                        }
                    });
        } else {
            showAddFriendTip(userProfile.getName());
        }
    }

    /**
     * Wires the send button and shows the tip row with the friend's name. Any earlier animation is
     * cancelled first, so only one pulse runs at a time.
     */
    public final void showAddFriendTip(String name) {
        binding.sendButton.setOnClickListener(new ChatRoomClickListener(this));
        binding.bottomRow.setVisibility(View.VISIBLE);
        binding.emptyHint.setText(MiApp.instance.getResources().getString(R.string.friend_request_tip, name));
        cancelAnimation();
        ArgbEvaluator evaluator = new ArgbEvaluator();
        Drawable background = binding.sendButton.getBackground();
        background.setTint(sentBubbleColor);
        // pulses the button background colour
        (animator = ValueAnimator.ofFloat(0.0F, 1.0F, 0.0F, 0.0F)).addUpdateListener(new TintAnimatorListener(this, background, evaluator));
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setDuration(2400L);
        animator.setStartDelay(1000L);
        animator.start();
    }

    /**
     * The model is passed under "unlock_message_model". The runnable runs only when the dialog
     * reports onUnlocked; closing the dialog any other way leaves the message locked.
     */
    public final void showUnlockDialog(UnlockMessageModel model, Runnable runnable) {
        UnlockMessageDialogFragment mUnlockDialogFragment = new UnlockMessageDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("unlock_message_model", model);
        mUnlockDialogFragment.setArguments(args);
        mUnlockDialogFragment.listener = new UnlockMessageDialogFragment.UnlockListener() {
            @Override
            public void onUnlocked() {
                runnable.run();
            }
        };
        mUnlockDialogFragment.show(getFragmentManager(), "UnlockMessageFragment");
    }

    @Override
    public void showMessageMenu(MessageItem item) {
        if (item.status == MessageStatus.SendFailed) {
            if (item instanceof TranslatableMediaMessage) {
                TranslatableMediaMessage messageItem = (TranslatableMediaMessage) item;
                AccountManager.getInstance().addGems(messageItem.width);
            } else if (AccountManager.getInstance().getFreeMsgsBalance() == 0
                    && AppConfig.getInstance().preferences.getBoolean("free_message_used", false)) {
                AccountManager.getInstance().addGems(1);
            }
        }
    }

    @Override
    public void onNotice(String content) {
        // The pending item's text is replaced with the notice content and sent through handleItem;
        // with no pending item nothing happens.
        if (pendingVoiceMessage != null) {
            pendingVoiceMessage.text = content;
            handleItem(pendingVoiceMessage);
        }
    }

    @Override
    public void onStatusChanged(String status, String content) {
        // The price becomes the item's count, and enabled is true only for a price of 0 or less.
        // Example: price 0 makes handleItem count a free chance, while price 5 marks
        // free_message_used.
        ExtraItem extra = new ExtraItem();
        extra.text = content;
        extra.enabled = (extra.count = priceInfo.msgChatPrice) <= 0;
        extra.subtext = status;
        handleItem(extra);
    }

    /**
     * Read by onNotice; while it is null, notices are ignored.
     */
    public TipItem pendingVoiceMessage;
}
