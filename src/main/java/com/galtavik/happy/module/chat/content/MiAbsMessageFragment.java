/*
 * Base fragment for a one-to-one chat screen that keeps the conversation as MessageItems in a
 * ChatMessageAdapter, oldest first, with a time divider before the first message and before any
 * message more than a minute after the one shown before it. History pages come from ChatManager's
 * shared MessageConverter through loadMessages, live messages for the selected thread arrive
 * through onMessageAdded, and outgoing sends are tracked by MessageSendObserver, which updates row
 * status and reports analytics. tryLazyInit fills targetJid, userJid and the account fields, and
 * setupRecyclerView creates adapter, recyclerView and scrollListener, which every list method then
 * uses. onResume and onPause flip ChatManager.enabled, which decides whether incoming props play.
 * onDestroy undoes the receiver and listener registrations. Subclasses supply the container view
 * and entry type and override the empty hooks.
 */
package com.galtavik.happy.module.chat.content;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat2.ServiceConfig;
import pub.devrel.easypermissions.EasyPermissions;

import app.ui.visibility.BaseBindingFragment;
import app.config.AppConfig;
import app.config2.PermissionConstants;
import app.billing.gems.AccountInfoListener;
import app.billing.gems.AccountManager;
import app.billing.gems.SessionManager;
import app.analytics.AnalyticsEvents;
import app.chat.callbacks.ImageLoadListener;
import app.chat.callbacks.ViewVisibilityCallback;
import app.image.loader.ImageLoader;
import app.image.source.SourceSpec;
import app.chat.fragment.AccountInfoConsumer;
import app.chat.fragment.ActionListener;
import app.chat.fragment.CancelAction;
import app.chat.fragment.ConfirmAction;
import app.chat.fragment.DismissAction;
import app.chat.fragment.FriendCallDialog;
import app.chat.fragment.FriendRelativeConsumer;
import app.chat.fragment.IgnoreErrorConsumer;
import app.chat.fragment.MediaPickDialog;
import app.chat.fragment.MessageListConsumer;
import app.chat.fragment.PayConfirmClickListener;
import app.chat.fragment.PrependMessagesTask;
import app.chat.fragment.ThreadErrorConsumer;
import app.chat.fragment.ThreadLoadConsumer;
import app.chat.fragment.ThreadMapper;
import app.chat.callbacks.ItemActionListener;
import app.chat.message.binding.ChatMessageAdapter;
import chat.message.model.MessageItem;
import chat.message.model.MessageStatus;
import chat.message.model.MessageType;
import app.chat.message.model.BaseTranslatableMessage;
import app.chat.message.model.CardMessage;
import app.chat.message.model.EmptyMessage;
import app.chat.message.model.FileMessage;
import app.chat.message.model.MediaMessage;
import app.chat.message.model.MessageContent;
import app.chat.message.model.PictureMessage;
import app.chat.message.model.TextMessage;
import app.chat.message.model.TimedMessage;
import app.chat.message.model.TranslatableMediaMessage;
import app.chat.message.model.VideoMessage;
import app.chat.message.model.VoiceMessage;
import app.chat.message.list.ChatListCallback;
import app.chat.message.list.LoadMoreScrollListener;
import app.chat.message.ChatManager;
import app.chat.message.LoadMessagesSingle;
import app.chat.message.LoadMessagesWithFailuresSingle;
import app.chat.message.MarkThreadReadSingle;
import app.chat.message.MessageConverter;
import app.chat.message.MessageListener;
import app.chat.message.action.CopyTextAction;
import app.chat.message.action.DeleteMessageAction;
import app.chat.message.action.MenuAction;
import app.chat.message.action.SaveImageAction;
import app.friends.FriendsListLoader;
import app.chat.model2.ThreadItem;
import app.user.gift.GiftLoader;
import app.activity.contract.ItemCountSource;
import app.activity.type.EntryType;
import app.main.core.module.util.ChatHelper;
import app.chat.PushNotifier;
import app.module.dialog.ReportDialog;
import app.client.base.module.resource.ResourceCache;
import app.friend.manager.FriendManager;
import com.galtavik.happy.network.error.ApiErrorConsumer;
import app.util2.DateUtil;
import app.gift.cache.PropResourceCache;

import co.weldania.core.dao.Message;
import co.weldania.core.types.AnchorVideoInfo;
import co.weldania.xmpp.XMPPManager;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.display.MiDisplayPictureActivity;
import com.galtavik.happy.module.live.MiLiveActivity;
import com.galtavik.happy.module.mine.MiVideoActivity;
import com.galtavik.happy.utility.UIHelper;
import com.galtavik.happy.module.chat.footer.sticker.EmojisView;


import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class MiAbsMessageFragment<T extends ViewDataBinding> extends BaseBindingFragment<T>
    implements ChatListCallback, LoadMoreScrollListener.LoadMoreCallback, ItemActionListener, MessageListener, AccountInfoListener, FriendManager.FriendListener,
    EmojisView.CoinsEnoughListener {
    public static final int DEFAULT_INT = 0;
    public ChatMessageAdapter adapter;
    public GiftLoader chatEntryLoader;
    /**
     * myJid is filled from ServiceConfig's help service, userJid from the session user and
     * targetJid from the activity intent; message menus, call pricing and friend events all
     * compare against targetJid.
     */
    public String myJid, userJid, targetJid;
    public int sentBubbleColor = -5557761;
    public int receivedBubbleColor = -3903489;
    public VCProto.AccountInfo accountInfo;
    /**
     * Stays true until the first loadMessages result arrives. That result replaces the list, while
     * later results are prepended, and onResume reloads only once this is false.
     */
    public boolean firstLoad = true;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment.
     * MessageSendObserver posts through it to reach the main thread, and loadMessages posts
     * delayed prepends through it.
     */
    public Handler handler = new Handler();
    /**
     * Holds the most recent load subscription from loadMessages or onResume, which onDestroy
     * disposes.
     */
    public Disposable disposable;
    /**
     * Holds the thread and profile of the open conversation. The thread is the source for every
     * message load, and profile decides call pricing and the anchor/friend branches in
     * onCallClick.
     */
    public ThreadItem chatSession = new ThreadItem();

    /**
     * Set by startVideoCall so that onResume reloads the thread after returning from a call.
     */
    public boolean needsReload;
    public RecyclerView recyclerView;
    public LoadMoreScrollListener scrollListener;
    public String defaultStatus = "none";
    public String vipStatus = "no";
    /**
     * tryLazyInit fills this with AccountManager's getGems value, and only for non-anchor users
     * whose account info is present; otherwise it stays 0. It is passed as the account argument of
     * every send analytics event.
     */
    public long accountId = 0L;
    public ValueAnimator animator;
    public int statusBarHeight;
    public VoiceMessage pendingHeader;

    /**
     * Builds the list shown on first load. It first drops null items, items without a Message, and
     * messages whose type value is 400, then inserts dividers among the rest. Each message is
     * compared with the one shown just before it, not with the last divider. Example with times
     * 0s, 30s, 90s, 200s: a divider goes before 0s, none before 30s (30s gap), none before 90s
     * (exactly 60s is not over 60000 ms), and one before 200s (110s gap).
     */
    public static List insertDateDividers(MiAbsMessageFragment fragment, List<MessageItem> messages) {
        List<MessageItem> result = new ArrayList<>();
        List<MessageItem> displays = new ArrayList<>();
        for (int i = 0; i < messages.size(); i++) {
            MessageItem messageItem = messages.get(i);
            if(messageItem == null || messageItem.getMessage() == null || messageItem.getMessage().getType().intValue() == 400) continue;
            displays.add(messageItem);
        }
        result.addAll(displays);
        long latestTime = 0L;
        // Positions are found with indexOf on every pass because each inserted divider shifts the
        // later items. If two equal items exist, the divider lands before the first one.
        for (int index = 0; index < displays.size(); index++) {
            if (index == 0)//第一条消息前必须要插入时间消息
            {
                latestTime = displays.get(index).getMessage().getDate().getMillis();
                int targetIndex = result.indexOf(displays.get(index));
                result.add(
                    targetIndex,
                    fragment.createDivider(latestTime)
                );
            } else {
                long current = displays.get(index).getMessage().getDate().getMillis();
                if (Math.abs(latestTime - current) > 60000L) {
                    int targetIndex = result.indexOf(displays.get(index));
                    result.add(
                        targetIndex,
                        fragment.createDivider(current)
                    );
                }
                latestTime = current;
            }
        }
        return result;
    }

    /**
     * Reports a gift send from a path where the source is already known. A message marked isSent
     * always overrides the given source with star_ask_for_gifts. It fires both the send-gift
     * tracking event and the gift result event.
     */
    public static void reportGiftResult(
        MiAbsMessageFragment fragment,
        String status,
        String reason,
        TranslatableMediaMessage message,
        String source
    ) {
        if (message.isSent) source = "star_ask_for_gifts";

        AnalyticsEvents.trackSendGift(
            "gift",
            fragment.vipStatus,
            "",
            message.path,
            message.url,
            status,
            reason,
            fragment.accountId,
            fragment.userJid,
            fragment.targetJid,
            message.width,
            0,
            source
        );
        AnalyticsEvents.logGiftSendResult("event_send_gift_result", fragment.targetJid, "chatroom", message, "", source, "", "", false, false);
    }

    /**
     * Maps the message's type index to one analytics call. The picture, video, card, gift and star
     * cases cast the payload to the matching class to read its extra fields. Indexes not listed
     * send nothing.
     */
    public static void reportMessageEvent(MiAbsMessageFragment fragment, String result, String reason, MessageItem payload, boolean resend) {
        switch (payload.type.getIndex()) {
            case 12: {
                AnalyticsEvents.trackSendMessage("text", fragment.vipStatus, "", "", "", result, reason, fragment.accountId, fragment.userJid, fragment.targetJid, 0, 0);
                break;
            }
            case 22: {
                AnalyticsEvents.trackSendMessage("voice", fragment.vipStatus, "", "", "", result, reason, fragment.accountId, fragment.userJid, fragment.targetJid, 0, 0);
                break;
            }
            case 42: {
                PictureMessage message = (PictureMessage) payload;
                AnalyticsEvents.trackSendMessage("image", fragment.vipStatus, "", "", "", result, reason, fragment.accountId, fragment.userJid, fragment.targetJid, message.progress, 0);
                break;
            }
            case 52: {
                VideoMessage message = (VideoMessage) payload;
                AnalyticsEvents.trackSendMessage("short_video", fragment.vipStatus, "", "", "", result, reason, fragment.accountId, fragment.userJid, fragment.targetJid, message.progress, 0);
                break;
            }
            case 62: {
                CardMessage message = (CardMessage) payload;
                AnalyticsEvents.trackSendMessage(
                    "emoji",
                    fragment.vipStatus,
                    message.title,
                    "",
                    "",
                    result,
                    reason,
                    fragment.accountId,
                    fragment.userJid,
                    fragment.targetJid,
                    0,
                    0
                );
                break;
            }
            // For gifts the source is chosen in priority order. A resend is reported as resend, a
            // message marked isSent as star_ask_for_gifts, and anything else as gift_button.
            case 72: {
                TranslatableMediaMessage message = (TranslatableMediaMessage) payload;
                String source = "gift_button";
                if (resend) {
                    source = "resend";
                } else {
                    if (message.isSent) {
                        source = "star_ask_for_gifts";
                    }
                }

                AnalyticsEvents.trackSendGift(
                    "gift",
                    fragment.vipStatus,
                    "",
                    message.path,
                    message.url,
                    result,
                    reason,
                    fragment.accountId,
                    fragment.userJid,
                    fragment.targetJid,
                    message.width,
                    0,
                    source
                );
                AnalyticsEvents.logGiftSendResult("event_send_gift_result", fragment.targetJid, "chatroom", message, "", source, "", "", false, false);
                break;
            }
            case 111: {
                AnalyticsEvents.trackSendMessage(
                    "invite_video_chat",
                    fragment.vipStatus,
                    "",
                    "",
                    "",
                    result,
                    reason,
                    fragment.accountId,
                    fragment.userJid,
                    fragment.targetJid,
                    0,
                    AccountManager.getInstance().getInviteVideoCounts()
                );
                break;
            }
            case 502: {
                MediaMessage message = (MediaMessage) payload;
                AnalyticsEvents.trackSendMessage("star_ask_for_gifts", fragment.vipStatus, "", message.path, message.url, result, reason, fragment.accountId, fragment.userJid, fragment.targetJid, message.width, 0);
                break;
            }
        }
    }

    @Override
    public void tryLazyInit() {
        resetView();
        SessionManager.getInstance().getUserInfo();
        myJid = ServiceConfig.instance.getHelpService();
        statusBarHeight = UIHelper.getStatusBarHeight(getContext());
        targetJid = getActivity().getIntent().getStringExtra("TARGET_JID");
        if (SessionManager.getInstance().getUserInfo() != null) {
            userJid = SessionManager.getInstance().getUserInfo().jid;
        }
        showLoadingBar();
        PushNotifier.cancelAll();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // This registration is undone in onDestroy, inside a try because unregistering a receiver
        // that was never registered throws.
        getContext().registerReceiver(homeKeyReceiver, intentFilter);
        if (SessionManager.getInstance().getUserInfo() != null
            && !SessionManager.isCurrentUserAnchor()
            && SessionManager.getInstance().getAccountInfo() != null
            && SessionManager.getInstance().getAccountInfo().userAccount != null) {
            accountId = AccountManager.getInstance().getGems();
            vipStatus = SessionManager.getInstance().getAccountInfo().userAccount.isVip ? "yes" : "no";
        }

        // Friend requests are skipped for an empty target, for the help service and for the
        // manager jid. While FriendsListLoader reports fetching, a request goes out only if the
        // target is not yet a friend; otherwise one is always sent.
        if (!TextUtils.isEmpty(targetJid)
            && TextUtils.equals(targetJid, myJid) == false
            && TextUtils.equals(targetJid, SessionManager.getInstance().getManagerJid()) == false
        ) {
            if (FriendsListLoader.getInstance().fetching.get()) {
                if (!UIHelper.isFriend(targetJid)) {
                    sendFriendRequest();
                }
            } else {
                sendFriendRequest();
            }
        }
    }

    /**
     * Hides the loading bar when the system closes its dialogs because the user pressed home or
     * opened recent apps.
     */
    public final BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                if ("homekey".equals(reason)) {
                    hideLoadingBar();
                } else if ("recentapps".equals(reason)) {
                    hideLoadingBar();
                }
            }
        }
    };

    /**
     * Appends one live or sent message and scrolls to it. An empty list always gets a leading
     * divider first. Otherwise a divider is added only when the list has at least three rows and
     * the last row's date is more than 60000 ms away. With two rows, lastRecord is 1, and 1 - 1 >
     * 0 fails, so no divider is added.
     */
    public void appendMessage(MessageItem message) {
        long date = message.getMessage().getDate().getMillis();
        if (adapter.countItems() == 0)    //第一条消息前必须要插入时间消息
        {
            TextMessage t = createDivider(date);
            int position = adapter.countItems();
            adapter.items.add(t);
            adapter.notifyItemRangeInserted(position, 1);
        } else {
            int lastRecord = adapter.countItems() - 1;
            if (lastRecord - 1 > 0) {
                MessageItem record = adapter.getItem(lastRecord);
                if (record.getMessage() != null && record.getMessage().getDate() != null &&
                    Math.abs(record.getMessage().getDate().getMillis() - date) > 60000L
                ) {
                    TextMessage t = createDivider(date);
                    int position = adapter.countItems();
                    adapter.items.add(t);
                    adapter.notifyItemRangeInserted(position, 1);
                }
            }
        }
        int position = adapter.countItems();
        adapter.items.add(message);
        adapter.notifyItemRangeInserted(position, 1);
        recyclerView.scrollToPosition(adapter.getLastIndex());
    }

    public void cancelAnimation() {
        // Listeners are removed before cancel, so the cancel and end callbacks that
        // ValueAnimator.cancel would fire reach no one.
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    public void requestChatEntries() {
        // Does nothing until a subclass sets chatEntryLoader. When the entries arrive,
        // onEntriesLoaded is called back.
        if (chatEntryLoader != null) {
            chatEntryLoader.loadGift(targetJid, EntryType.ENTRY_TYPE_CHAT, getContainerView(), this::onEntriesLoaded, getEntryType(), createDestroyObservable());
        }
    }

    public abstract ItemCountSource getEntryType();

    public abstract ViewGroup getContainerView();

    /**
     * The hooks below are empty here and exist for subclasses to override.
     */
    public void onMessagesLoaded(boolean firstLoad) {
    }

    public void onSendComplete() {
    }

    public void onMessageSent(MessageItem payload) {
    }

    public void onEntriesLoaded() {
    }

    /**
     * The thread has loaded: refreshLayout sets up the views and loads the messages.
     */
    public void showContent() {
        refreshLayout();
    }

    /**
     * The gift animation view (webp_anim_view), which ChatListCallback hands out as
     * getScrollToBottomButton.
     */
    public ImageView getPropAnimationView() {
        return getScrollToBottomButton();
    }

    public void showErrorView() {
    }

    public void onAccountUpdated(VCProto.AccountInfo info) {
    }

    @Override
    public void onItemAction(MessageItem payload, View v) {
        // The branches are checked in order and the first matching class wins. A picture opens
        // full screen with its bubble's image view as the shared element, chosen by whether the
        // picture was sent or received.
        if (payload instanceof PictureMessage) {
            PictureMessage pictureMessage = (PictureMessage) payload;
            boolean pick = pictureMessage.type == MessageType.SentPicture;
            View sharedImage = v.findViewById(pick ? R.id.sned_pic : R.id.receiver_picture);
            MiDisplayPictureActivity.start(getContext(), sharedImage, "message_picture", ((PictureMessage) payload).url);
        } else if (payload instanceof TimedMessage) {
            onCallClick("chatroom");
        } else if (payload instanceof TranslatableMediaMessage) {
            TranslatableMediaMessage propMessage = (TranslatableMediaMessage) payload;
            VCProto.VPBProp vpbProp = ChatHelper.findPropById(propMessage.url);
            applyVpbProp(vpbProp);
            if (!PropResourceCache.isCached(vpbProp)) {
                String path = PropResourceCache.getCachedPath(vpbProp);
                ResourceCache.getInstance().download(path);
            }
        } else if (payload instanceof VideoMessage) {
            AnchorVideoInfo info = ChatHelper.buildAnchorVideoInfo((VideoMessage) payload);
            MiVideoActivity.startWithVideo(getContext(), info, targetJid, "message");
        }
    }

    @Override
    public void onItemClick(MessageItem payload, View v) {
        // Chats with the help service or the pay help service get no long-press menu.
        if (TextUtils.equals(ServiceConfig.instance.getHelpService(), targetJid)
            || TextUtils.equals(XMPPManager.shared().getPayHelpServiceName(), targetJid)
        ) {
            // do nothing
        } else if (payload instanceof BaseTranslatableMessage) {
            ArrayList<MenuAction> actions = new ArrayList<>();
            BaseTranslatableMessage message = (BaseTranslatableMessage) payload;
            String text = message.text;
            actions.add(new CopyTextAction(MiApp.instance.getString(R.string.copy), text));
            actions.add(new DeleteMessageAction(MiApp.instance.getString(R.string.delete)));
            // Only received items get a report entry, and it is inserted at index 0 so it heads
            // the popup. Text reports carry the message text as subtitle, picture reports the
            // image url, and voice reports a fixed string.
            if (message.type == MessageType.ReceivedText) {
                ConfirmAction action = new ConfirmAction(MiApp.instance.getString(R.string.report), new ActionListener() {
                    @Override
                    public void onConfirm() {
                        if (getActivity() != null) {
                            String subtitle = ((BaseTranslatableMessage) payload).text;
                            ReportDialog dialog = ReportDialog.newInstance(targetJid, "chatroom");
                            dialog.subtitle = subtitle;
                            dialog.show(getActivity().getSupportFragmentManager(), "ReportFragment");
                        }
                    }
                });
                actions.add(0, action);
            }
            ChatHelper.showMessageLongClickPopup(payload, getActivity(), v, actions);
        } else if (payload instanceof PictureMessage) {
            ArrayList<MenuAction> actions = new ArrayList<>();
            PictureMessage message = (PictureMessage) payload;
            // Saving is offered only for pictures that were not sent by this user.
            if (!message.isSent) {
                actions.add(new SaveImageAction(MiApp.instance.getString(R.string.save)));
            }
            actions.add(new DeleteMessageAction(MiApp.instance.getString(R.string.delete)));
            if (message.type == MessageType.ReceivedPicture) {
                CancelAction action = new CancelAction(MiApp.instance.getString(R.string.report), new ActionListener() {
                    @Override
                    public void onConfirm() {
                        if (getActivity() != null) {
                            String avatarUrl = ((PictureMessage) payload).url;
                            ReportDialog dialog = ReportDialog.newInstance(targetJid, "message");
                            dialog.avatarUrl = avatarUrl;
                            dialog.show(getActivity().getSupportFragmentManager(), "ReportFragment");
                        }
                    }
                });
                actions.add(0, action);
            }
            ChatHelper.showMessageLongClickPopup(payload, getActivity(), v, actions);
        } else if (payload instanceof FileMessage) {
            ArrayList<MenuAction> actions = new ArrayList<>();
            FileMessage voiceMessage = (FileMessage) payload;
            actions.add(new DeleteMessageAction(MiApp.instance.getString(R.string.delete)));
            if (voiceMessage.type == MessageType.ReceivedVoice) {
                DismissAction action = new DismissAction(MiApp.instance.getString(R.string.report), new ActionListener() {
                    @Override
                    public void onConfirm() {
                        if (getActivity() != null) {
                            String subtitle = getString(R.string.voice_message);
                            ReportDialog dialog = ReportDialog.newInstance(targetJid, "message");
                            dialog.subtitle = subtitle;
                            dialog.show(getActivity().getSupportFragmentManager(), "ReportFragment");
                        }
                    }
                });
                actions.add(0, action);
            }
            ChatHelper.showMessageLongClickPopup(payload, getActivity(), v, actions);
        } else {
            ArrayList<MenuAction> actions = new ArrayList<>();
            actions.add(new DeleteMessageAction(MiApp.instance.getString(R.string.delete)));
            ChatHelper.showMessageLongClickPopup(payload, getActivity(), v, actions);
        }
    }

    public void onNotice(String jid) {
    }

    /**
     * Dividers are TextMessages typed Divider. onMessageRemoved drops any TextMessage just before
     * a removed row, and loadMessages skips TextMessages when looking for its anchor.
     */
    public final TextMessage createDivider(long time) {
        TextMessage divider = new TextMessage(
            DateUtil.formatRelativeTime(time, DateUtil.dateTimeFormatter)
        );
        divider.type = MessageType.Divider;
        return divider;
    }

    @Override
    public void onMessageAdded(co.weldania.core.dao.Thread thread, MessageItem payload) {
        boolean b;
        // The check runs while holding the ChatManager instance lock. Messages from any thread
        // other than ChatManager's lastSelection are ignored, and lastSelection is cleared in
        // onDestroy.
        synchronized (ChatManager.getInstance()) {
            b = thread != null &&
                ChatManager.getInstance().lastSelection != null && ChatManager.getInstance().lastSelection.getThread() != null
                && TextUtils.equals(thread.getEntityID(), ChatManager.getInstance().lastSelection.getThread().getEntityID());
        }
        if (b) {

            if (payload instanceof TranslatableMediaMessage) {
                payload = ChatHelper.enrichPropMessage((TranslatableMediaMessage) payload);
                // enabled is false only while this fragment is resumed, so an incoming gift
                // animates only when the chat is in front. It is appended either way.
                if (!ChatManager.getInstance().enabled) {
                    VCProto.VPBProp vpbProp = ChatHelper.findPropById(((TranslatableMediaMessage) payload).url);
                    applyVpbProp(vpbProp);
                    if (!PropResourceCache.isCached(vpbProp)) {
                        String path = PropResourceCache.getCachedPath(vpbProp);
                        ResourceCache.getInstance().download(path);
                    }
                }
            }
            // Every matching message is appended and its thread is then marked read through
            // MarkThreadReadSingle, on ChatHelper's io and main schedulers.
            appendMessage(payload);
            co.weldania.core.dao.Thread t = payload.getMessage().getThread();
            ChatHelper.applyIoMainSchedulers(
                Observable.create(
                    new MarkThreadReadSingle(
                        t
                    )
                )
            );
        }
    }

    public void applyVpbProp(VCProto.VPBProp vpbProp) {
        try {
            // Any exception while loading the animation hides the view, and so does an error
            // reported by the load itself.
            ImageView view = getPropAnimationView();
            SourceSpec spec = PropResourceCache.getCachedFile(vpbProp);
            // A prop that is not cached yet plays nothing here; callers start its download.
            if (spec != null) {
                // The listener makes the view refresh the account once the animation has played.
                new ImageLoader(view.getContext()).load(spec, new ViewVisibilityCallback(view, new ImageLoadListener() {}))
                    .subscribe(target -> target.display(view), throwable -> view.setVisibility(View.GONE));
            }
        } catch (Exception e) {
            e.printStackTrace();
            getPropAnimationView().setVisibility(View.GONE);
        }
    }

    @Override
    public void onMessageRemoved(MessageItem payload) {
        // The preceding row is removed first, so the payload's index is looked up again before
        // removing it. Example: with [divider, msg], removing msg finds index 1, drops the
        // TextMessage at 0, then finds msg at 0 and drops it. For an absent payload the index is
        // -1 and nothing changes.
        int index = adapter.items.indexOf(payload);
        int previous = index - 1;
        if (previous >= 0) {
            MessageItem previousMessage = adapter.getItem(previous);
            if (previousMessage instanceof TextMessage)//把消息前的时间戳也删除掉
            {
                adapter.removeItem(previous);
            }
        }
        if (index != -1) {
            adapter.removeItem(adapter.items.indexOf(payload));
        }
    }

    @Override
    public void onMessageChanged(MessageItem payload) {
        int index = adapter.items.indexOf(payload);
        // Refreshes only the matching row. An item not in the list is ignored.
        if (adapter.items.contains(payload) && index != -1) {
            int position = adapter.items.indexOf(payload);
            adapter.notifyItemRangeChanged(position, 1);
        }
    }

    public void onStatusChanged(String status, String message) {

    }

    /**
     * The subscription result is not kept. Its lifetime is tied to the fragment through
     * createDestroyObservable, and the loaded thread and any error go to ThreadLoadConsumer and
     * ThreadErrorConsumer.
     */
    @SuppressLint("CheckResult")
    public void fetchUserInfo() {
        ChatManager.getInstance().getMessageSender().loadUserThread(targetJid)
            .map(new ThreadMapper(this))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .compose(createDestroyObservable())
            .subscribe(new ThreadLoadConsumer(this), new ThreadErrorConsumer(this));
    }

    public int getKeyboardHeight() {
        return UIHelper.ensureKeyboardHeight("default");
    }

    /**
     * The layout is touched only when its height differs from the stored keyboard height. Width
     * becomes -2, which is ViewGroup.LayoutParams.WRAP_CONTENT, and the top padding equals the
     * same height.
     */
    public void resizeToKeyboard(FrameLayout layout) {
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        if (layoutParams.height != getKeyboardHeight()) {
            layoutParams.width = -2;
            layoutParams.height = getKeyboardHeight();
            layout.setPadding(0, getKeyboardHeight(), 0, 0);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the removals in onDestroy, so the account and friend callbacks reach this
        // fragment only while it exists.
        SessionManager.getInstance().addAccountListener(this);
        FriendManager.getInstance().addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) disposable.dispose();
        if (getContext() != null) {
            try {
                getContext().unregisterReceiver(homeKeyReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (recyclerView != null) {
            // Detaching the adapter releases its rows, and clearing lastSelection stops
            // onMessageAdded from matching this thread once the screen is gone.
            recyclerView.setAdapter(null);
            recyclerView.removeAllViews();
        }
        SessionManager.getInstance().removeAccountListener(this);
        ChatManager.getInstance().lastSelection = null;
        FriendManager.getInstance().removeListener(this);
        cancelAnimation();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Restores enabled when the screen leaves the foreground, so incoming props no longer
        // animate here.
        ChatManager.getInstance().enabled = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        ChatManager.getInstance().enabled = false;
        PushNotifier.cancelAll();
        // Runs only after the first load and only when a call set needsReload. It reloads through
        // LoadMessagesSingle with a null anchor, and the converter is created lazily and shared on
        // ChatManager.
        if (!firstLoad && needsReload) {
            ChatManager chatManager = ChatManager.getInstance();
            if (chatManager.converter == null) {
                chatManager.converter = new MessageConverter();
            }
            MessageConverter converter = chatManager.converter;
            co.weldania.core.dao.Thread t = chatSession.getThread();
            disposable = ChatHelper.subscribeWithErrorLog(
                Observable.create(
                    new LoadMessagesSingle(
                        converter,
                        null,
                        t
                    )
                ),
                new MessageListConsumer(this)
            );
        }
    }

    /**
     * Loads the page before the oldest message shown. The list runs oldest first, so the first row
     * that is not a TextMessage, VoiceMessage, EmptyMessage or MessageContent is the anchor. The
     * scan stops before the last index, and an empty list leaves the anchor null.
     */
    public void loadMessages() {
        ChatManager chatManager = ChatManager.getInstance();
        if (chatManager.converter == null) {
            chatManager.converter = new MessageConverter();
        }
        MessageConverter converter = chatManager.converter;
        Message last = null;
        if (adapter.countItems() > 0) {
            int lastIndex = adapter.getLastIndex();
            for (int index = 0; index < lastIndex; index++) {
                MessageItem item = adapter.getItem(index);
                if (item instanceof TextMessage
                    || item instanceof VoiceMessage
                    || item instanceof EmptyMessage
                    || item instanceof MessageContent) {
                    continue;
                }
                last = item.getMessage();
                break;
            }
        }
        co.weldania.core.dao.Thread t = chatSession.getThread();
        disposable = ChatHelper.subscribeWithErrorLog(
            Observable.create(
                new LoadMessagesWithFailuresSingle(
                    converter,
                    last,
                    t,
                    userJid
                )
            ),
            new Consumer<List<MessageItem>>() {
                @Override
                public void accept(List<MessageItem> messages) throws Exception {
                    if (getActivity() == null
                        || getActivity().isDestroyed()
                        || getActivity().isFinishing()) {
                        return;
                    }
                    // A page of 30 or more is taken to mean older messages may remain. A shorter
                    // page turns off further load-more requests.
                    scrollListener.canLoadMore = messages.size() >= 30;
                    if (firstLoad) {
                        // firstLoad is cleared before the hook runs, so onMessagesLoaded receives
                        // false from this call.
                        firstLoad = false;
                        messages = insertDateDividers(
                            MiAbsMessageFragment.this,
                            messages
                        );
                        adapter.items.clear();
                        adapter.items.addAll(messages);
                        adapter.notifyDataSetChanged();
                        recyclerView.scrollToPosition(
                            adapter.getLastIndex()
                        );
                        onMessagesLoaded(firstLoad);
                    } else {
                        // Later pages are handed to PrependMessagesTask after 400 ms instead of
                        // being applied at once.
                        handler.postDelayed(
                            new PrependMessagesTask(MiAbsMessageFragment.this, messages),
                            400L
                        );
                    }
                }
            });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops any playback held by ChatManager's text sender when the screen is no longer
        // visible.
        if (ChatManager.getInstance().getTextSender() != null) {
            ChatManager.getInstance().getTextSender().finishPlayback();
        }
    }

    @Override
    public boolean interceptTrack(String event) {
        return false;
    }

    @Override
    public void onChange(VCProto.AccountInfo info) {
    }

    @Override
    public void onFriendRequest(String jid, String message) {
        if (TextUtils.equals(jid, targetJid)) {
            onFriendRequestReceived();
        }
    }

    public void onFriendRequestReceived() {
    }

    /**
     * Logs the click with friend state, anchor flag and getCallPrice. Friends first need call
     * permissions: if any is missing they are requested with code 0 and the call stops. A friend
     * who is an anchor gets a paid confirmation dialog, and any other friend is called directly.
     * Without a profile in chatSession nothing happens. Non-friends get a tip dialog created with
     * price 0.
     */
    public void onCallClick(String source) {
        String targetJid = this.targetJid;
        long coins = getCallPrice();
        Map<String, String> commonParams = AnalyticsEvents.createCommonParams();
        commonParams.put("target_jid", targetJid);
        commonParams.put("friend_type", UIHelper.isFriend(targetJid) ? UIHelper.isAnchor(targetJid) ? "goddess" : "user" : "");
        commonParams.put("friend_state", UIHelper.isFriend(targetJid) ? "friend" : "noFriend");
        commonParams.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        commonParams.put("price", String.valueOf(coins));
        AnalyticsEvents.sendEvent("event_friendcall_click", commonParams);
        if (UIHelper.isFriend(this.targetJid)) {
            if (!EasyPermissions.hasPermissions(
                getActivity(),
                PermissionConstants.CALL_PERMISSIONS
            )) {
                EasyPermissions.requestPermissions(
                    getActivity(),
                    null,
                    0,
                    PermissionConstants.CALL_PERMISSIONS
                );
                return;
            }
            if (chatSession != null && chatSession.profile != null) {
                if (UIHelper.isAnchor(chatSession.profile.getJId())) {
                    int friendCallPrice = getVideoChatPrice();
                    if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                        PayConfirmClickListener listener = new PayConfirmClickListener(this, source);
                        DialogFragment dialogFragment = FriendCallDialog.newInstance(friendCallPrice, 1, listener);
                        // show can throw once the activity state is saved. Such exceptions are
                        // dropped here, together with the pay-page analytics that follow.
                        try {
                            dialogFragment.show(getActivity().getSupportFragmentManager(), FriendCallDialog.class.getName());
                            targetJid = this.targetJid;
                            coins = getVideoChatPrice();
                            commonParams = AnalyticsEvents.createCommonParams();
                            commonParams.put("target_jid", targetJid);
                            commonParams.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
                            commonParams.put("price", String.valueOf(coins));
                            AnalyticsEvents.sendEvent("event_friendcall_pay_page_show", commonParams);
                        } catch (Exception ex) {
                        }
                    }
                } else {
                    startVideoCall(source);
                }
            }
        } else if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            DialogFragment dialogFragment = FriendCallDialog.newInstance(0, 0, null);
            try {
                dialogFragment.show(getActivity().getSupportFragmentManager(), FriendCallDialog.class.getName());
                AnalyticsEvents.trackFriendCallTip(this.targetJid, getCallPrice());
            } catch (Exception ex) {
            }
        }
    }

    /**
     * The price is the friend video chat price or the goddess wall price when the target is an
     * anchor and accountInfo is loaded, and 30 otherwise. needsReload is set before launching so
     * the chat reloads on return.
     */
    public final void startVideoCall(String source) {
        int price = UIHelper.isAnchor(this.targetJid) && this.accountInfo != null ? UIHelper.isFriend(chatSession.profile.getJId()) ? this.accountInfo.goddessAccount.videoChatPrice : this.accountInfo.goddessAccount.goddessWallPrice : 30;
        this.needsReload = true;
        String root = UIHelper.getRoot(getContext());
        Map<String, String> values = AnalyticsEvents.createCommonParams();
        values.put("root", root);
        AnalyticsEvents.sendEvent("event_user_click_video_chat", values);
        MiLiveActivity.startFromCurrentUser(getContext(), targetJid, null, source, UIHelper.getRoot(getContext()), "friends", price);
    }

    /**
     * Called when the thread load finishes. The loading state is always dismissed, but content or
     * error is shown only while the fragment is still attached. On success the peer's account info
     * is requested and handed to AccountInfoConsumer.
     */
    public final void onLoadFinished(boolean success) {
        dismissLoading();
        if (isAdded() && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            if (success) {
                showContent();
                if (chatSession != null && chatSession.profile != null) {
                    String jId = chatSession.profile.getJId();
                    ChatHelper.subscribeSimple(
                        ApiProvider.requestAccountService(RequestParams.create()
                            .put("targetJid", new String[]{jId}).put("action", Integer.valueOf(AppConfig.ACCOUNT_INFO_ACTION))),
                        new AccountInfoConsumer(this),
                        new ApiErrorConsumer()
                    );
                }
            } else {
                showErrorView();
            }
        }
    }

    /**
     * Returns 0 for a target that is not an anchor. An anchor defaults to 30, or once accountInfo
     * is loaded gets videoChatPrice if the profile is a friend and goddessWallPrice if not.
     * Example: an anchor friend with videoChatPrice 60 gives 60, and the same anchor before
     * accountInfo loads gives 30.
     */
    public final int getVideoChatPrice() {
        int friendCallPrice = 0;
        if (UIHelper.isAnchor(targetJid)) {
            friendCallPrice = 30;    //默认30
            if (UIHelper.isAnchor(targetJid) && accountInfo != null) {
                if (UIHelper.isFriend(chatSession.profile.getJId())) {
                    friendCallPrice = accountInfo.goddessAccount.videoChatPrice;
                } else {
                    friendCallPrice = accountInfo.goddessAccount.goddessWallPrice;
                }
            }
        }
        return friendCallPrice;
    }

    /**
     * Unlike getVideoChatPrice, this ignores friendship. An anchor costs videoChatPrice when
     * goddessAccount is present and 30 otherwise, and a non-anchor costs 0.
     */
    public final int getCallPrice() {
        int coins = 30;
        if (UIHelper.isAnchor(targetJid)) {
            if (accountInfo != null && accountInfo.goddessAccount != null) {
                coins = accountInfo.goddessAccount.videoChatPrice;
            }
        } else {
            coins = 0;
        }
        return coins;
    }

    /**
     * Must run before any message is loaded, appended or removed, since those methods use adapter,
     * recyclerView and scrollListener directly. The null item animator means row inserts and
     * changes are not animated.
     */
    public void setupRecyclerView(RecyclerView view) {
        recyclerView = view;
        adapter = new ChatMessageAdapter(this, targetJid);
        scrollListener = new LoadMoreScrollListener();
        scrollListener.listener = this;
        view.setItemAnimator(null);
        view.setAdapter(adapter);
        view.setLayoutManager(new LinearLayoutManager(getContext()));
        view.addOnScrollListener(scrollListener);
    }

    public void resetView() {
        setLoadingVisible(true);
        resetLayout();
    }

    /**
     * Posts the friend relation request with action 2. The reply goes to FriendRelativeConsumer
     * and errors are ignored.
     */
    public final void sendFriendRequest() {
        RequestParams params = new RequestParams();
        params.put("targetJid", targetJid);
        params.put("action", 2);
        ChatHelper.subscribeSimple(
            ApiProvider.friendRelativeRequest(params),
            new FriendRelativeConsumer(MiAbsMessageFragment.this),
            IgnoreErrorConsumer.INSTANCE
        );
    }

    @Override
    public void onUnfriend(String jid) {
        TextUtils.equals(jid, targetJid);
        // Closes the chat when the current target ends the friendship.
        if (TextUtils.equals(jid, targetJid)) {
            getActivity().finish();
        }
    }

    @Override
    public void onFriendRejected(String jid, String msg) {
    }

    /**
     * A new friendship with the target shows a toast with the profile name, or an empty name
     * without a profile, and redraws every row.
     */
    @Override
    public void onFriend(String jid, String message) {
        if (TextUtils.equals(jid, targetJid)) {
            String name = chatSession != null && chatSession.profile != null ? chatSession.profile.getName() : "";
            String text = MiApp.instance.getResources().getString(R.string.friend_toast, name);
            Toast.makeText(MiApp.instance, text, Toast.LENGTH_SHORT).show();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The pick type travels in the dialog arguments under extra_pick_type. The dialog is shown on
     * the child fragment manager, and a failed show is dropped.
     */
    public void showPickerDialog(final int imagePickType) {
        Bundle args = new Bundle();
        MediaPickDialog dialog = new MediaPickDialog();
        args.putInt("extra_pick_type", imagePickType);
        dialog.setArguments(args);
        dialog.listener = new ReportListener();
        try {
            dialog.show(getChildFragmentManager(), MediaPickDialog.class.getName());
        } catch (Exception ignored) {
        }

    }

    /**
     * The picker's listener: the picker reaches this fragment through it and hands picked images
     * and videos to onNotice and onStatusChanged.
     */
    public class ReportListener implements MediaPickDialog.PickResultListener {
        public final MiAbsMessageFragment fragment = MiAbsMessageFragment.this;

        @Override
        public void onResult(String path) {
        }
    }

    /**
     * Observes one send or resend. The source drives gift reporting and resend marks retries.
     * message ends up holding the row whose status is updated.
     */
    public class MessageSendObserver implements Observer<MessageItem> {
        public MessageItem message;
        public boolean resend = false;
        public String source;

        public MessageSendObserver(String source) {
            this.source = source;
        }

        public MessageSendObserver() {
        }

        public MessageSendObserver(boolean resend) {
            this.resend = resend;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        /** Send results may come on a worker thread; the list is changed on the main thread only. */
        private boolean onMainThread(Runnable runnable) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                return true;
            }
            handler.post(runnable);
            return false;
        }

        @Override
        public void onNext(MessageItem payload) {
            if (!onMainThread(() -> onNext(payload))) {
                return;
            }
            message = payload;
            final MiAbsMessageFragment fragment = MiAbsMessageFragment.this;
            MessageItem existed = null;
            // Matches by entityId through TextUtils.equals, which also treats two null ids as
            // equal. An unseen item is appended, while a known one keeps its row and only takes
            // the new status.
            for (int index = 0; index < fragment.adapter.countItems(); index++) {
                MessageItem item = fragment.adapter.getItem(index);
                if (TextUtils.equals(item.entityId, payload.entityId)) {
                    existed = item;
                    break;
                }
            }
            if (existed == null) {
                appendMessage(payload);
            } else {
                // The status comes from the emitted item, and the row updated is the matched one,
                // kept in message.
                message = existed;
                updateSendStatus(payload.status, null);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (!onMainThread(() -> onError(e))) {
                return;
            }
            updateSendStatus(MessageStatus.SendFailed, e);
        }

        @Override
        public void onComplete() {
            if (!onMainThread(this::onComplete)) {
                return;
            }
            // Marks the row as sent before the hooks run, and onMessageSent receives the row kept
            // in message.
            updateSendStatus(MessageStatus.SendSuccess, null);
            onSendComplete();
            onMessageSent(message);
        }

        /**
         * Does nothing if the tracked row is no longer in the adapter. Otherwise it sets the
         * status, redraws the row and calls showMessageMenu on it. Only the failure and success
         * statuses are reported: first sends of gifts with a source go to reportGiftResult, and
         * everything else goes to reportMessageEvent with the exception message as reason.
         */
        public final void updateSendStatus(MessageStatus status, Throwable e) {
            int index = adapter.indexOfItem(message);
            if (index != -1) {
                MessageItem ni = adapter.getItem(index);
                ni.status = status;
                adapter.notifyItemRangeChanged(index, 1);
                showMessageMenu(ni);
                if (status == MessageStatus.SendFailed) {
                    if (!TextUtils.isEmpty(source) && resend == false && ni.type.getIndex() == 72) {
                        reportGiftResult(MiAbsMessageFragment.this, "Failure", e != null ? e.getMessage() : null, (TranslatableMediaMessage) ni, source);
                    } else {
                        reportMessageEvent(MiAbsMessageFragment.this, "Failure", e != null ? e.getMessage() : null, ni, resend);
                    }
                } else if (status == MessageStatus.SendSuccess) {
                    if (!TextUtils.isEmpty(source) && resend == false && ni.type.getIndex() == 72) {
                        reportGiftResult(MiAbsMessageFragment.this, "Success", null, (TranslatableMediaMessage) ni, source);
                    } else {
                        reportMessageEvent(MiAbsMessageFragment.this, "Success", null, ni, resend);
                    }
                }
            }
        }
    }
}
