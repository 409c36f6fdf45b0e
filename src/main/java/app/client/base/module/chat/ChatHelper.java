/*
 * Static helpers for the chat screens. They turn stored database Message rows into typed
 * MessageItem models and write user-visible changes back, so buildMessageItem and
 * saveMessageChanges must stay symmetric: the unread field maps to the played flag, and isSent
 * maps to needPay. They also build the emoji and prop pickers as sorted pages of 8 using
 * chunkList, and run the accept and send friend-request flows with analytics. The config key
 * "unconfirmed_friend_requests" holds a JSON object keyed by the current user's jid;
 * sendFriendRequest reads it, and accepting a request prunes it. The remaining helpers show
 * dialogs and popups, configure web views and dispatch download progress snapshots.
 */
package app.client.base.module.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.config.AppConfig;
import app.databinding.BaseActionBinding;
import app.databinding.ButtonCardBinding;
import app.databinding.DualButtonBaseBinding;
import app.databinding.QuadTextBinding;
import app.databinding.RecyclerBaseBinding;
import app.billing.gems.AccountManager;
import app.billing.gems.DeductionInviteErrorObserver;
import app.billing.gems.DeductionInviteObserver;
import app.billing.gems.SessionManager;
import app.analytics.AnalyticsEvents;
import app.chat.message.action.ActionMenuAdapter;
import app.chat.message.action.MenuAction;
import chat.message.model.ExtendedMessage;
import chat.message.model.MessageItem;
import chat.message.model.MessageStatus;
import chat.message.model.MessageType;
import app.chat.message.model.BaseTranslatableMessage;
import app.chat.message.model.CardMessage;
import app.chat.message.model.FileMessage;
import app.chat.message.model.ImageMessage;
import app.chat.message.model.LinkMessage;
import app.chat.message.model.MediaMessage;
import app.chat.message.model.PayInfoMessage;
import app.chat.message.model.PictureMessage;
import app.chat.message.model.ReplyMessage;
import app.chat.message.model.TimedMessage;
import app.chat.message.model.TranslatableMediaMessage;
import app.chat.message.model.TranslatableMessage;
import app.chat.message.model.TranslateState;
import app.chat.message.model.VideoMessage;
import app.chat.item.MaterialGroup;
import app.chat.item.MaterialItem;
import app.chat.item.PropGroup;
import app.chat.item.PropItem;
import app.chat.message.ChatManager;
import app.client.base.module.common.CommonHelper;
import app.camera.filter.DismissThenRunListener;
import app.camera.filter.DismissThenRunOnClickListener;
import app.camera.filter.ItemOrderComparator;
import app.camera.filter.MaterialOrderComparator;
import app.camera.filter.PropPriorityComparator;
import app.camera.filter.ValueComparator;
import app.camera.filter.VideoCallManager;
import app.module.dialog.DismissClickListener2;
import app.module.dialog.VisitorSignInClickListener;
import app.friends.request.ErrorLogConsumer;
import app.friends.request.FriendAcceptedMessageFunction;
import app.friends.request.NoOpThreadResultConsumer;
import app.friend.manager.FriendManager;
import app.chat.model2.ContactThread;
import app.chat.model2.MessageDraft;
import app.chat.model2.ThreadItem;
import app.client.base.module.resource.DownloadStatusListener;
import app.client.base.module.resource.FileTypeFilter;
import app.client.base.module.resource.ImageFileType;
import app.client.base.module.resource.ResourceCache;
import app.client.base.module.resource.dispatch.MessageSnapshotDispatcher;
import app.client.base.module.resource.error.DownloadError;
import app.client.base.module.resource.queue.DownloadQueue;
import app.client.base.module.resource.queue.DownloadTaskPool;
import app.client.base.module.resource.task.DownloadTask;
import app.client.base.module.resource.thread.NamedThreadFactory;
import app.web.PageWebViewClient;
import app.web.ProgressWebChromeClient;
import app.web.VoidCallback;
import app.rx.functions.EmptyConsumer;
import app.rx.functions.EmptyErrorConsumer;
import app.rx.functions.EmptyFunction;
import app.util2.AppUtils;
import app.util2.Callback;
import app.lifecycle.core.LifecycleProvider;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.types.AnchorVideoInfo;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.model.FriendRelationship;
import com.galtavik.happy.model.MaterialType;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.galtavik.happy.module.billing.ui.coin.MiBuyCoinActivity;
import com.galtavik.happy.module.billing.ui.coin.RechargeDialogFragment;
import com.galtavik.happy.module.download.message.LargeMessageSnapshot;
import com.galtavik.happy.module.download.message.SmallMessageSnapshot;
import com.galtavik.happy.module.download.model.DownloadingFileModel;
import com.galtavik.happy.support.mvvm.utility.TextHelper;
import com.galtavik.happy.utility.UIHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableJust;
import io.reactivex.schedulers.Schedulers;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatHelper {
    /**
     * Process-wide context held in a static field, which is why the static-field-leak lint is
     * suppressed; anything stored here lives as long as the process, so an Activity placed here
     * would never be released.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    /**
     * Reads the "message-sync-from-Server" attribute. A Boolean is used directly and anything else
     * is parsed from its text, so only "true" in any letter case gives true. A missing attribute
     * makes toString throw inside the try; the exception is printed and the default false is
     * returned.
     */
    public static boolean isMessageSyncFromServer(Message message) {
        boolean deleted = false;
        try {
            Object valueForKey = message.valueForKey("message-sync-from-Server");
            if (valueForKey instanceof Boolean) {
                deleted = (Boolean) valueForKey;
            } else {
                deleted = Boolean.parseBoolean(valueForKey.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deleted;
    }

    /**
     * Compares a stored path against the decimal text of the ic_none drawable id. The "none" entry
     * is therefore stored as the resource number itself rather than as a file path.
     */
    public static boolean isNoneDrawable(String localPath) {
        return TextUtils.equals(localPath, String.valueOf(R.drawable.ic_none));
    }

    /**
     * Zero is neither positive nor negative under this pair of checks.
     */
    public static boolean isPositive(int value) {
        return value > 0;
    }

    public static boolean isNegative(int value) {
        return value < 0;
    }

    /**
     * Without parentheses the ternary binds after the whole && chain. A non-anchor, non-VIP user
     * with zero or fewer gems gets the result of isPaid; in every other case (anchor, VIP, or a
     * positive gem balance) the result is true.
     */
    public static boolean checkPaymentEligibility() {
        return !SessionManager.isCurrentUserAnchor() &&
                !AccountManager.getInstance().isVip() &&
                AccountManager.getInstance().getGems() <= 0L
                ? SessionManager.getInstance().isPaid() : true;
    }

    /**
     * Builds the emoji picker from the EMOJI material categories. Each category becomes one
     * MaterialGroup whose items are sorted and then split into pages of 8. The groups themselves
     * are sorted at the end, and an empty category list yields an empty result.
     */
    public static List<MaterialGroup> getEmojiCategories() {
        ArrayList<MaterialGroup> groups = new ArrayList<>();
        List<VCProto.MaterialCategory> categoryList = CommonHelper.getMaterialCategories(MaterialType.EMOJI);
        if (!categoryList.isEmpty()) {
            for (VCProto.MaterialCategory category : categoryList) {
                MaterialGroup.Builder builder = new MaterialGroup.Builder();
                builder.category = category;
                List<MaterialItem> items = new ArrayList<>();
                if (category != null && category.materials != null) {
                    // The category's package is resolved to a local directory once, and each
                    // material's PNG is then looked up under it by buildEmojiItem; an uncached
                    // package gives a null or empty path and items without a title.
                    String localPath = ResourceCache.getInstance().getLocalPath(category.packageUrl);
                    for (VCProto.Material material : category.materials) {
                        // Build emoji item
                        items.add(buildEmojiItem(category, localPath, material));
                    }
                    // Items are sorted before paging so every page of 8 follows
                    // ItemOrderComparator order across the whole category, not just within one
                    // page.
                    Collections.sort(items, new ItemOrderComparator());
                }
                // A category with no materials still gets one page because chunkList returns a
                // single empty list for empty input.
                List<List<MaterialItem>> materialGroups = chunkList(items, 8);
                builder.groups = materialGroups;
                builder.index = category.categoryId;
                groups.add(new MaterialGroup(builder));
            }
            Collections.sort(groups, new MaterialOrderComparator());
        }
        return groups;
    }

    /**
     * Builds prop pages off the calling flow. The ObservableJust("") only seeds the chain; the map
     * does all the work and the string is ignored. Both the success and error paths call back with
     * a list, so callers never see the error itself.
     */
    public static void loadPropCategories(final Callback<List<PropGroup>> callback) {
        CommonHelper.subscribeSimple(new ObservableJust<>("").map(new Function<String, List<PropGroup>>() {
                    @Override
                    public List<PropGroup> apply(String ignored) throws Exception {
                        final ArrayList<PropGroup> groups = new ArrayList<>();
                        VCProto.MainInfoResponse mainInfoResponse = SessionManager.getInstance().getMainInfo();
                        List<VCProto.PropCategory> categoryList;
                        // Anchors get categories filtered by company, here with a null company id;
                        // other users get only the categories that filterActiveCategories keeps
                        // from the main info response.
                        if (SessionManager.isCurrentUserAnchor()) {
                            categoryList = CommonHelper.filterPropCategories(mainInfoResponse, /* companyId */ null);
                        } else {
                            categoryList = CommonHelper.filterActiveCategories(mainInfoResponse);
                        }
                        if (!categoryList.isEmpty()) {
                            for (VCProto.PropCategory category : categoryList) {
                                PropGroup.Builder builder = new PropGroup.Builder();
                                // The builder's count field is filled from categoryId, and
                                // ValueComparator later orders the groups.
                                builder.count = category.categoryId;
                                builder.category = category;
                                builder.props = buildPropRows(category);
                                groups.add(new PropGroup(builder));
                            }
                            Collections.sort(groups, new ValueComparator());
                        }
                        return groups;
                    }
                }),
                new Consumer<List<PropGroup>>() {
                    @Override
                    public void accept(List<PropGroup> groups) throws Exception {
                        if (callback != null) {
                            callback.onResult(groups);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure in the map, such as a missing main info response, is turned
                        // into an empty list, so the picker shows nothing instead of an error.
                        if (callback != null) {
                            ArrayList<PropGroup> groups = new ArrayList<>();
                            callback.onResult(groups);
                        }
                    }
                });
    }

    /**
     * Same pipeline as loadPropCategories, except that anchors get categories filtered by the
     * given companyId instead of null; non-anchors are unaffected by companyId.
     */
    public static void loadPropCategoriesFor(
            final Callback<List<PropGroup>> callback,
            final String companyId
    ) {
        CommonHelper.subscribeSimple(new ObservableJust<>("").map(new Function<String, List<PropGroup>>() {
                    @Override
                    public List<PropGroup> apply(String ignored) throws Exception {
                        final ArrayList<PropGroup> groups = new ArrayList<>();
                        VCProto.MainInfoResponse mainInfoResponse = SessionManager.getInstance().getMainInfo();
                        List<VCProto.PropCategory> categoryList;
                        if (SessionManager.isCurrentUserAnchor()) {
                            categoryList = CommonHelper.filterPropCategories(mainInfoResponse, companyId);
                        } else {
                            categoryList = CommonHelper.filterActiveCategories(mainInfoResponse);
                        }
                        if (!categoryList.isEmpty()) {
                            for (VCProto.PropCategory category : categoryList) {
                                PropGroup.Builder builder = new PropGroup.Builder();
                                builder.count = category.categoryId;
                                builder.category = category;
                                builder.props = buildPropRows(category);
                                groups.add(new PropGroup(builder));
                            }
                            Collections.sort(groups, new ValueComparator());
                        }
                        return groups;
                    }
                }),
                new Consumer<List<PropGroup>>() {
                    @Override
                    public void accept(List<PropGroup> groups) throws Exception {
                        if (callback != null) {
                            callback.onResult(groups);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callback != null) {
                            ArrayList<PropGroup> groups = new ArrayList<>();
                            callback.onResult(groups);
                        }
                    }
                });
    }

    /**
     * Convenience form that passes a fresh unbounded LinkedBlockingQueue to createThreadPool.
     */
    public static ThreadPoolExecutor newThreadPool(int threads, String threadName) {
        return createThreadPool(threads, new LinkedBlockingQueue<Runnable>(), threadName);
    }

    /**
     * Core and maximum sizes are both set to threads. With an unbounded queue, extra tasks wait in
     * the queue and the pool never grows past threads. A threads value of zero or less makes the
     * ThreadPoolExecutor constructor throw IllegalArgumentException.
     */
    public static ThreadPoolExecutor createThreadPool(int threads, LinkedBlockingQueue<Runnable> queue, String threadName) {
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
                threads,
                threads, 5, TimeUnit.SECONDS,
                queue,
                new NamedThreadFactory(threadName)
        );
        // Lets even core threads exit after the 5-second keep-alive, so an idle pool drops to zero
        // threads and recreates them on the next submit.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return threadPoolExecutor;
    }

    /**
     * Accepts a friend request through ApiHelper.requestFriendHandle and returns its Disposable.
     * trackEvent controls two things: the click analytics sent before the request, and the
     * success-side steps (local friend add, friend-accepted notification, friend-added message,
     * result logging). The pending-request entry for targetJid is removed on success regardless of
     * trackEvent, and on failure only when trackEvent is false.
     */
    public static Disposable acceptFriendRequest(
            final boolean trackEvent,
            String targetJid,
            final String source,
            final String chatroomCategory,
            final String streamName,
            final String matchResult,
            final String friendInviteId,
            final boolean isTestEnabled,
            final boolean continueProfile,
            final String modelJid,
            final ApiCallback<VeegoProto.HandleFriendResponse> callback
    ) {
        // The friend_type and friend_state values are computed before the request, so they
        // describe the relationship as it was at the moment of the click.
        if (trackEvent) {
            ArrayMap<String, String> params = (ArrayMap<String, String>) AnalyticsEvents.createCommonParams();
            // Build analytics parameters
            params.put("target_jid", targetJid);
            params.put("source", source);
            params.put("phone_source", streamName);
            params.put("match_type", matchResult);
            params.put("friend_receive", friendInviteId);
            if (UIHelper.isFriend(targetJid)) {
                String friendKind = "";
                if (UIHelper.isAnchor(targetJid)) {
                    friendKind = "goddess";
                } else {
                    friendKind = "user";
                }
                params.put("friend_type", friendKind);
            } else {
                params.put("friend_type", "");
            }
            String friendStatus = "";
            if (UIHelper.isFriend(targetJid)) {
                friendStatus = "friend";
            } else {
                friendStatus = "noFriend";
            }
            params.put("friend_state", friendStatus);
            params.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
            params.put("is_robot", String.valueOf(isTestEnabled));
            params.put("is_alive", String.valueOf(continueProfile));
            params.put("from", modelJid);
            // The event name depends on whether the current user is an anchor, so the two roles'
            // accept clicks are counted separately.
            if (SessionManager.isCurrentUserAnchor()) {
                AnalyticsEvents.sendEvent("event_goddess_addfriend_request_click_accept", params);
            } else {
                AnalyticsEvents.sendEvent("event_addfriend_request_click_accept", params);
            }
        }
        return ApiHelper.requestFriendHandle(null, targetJid, trackEvent, modelJid, chatroomCategory, new ApiCallback<VeegoProto.HandleFriendResponse>() {
            @Override
            public void onFail(String errorMessage) {
                // With tracking on, a network failure only logs a failed result and leaves the
                // pending entry in place; with tracking off, the entry is dropped even though the
                // request failed.
                if (trackEvent) {
                    AnalyticsEvents.logAddFriendAcceptResult(
                            /*success=*/false,
                            source, targetJid,
                            streamName, matchResult, friendInviteId,
                            isTestEnabled, continueProfile, modelJid);
                } else {
                    ChatHelper.removeUnconfirmedFriendRequest(targetJid);
                }
                if (callback != null) {
                    callback.onFail(errorMessage);
                }
            }

            @Override
            public void onSuccess(VeegoProto.HandleFriendResponse response) {
                // Only status 1 counts as success. Any other status reports onFail("response
                // error") and leaves the pending-request list untouched.
                if (response.status != 1) {
                    if (trackEvent) {
                        AnalyticsEvents.logAddFriendAcceptResult(
                                /*success=*/false,
                                source, targetJid,
                                streamName, matchResult, friendInviteId,
                                isTestEnabled, continueProfile, modelJid);
                    }
                    if (callback != null) {
                        callback.onFail("response error");
                    }
                } else {
                    // Order matters here: the friend is added locally before the notifications and
                    // the friend-added message are sent, so listeners that react to the
                    // notification already see the friendship.
                    if (trackEvent) {
                        UIHelper.addFriend(targetJid);
                        FriendManager.getInstance().notifyFriendAccepted(targetJid, modelJid);
                        reportFriendAdded(targetJid);
                        AnalyticsEvents.logAddFriendAcceptResult(
                                /* success= */ true,
                                source, targetJid,
                                streamName, matchResult, friendInviteId,
                                isTestEnabled, continueProfile, modelJid);
                    }
                    removeUnconfirmedFriendRequest(targetJid);
                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                }
            }
        });
    }

    /**
     * Thin wrapper that passes isSilent straight through as trackEvent, with empty category,
     * stream and match values and both test and profile flags false. A true isSilent therefore
     * enables the analytics and local-friend steps. The Disposable is not returned to the caller.
     */
    public static void acceptFriend(
            final boolean isSilent,
            String targetJid,
            final String source,
            final String friendInviteId,
            final String modelJid,
            final ApiCallback<VeegoProto.HandleFriendResponse> callback) {
        acceptFriendRequest(isSilent, targetJid, source, "", "", "",
                friendInviteId, /*isTestEnabled=*/false, /*continueProfile=*/false,
                modelJid, callback);
    }

    /**
     * Removes every occurrence of targetJid from the current user's pending list in the stored
     * JSON, which looks like {"<currentJid>": ["jidA", "jidB"]}. It then re-reads the config and
     * sets has_checked_unconfirmed_friend_requests to true when no entries remain for this user.
     */
    public static void removeUnconfirmedFriendRequest(String targetJid) {
        // Without a signed-in jid there is no key to look under, so nothing is changed and the
        // checked flag is not touched.
        if (TextUtils.isEmpty(SessionManager.getCurrentJid())) return;
        String value = AppConfig.getInstance().getStringConfig("unconfirmed_friend_requests");
        if (TextUtils.isEmpty(value)) return;
        try {
            JSONObject json = new JSONObject(value);
            if (!json.has(SessionManager.getCurrentJid())) return;
            JSONArray tempJsonArray = json.getJSONArray(SessionManager.getCurrentJid());
            // The loop walks backwards so removing index i does not shift entries that have not
            // been visited yet; duplicates of targetJid are all removed. For ["a","b","a"] with
            // target "a", index 2 is removed and then index 0, leaving ["b"].
            for (int i = tempJsonArray.length() - 1; i >= 0; i--) {
                if (TextUtils.equals(tempJsonArray.getString(i), targetJid)) {
                    tempJsonArray.remove(i);
                }
            }
            // The whole object is written back, so other users' lists stored under their own jid
            // keys are kept as they were.
            AppConfig.getInstance().saveString("unconfirmed_friend_requests", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Check if there's any unconfirmed friend requests left
        boolean hasUncheckedRequests = false;
        // The check re-reads the saved string rather than reusing the edited object. A missing
        // config or a missing key also counts as "nothing left" and sets the flag.
        if (!TextUtils.isEmpty(SessionManager.getCurrentJid())) {
            String tempValue = AppConfig.getInstance().getStringConfig("unconfirmed_friend_requests");
            if (!TextUtils.isEmpty(tempValue)) {
                try {
                    JSONObject json = new JSONObject(tempValue);
                    if (json.has(SessionManager.getCurrentJid())) {
                        JSONArray tempJsonArray = json.getJSONArray(SessionManager.getCurrentJid());
                        hasUncheckedRequests = tempJsonArray.length() != 0;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        if (!hasUncheckedRequests) {
            AppConfig.getInstance().saveBoolean("has_checked_unconfirmed_friend_requests", true);
        }
    }

    /**
     * Sends a friend invite, unless the target already sent the current user a request that is
     * still in the pending list; in that case it accepts that request instead. The callback
     * receives a FriendRelationship on success: FRIEND or NON_FRIEND from the accept path, and
     * SEND_FRIEND or FRIEND_COINS_FAIL from the invite path. Null or other statuses from the
     * invite path go to onFail.
     */
    public static Disposable sendFriendRequest(
            final String screenName,
            final String source,
            final String token,
            final boolean isRobot,
            final boolean isAlive,
            final String streamName,
            final String friendInviteId,
            final String matchResult,
            final String targetJid,
            String message,
            final String category,
            final String modelJid,
            final ApiCallback<FriendRelationship> callback
    ) {
        // The lookup only reads the current user's pending list. A missing config, a missing key
        // or malformed JSON leaves found false, and a new invite is sent.
        boolean found = false;
        if (!TextUtils.isEmpty(SessionManager.getCurrentJid())) {
            String value = AppConfig.getInstance().getStringConfig("unconfirmed_friend_requests");
            if (!TextUtils.isEmpty(value)) {
                try {
                    JSONObject json = new JSONObject(value);
                    if (json.has(SessionManager.getCurrentJid())) {
                        JSONArray tempJsonArray = json.getJSONArray(SessionManager.getCurrentJid());
                        for (int i = 0; i < tempJsonArray.length(); i++) {
                            if (TextUtils.equals(tempJsonArray.getString(i), targetJid)) {
                                found = true;
                                break;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // A pending request from the target is accepted instead of sending a new one
        if (found) {
            // On the accept path the logged token is the FRIEND constant's name rather than the
            // caller's token, so analytics can tell this path apart from a real invite.
            AnalyticsEvents.logSendAddFriendRequest(source, targetJid, matchResult, FriendRelationship.FRIEND.name(), isRobot, streamName, friendInviteId, isAlive);
            // The accept runs with tracking on, so a successful accept also removes the pending
            // entry and adds the friend locally.
            return acceptFriendRequest(/* successMsg */true, targetJid, source, category, streamName, matchResult, friendInviteId, isRobot, isAlive, modelJid, new ApiCallback<VeegoProto.HandleFriendResponse>() {
                @Override
                public void onFail(String errorMessage) {
                    AnalyticsEvents
                            .logAddFriendRequestResult(source,
                                    targetJid, matchResult,
                                    false, streamName,
                                    isRobot, friendInviteId, isAlive, errorMessage);
                    if (callback != null) {
                        callback.onFail(errorMessage);
                    }
                }

                @Override
                public void onSuccess(VeegoProto.HandleFriendResponse response) {
                    // The result is logged as a success as soon as the call returns, before the
                    // status is checked. A non-1 status is still logged as success but reported to
                    // the callback as NON_FRIEND.
                    AnalyticsEvents
                            .logAddFriendRequestResult(source,
                                    targetJid, matchResult,
                                    /*success=*/true, streamName,
                                    isRobot, friendInviteId, isAlive, /*errorMessage=*/"");
                    if (response != null && response.status == 1) {
                        if (callback != null) {
                            callback.onSuccess(FriendRelationship.FRIEND);
                        }
                    } else {
                        if (callback != null) {
                            callback.onSuccess(FriendRelationship.NON_FRIEND);
                        }
                    }
                }
            });
        } else {
            // The invite path logs the caller's token and sends the optional message text along
            // with the request.
            AnalyticsEvents.logSendAddFriendRequest(source, targetJid, matchResult, token, isRobot, streamName, friendInviteId, isAlive);
            return ApiHelper.requestFriendInvite(targetJid, screenName, message, new ApiCallback<VeegoProto.FriendRequestResponse>() {
                @Override
                public void onFail(String errorMessage) {
                    AnalyticsEvents.logAddFriendRequestResult(source,
                            targetJid,
                            matchResult,
                            false, streamName,
                            isRobot, friendInviteId,
                            isAlive,
                            errorMessage);
                    if (callback != null) {
                        callback.onFail(errorMessage);
                    }
                }

                @Override
                public void onSuccess(VeegoProto.FriendRequestResponse response) {
                    AnalyticsEvents.logAddFriendRequestResult(source,
                            targetJid,
                            matchResult,
                            true,
                            streamName,
                            isRobot,
                            friendInviteId,
                            isAlive, /*errorMessage=*/
                            "");
                    // Status 1 means the invite was sent and -2 maps to FRIEND_COINS_FAIL, both
                    // delivered through onSuccess. A null response reports "response null" and any
                    // other status reports "request error" through onFail.
                    if (response != null && response.status == 1) {
                        // Friend Request Invite response
                        if (callback != null) {
                            callback.onSuccess(FriendRelationship.SEND_FRIEND);
                        }
                    } else if (response != null && response.status == -2) {
                        if (callback != null) {
                            callback.onSuccess(FriendRelationship.FRIEND_COINS_FAIL);
                        }
                    } else if (response == null) {
                        if (callback != null) {
                            callback.onFail("response null");
                        }
                    } else {
                        if (callback != null) {
                            callback.onFail("request error");
                        }
                    }
                }
            });
        }
    }

    /**
     * Unlike isMessageSyncFromServer, a null attribute is checked for explicitly and gives false
     * without an exception. Non-Boolean values are parsed from their text, so the string "true"
     * gives true.
     */
    public static boolean getMessageBooleanValue(String key, Message message) {
        boolean played = false;
        try {
            Object valueForKey = message.valueForKey(key);
            if (valueForKey instanceof Boolean) {
                played = (Boolean) valueForKey;
            } else if (valueForKey != null) {
                played = Boolean.parseBoolean(valueForKey.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return played;
    }

    /**
     * optJsonValue returns "" for a null object, a missing field or a read error, and "" parses to
     * false. A JSON true or the string "true" gives true.
     */
    public static boolean getJsonBooleanValue(String fieldName, JSONObject jsonItem) {
        boolean value = false;
        try {
            Object obj = optJsonValue(fieldName, jsonItem);
            if (obj instanceof Boolean) {
                value = (Boolean) obj;
            } else if (obj != null) {
                value = Boolean.parseBoolean(obj.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Writes back the fields a chat screen can change: played flag, translation, local file paths
     * and pay state. It then updates the row through the DAO. A MessageItem without a database
     * entity is skipped entirely, so nothing is written.
     */
    public static void saveMessageChanges(MessageItem messageItem) {
        // Get the message database entity
        Message message = messageItem.getMessage();
        if (message != null) {
            // Set the played flag
            message.setIsPlayed_sns(messageItem.unread);
            // Set the translated content
            if (messageItem instanceof BaseTranslatableMessage) {
                message.setTranslateText_sns(((BaseTranslatableMessage) messageItem).translatedText);
            }
            // Set the local resource paths
            if (messageItem instanceof ExtendedMessage) {
                ExtendedMessage fileMessage = (ExtendedMessage) messageItem;
                message.setResourcesPath(fileMessage.path);
                message.setThumbnailResourcesPath(fileMessage.thumbnailPath);
            }
            // Set the payment status
            if (messageItem instanceof PictureMessage) {
                // For pictures and videos the isSent field carries the needPay value;
                // buildMessageItem fills isSent from isNeedPay, so this keeps the round trip
                // intact.
                message.setNeedPay(((PictureMessage) messageItem).isSent);
            }
            if (messageItem instanceof VideoMessage) {
                message.setNeedPay(((VideoMessage) messageItem).isSent);
            }
        }
        if (message != null) {
            // Any exception from the DAO update propagates to the caller; updateMessageAsync
            // relies on this to report FALSE.
            DaoCore.daoSession.getMessageDao().update(message);
        }
    }

    /**
     * Shows the long-press action menu next to the pressed message. The popup content is measured
     * before showing so its size can steer placement. The x and y offsets are chosen from the
     * anchor's on-screen center and which half of the screen it falls in. The adapter receives the
     * popup itself, along with the actions and the message item.
     */
    public static void showMessageLongClickPopup(
            final MessageItem messageItem,
            final Activity activity,
            View anchor,
            List<MenuAction> actionList) {
        // Build the popup view
        RecyclerBaseBinding popupWindowDataBinding = (RecyclerBaseBinding) DataBindingUtil.inflate(
                activity.getLayoutInflater(), R.layout.popwindow_message_long_click, null, false);

        final PopupWindow mPopWindow = new PopupWindow(
                popupWindowDataBinding.getRoot(),
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Fill in the menu items
        popupWindowDataBinding.recycler.setLayoutManager(
                new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        final ActionMenuAdapter adapter = new ActionMenuAdapter(actionList, messageItem, mPopWindow);
        popupWindowDataBinding.recycler.setAdapter(adapter);
        // A fully transparent background keeps the layout's own look. It also gives the window a
        // background, which older platform versions require before outside touches can dismiss a
        // PopupWindow.
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Set focusable
        mPopWindow.setFocusable(true);
        // Set touch outside dismissable
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.update();
        View contentView = mPopWindow.getContentView();

        // The reference point is the anchor's center on screen. For an anchor at (100, 400) sized
        // 600 by 200, the center becomes (400, 500).
        int[] viewLocation = new int[2];
        anchor.getLocationOnScreen(viewLocation);
        viewLocation[0] = viewLocation[0] + anchor.getWidth() / 2;
        viewLocation[1] = viewLocation[1] + anchor.getHeight() / 2;
        String tag = AppUtils.TAG;
        DisplayMetrics dm = MiApp.instance.getResources().getDisplayMetrics();
        int heightPixels = dm.heightPixels;
        // Screen width
        int screen_width = AppUtils.getScreenWidth();
        int screen_height = heightPixels;
        int offX = 0;
        int offY = 0;

        // Measuring with UNSPECIFIED specs gives the content's natural size, since the window has
        // not been laid out yet when the offsets are computed.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Despite the name, half_height and half_width hold the full measured height and width.
        final int half_height = contentView.getMeasuredHeight();
        final int half_width = contentView.getMeasuredWidth();

        // Determine x coordinate
        if (viewLocation[0] <= screen_width / 2) {
            // For a center in the left half where the popup fits, the popup starts at the center
            // x. With screen width 1080, center 400 and popup width 300, 400+300 is at most 1080,
            // so offX is 400.
            if (viewLocation[0] + half_width <= screen_width) {
                // On the left side of screen
                offX = viewLocation[0];

            } else {
                // If the popup would run past the right edge from a left-half center, the offset
                // is moved right by the full popup width.
                offX = viewLocation[0] + half_width - 0;

            }
        } else {
            // For a center in the right half, the popup is shifted left by one and a half widths.
            // With center 800 and width 300, offX is 800-300-150 = 350.
            offX = viewLocation[0] - half_width - contentView.getMeasuredWidth() / 2;
        }
        // Determine y coordinate
        if (viewLocation[1] <= screen_height / 2) {
            // In the top half the popup starts at the center y when it fits; otherwise it is
            // pinned so its bottom meets the screen bottom. With screen height 1920 and popup
            // height 400, a center of 500 gives offY 500.
            if (viewLocation[1] + half_height <= screen_height) {
                // Within the top half
                offY = viewLocation[1];
            } else {
                // Align to the bottom of the screen
                offY = screen_height - half_height;
            }
        } else {
            // Within the bottom half
            if (viewLocation[1] >= half_height) {
                // Above the view
                offY = viewLocation[1] - half_height;
            } else {
                // In the bottom half the popup sits directly above the center, for example
                // 1500-400 = 1100. It falls back to the top edge only when the center is closer to
                // the top than the popup is tall.
                offY = 0;
            }
        }
        // TOP|START gravity makes offX and offY absolute screen coordinates rather than offsets
        // from the anchor.
        mPopWindow.showAtLocation(anchor, Gravity.TOP | Gravity.START, offX, offY);
    }

    /**
     * Shows a non-cancelable reminder dialog. The negative button's listener receives the runnable
     * and the positive button's listener receives null, so the two buttons differ only in that
     * respect. The shown dialog is returned so the caller can dismiss it.
     */
    public static AlertDialog showReminderDialog(Context mContext, final Runnable runnable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.BaseDialog);
        DualButtonBaseBinding binding = (DualButtonBaseBinding) DataBindingUtil.inflate(
                LayoutInflater.from(mContext), R.layout.dialog_reminder_white, null, false);
        builder.setView(binding.getRoot());
        final AlertDialog tipDialog = builder.create();
        binding.negativeButton.setOnClickListener(new DismissThenRunListener(tipDialog, runnable));
        binding.positiveButton.setOnClickListener(new DismissThenRunOnClickListener(tipDialog, null /* runnable */));
        // Back press and outside taps are ignored, so the dialog closes only through its buttons.
        tipDialog.setCancelable(false);
        tipDialog.show();
        return tipDialog;
    }

    /**
     * Non-cancelable insufficient-balance dialog. Close only dismisses it; recharge logs a click
     * event, opens the coin purchase screen with the "coins_insufficient" source and then
     * dismisses. The show event is logged right after the dialog appears.
     */
    public static void showBalanceNotEnoughDialog(final Context context) {
        ButtonCardBinding bind = (ButtonCardBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_balance_not_enough, null, false);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(bind.getRoot());
        final Dialog tipsDialog = alertDialogBuilder.create();
        // The window background is cleared to transparent so only the inflated layout's own
        // background shows around the card.
        tipsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tipsDialog.setCancelable(false);
        bind.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipsDialog.dismiss();
            }
        });
        bind.rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsEvents.logRawEvent("event_chatroom_coins_insufficient_click_paid");
                MiBuyCoinActivity.start(context, "coins_insufficient");
                tipsDialog.dismiss();
            }
        });
        tipsDialog.show();
        AnalyticsEvents.logRawEvent("event_chatroom_coins_insufficient");
    }

    /**
     * Shows a long centered toast from the application context, then opens the recharge sheet
     * tagged with from. The context must be an AppCompatActivity; any other context throws
     * ClassCastException at the cast, after the toast has already been shown.
     */
    public static void showFreeMessageInterceptedDialog(Context context, String from) {
        Toast prompt = Toast.makeText(MiApp.instance, R.string.send_free_message_intercepted_desc, Toast.LENGTH_LONG);
        prompt.setGravity(Gravity.CENTER, 0, 0);
        prompt.show();
        FragmentActivity activity = (AppCompatActivity) context;
        RechargeDialogFragment rechargeDialogFragment = RechargeDialogFragment.newInstance(from);
        rechargeDialogFragment.show(activity.getSupportFragmentManager(), RechargeDialogFragment.class.getName());
    }

    /**
     * Recharge prompt for a missing gem amount. The action button dismisses the dialog and then
     * runs the optional runnable; the icon only dismisses. Outside taps do not close it, though
     * back press still can.
     */
    public static AlertDialog showNotEnoughCoinsDialog(final Context context, int needGems, final Runnable runnable) {
        BaseActionBinding binding = (BaseActionBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_recharge_coins, null, false);
        binding.subtitleView.setText(R.string.not_enough_coins);
        // The plural form is chosen by needGems and the same number fills the placeholder, so 1
        // and 5 use different quantity strings from the plurals resource.
        binding.titleView.setText(context.getResources().getQuantityString(R.plurals.video_chat_recharge_dialog_desc, needGems, needGems));
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.BaseDialog);
        builder.setView(binding.getRoot());
        final AlertDialog rechargeDialog = builder.create();
        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rechargeDialog.dismiss();
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
        binding.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rechargeDialog.dismiss();
            }
        });
        rechargeDialog.setCanceledOnTouchOutside(false);
        // If the context's window is already gone, show throws BadTokenException. It is swallowed
        // and the unshown dialog is still returned.
        try {
            rechargeDialog.show();
        } catch (WindowManager.BadTokenException e) {
        }
        return rechargeDialog;
    }

    /**
     * Splits source into consecutive lists of chunkSize, with the remainder in the last list. The
     * group count is rounded up: 19 items with size 8 gives (7+19)/8 = 3 groups of 8, 8 and 3, and
     * 16 items gives 2 groups of 8. Empty input still returns one empty list. chunkSize must be
     * positive or the division throws.
     */
    public static <T> ArrayList<List<T>> chunkList(List<T> source, int chunkSize) {
        int totalCount = source.size();
        // Number of chunks, rounded up
        int groupCount = ((chunkSize - 1 + totalCount) / chunkSize);
        ArrayList<List<T>> groups = new ArrayList<>();
        int index = 0;
        // All groups but the last are filled here; the last group is built afterwards from
        // whatever remains, so it holds between 1 and chunkSize items, or zero when source is
        // empty.
        while (index < groupCount - 1) {
            int startIndex = index * chunkSize;
            int endIndex = (index + 1) * chunkSize;
            ArrayList<T> partitions = new ArrayList<>();
            for (int j = (startIndex); j < endIndex; j++) {
                partitions.add(source.get(j));
            }
            groups.add(partitions);
            index++;
        }
        int startIdx = index * chunkSize;
        ArrayList<T> allItems = new ArrayList<>();
        for (int j = startIdx; j < source.size(); j++) {
            allItems.add(source.get(j));
        }
        groups.add(allItems);
        return groups;
    }

    /**
     * Shows the create-account tip at most once. The user must be present, have role value 3 and
     * not have the stored flag set.
     */
    public static void showFirstRushDialog(Context mContext) {
        if (SessionManager.getInstance().getUserInfo() != null &&
                SessionManager.getInstance().getUserInfo().role == 3 &&
                !AppConfig.getInstance().getBooleanConfig("is_show_first_rush_dialog")) {
            // The flag is saved before the dialog is built and shown, so a crash or early
            // dismissal never causes it to appear a second time.
            AppConfig.getInstance().saveBoolean("is_show_first_rush_dialog", true);
            // Show the dialog
            QuadTextBinding binding = (QuadTextBinding) DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_tip_create_account, null, false);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
            alertDialogBuilder.setView(binding.getRoot());
            final Dialog tipsDialog = alertDialogBuilder.create();
            tipsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            tipsDialog.setCancelable(false);
            binding.secondText.setOnClickListener(new DismissClickListener2(tipsDialog));
            binding.thirdText.setOnClickListener(new VisitorSignInClickListener(mContext, tipsDialog));
            tipsDialog.show();
        }
    }

    /**
     * Never returns null for a null object, a missing field or a JSONException; all three give "".
     * A present field is returned as stored, which can be JSONObject.NULL or a nested object, so
     * callers must check types.
     */
    public static Object optJsonValue(String fieldName, JSONObject jsonItem) {
        if (jsonItem == null) {
            return "";
        }
        Object obj;
        try {
            if (jsonItem.has(fieldName)) {
                obj = jsonItem.get(fieldName);
            } else {
                obj = "";
            }
        } catch (JSONException e) {
            obj = "";
        }
        return obj;
    }

    /**
     * Applies one fixed web view setup: UTF-8, wide viewport with overview zoom, JavaScript with
     * automatic window opening, file access, zoom, app cache under the app cache directory,
     * database and DOM storage, and media playback without a gesture. The chrome client is always
     * set, even when null, while the page client is set only when non-null.
     */
    @SuppressLint("JavascriptInterface")
    public static void setupWebView(
            WebView webView,
            Map<String, VoidCallback> callbacks,
            ProgressWebChromeClient mWebChromeClient,
            PageWebViewClient mWebViewClient) {
        String tag = AppUtils.TAG;

        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        String cacheDir = MiApp.instance.getCacheDir().getPath();
        webView.getSettings().setAppCachePath(cacheDir);

        webView.setBackgroundColor(webView.getContext().getResources().getColor(R.color.colorPrimaryDark));
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setWebChromeClient(mWebChromeClient);
        if (mWebViewClient != null) {
            webView.setWebViewClient(mWebViewClient);
        }

        // Each map entry is exposed to page scripts under its key as the JavaScript object name,
        // so renaming a key changes the name the pages must call.
        for (String key : callbacks.keySet()) {
            webView.addJavascriptInterface(callbacks.get(key), key);
        }
    }

    /**
     * Runs saveMessageChanges through an observable and emits TRUE on success or FALSE if the save
     * threw. A database failure therefore arrives as a FALSE value rather than through the error
     * consumer. A null item throws NullPointerException with "item is null" before any work
     * starts.
     */
    public static Disposable updateMessageAsync(
            MessageItem messageItem,
            LifecycleProvider<Boolean> provider,
            EmptyConsumer<Boolean> onNextConsumer,
            EmptyErrorConsumer onErrorConsumer
    ) {
        Objects.requireNonNull(messageItem, "item is null");
        EmptyFunction mapTransform = new EmptyFunction() {
            @Override
            public Object apply(Object value) throws Exception {
                MessageItem item = (MessageItem) value;
                Boolean result;
                try {
                    // Save the updated values
                    saveMessageChanges(item);
                    result = Boolean.TRUE;
                } catch (Exception e) {
                    result = Boolean.FALSE;
                }
                return result;
            }
        };
        // Scheduling, lifecycle binding and default handling are left to
        // CommonHelper.subscribeOrDefault, using the provider and the two consumers given.
        return CommonHelper.subscribeOrDefault(
                new ObservableJust<>(messageItem).map(mapTransform),
                provider, onNextConsumer,
                onErrorConsumer);
    }

    /**
     * Creates one emoji entry. It is enabled when the category price is zero or less, so paid
     * packs start disabled. Its title holds the resolved PNG path, which is null when the pack is
     * not on disk. The package URL, type value 2, the material's priority as cost and the material
     * itself are also stored.
     */
    public static MaterialItem buildEmojiItem(VCProto.MaterialCategory category,
                                              String localPath,
                                              VCProto.Material material) {
        MaterialItem.Builder builder = MaterialItem.newBuilder();
        // Enable the item by default if it's free
        builder.enabled = category.price <= 0;
        // Find the absolute path of the png file
        String pngPath = findPngPath(localPath, material.name);
        builder.title = pngPath;
        builder.subtitle = category.packageUrl;
        builder.type = 2;
        builder.cost = material.priority;
        builder.material = material;
        return builder.build();
    }

    /**
     * Clears the stored sticker path to an empty string. It then requires
     * VideoCallManager.instance to exist, throwing NullPointerException after the config write if
     * it does not.
     */
    public static void clearSelectedStickerPath() {
        AppConfig.getInstance().saveString("selected_sticker_path", "");
        Objects.requireNonNull(VideoCallManager.instance);
    }

    /**
     * Closes each non-null resource in argument order. An IOException from one is printed and the
     * loop continues, so later resources are still closed; other exception types are not caught.
     */
    public static void closeQuietly(Closeable... closeables) {
        for (Closeable c : closeables) {
            if (c != null) {
                try {
                    c.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Only runs for an account that has anchor data. The local invite-video count is lowered
     * first, then the server is asked to deduct and the result goes to the two observers.
     */
    public static void deductInviteVideoCount() {
        AccountManager accountManager = AccountManager.getInstance();
        VCProto.AccountInfo accountInfo = accountManager.getAccountInfo();
        if (accountInfo != null) {
            if (accountInfo.anchorAccount != null) {
                // Clamped at zero: 3 becomes 2, and 0 stays 0 instead of going negative.
                accountInfo.anchorAccount.inviteVideoCounts = Math.max(accountInfo.anchorAccount.inviteVideoCounts - 1, 0);
                SessionManager.getInstance().updateAccountInfo(accountInfo);
                RequestParams params = new RequestParams();
                // The account's own jid is sent as targetJid for the deduction request.
                params.put("targetJid", accountInfo.jid);
                CommonHelper.subscribeSimple(
                        ApiProvider.requestDeductionInvite(params),
                        new DeductionInviteObserver(accountManager),
                        new DeductionInviteErrorObserver(accountManager));
            }
        }
    }

    /**
     * Maps a stored message type code to a concrete MessageItem subclass, then fills type-specific
     * fields from the row's attributes. Only for messages with a sender does it also fill the
     * common fields: sync flag, id, entity, timestamp, status and unread. A message without a
     * sender returns an unfilled item of the right class, and null input returns null.
     */
    public static MessageItem buildMessageItem(Message message) {
        if (message == null) return null;

        // Pick the item class from the message type
        MessageItem messageItem;
        if (message.getType() == 0) {
            // Choose the payment message type
            if (CommonHelper.isNotBlank(((String) message.valueForKey("pay-type")))) {
                messageItem = new PayInfoMessage();
            } else {
                messageItem = new BaseTranslatableMessage();
            }
        } else if (message.getType() == 6) {
            messageItem = new CardMessage();
        } else if (message.getType() == 3) {
            // Type 3 is later filled with Long.parseLong on "audio-length". That attribute must be
            // present and numeric, or the parse exception propagates out of this method.
            messageItem = new FileMessage();
        } else if (message.getType() == 2) {
            messageItem = new PictureMessage();
        } else if (message.getType() == 16) {
            messageItem = new VideoMessage();
        } else if (message.getType() == 10 || message.getType() == 11 || message.getType() == 12) {
            // Codes 10, 11 and 12 share one class and differ only in the callType assigned below.
            messageItem = new TimedMessage();
        } else if (message.getType() == 13) {
            messageItem = new TranslatableMediaMessage();
        } else if (message.getType() == 17) {
            messageItem = new ImageMessage();
        } else if (message.getType() == 18) {
            messageItem = new LinkMessage();
        } else if (message.getType() == 19) {
            messageItem = new MediaMessage();
        } else if (message.getType() == 22) {
            messageItem = new ReplyMessage();
        } else if (message.getType() == 401) {
            messageItem = new TranslatableMessage();
        } else if (message.getType() == 23) {
            messageItem = new BaseTranslatableMessage();
        } else {
            // Any unknown type code falls back to plain text, so new server types still render as
            // their "text" attribute.
            messageItem = new BaseTranslatableMessage();
        }

        // The sender decides the Sent versus Received variant of each MessageType. Without a
        // sender, none of the fields below are filled.
        if (message.getSender() != null) {
            boolean isMe = message.getSender().isMe();
            if (message.getType() == 0) {
                // The "pay-type" check is repeated because the cast below must match the class
                // chosen at creation; both branches use the same condition.
                if (CommonHelper.isNotBlank(((String) message.valueForKey("pay-type")))) {
                    ((PayInfoMessage) messageItem).type = isMe ? MessageType.SentText : MessageType.ReceivedText;
                    ((PayInfoMessage) messageItem).text = ((String) message.valueForKey("text"));
                    ((PayInfoMessage) messageItem).payType = (String) message.valueForKey("pay-type");
                    ((PayInfoMessage) messageItem).payInfoJson = (String) message.valueForKey("pay-info");
                } else {
                    ((BaseTranslatableMessage) messageItem).type = isMe ? MessageType.SentText : MessageType.ReceivedText;
                    ((BaseTranslatableMessage) messageItem).text = ((String) message.valueForKey("text"));
                    ((BaseTranslatableMessage) messageItem).translatedText = message.getTranslateText_sns();
                    // A non-blank stored translation marks the item TranslateSuccess so the screen
                    // shows it without translating again; otherwise it starts at NoTranslate.
                    if (CommonHelper.isNotBlank(((BaseTranslatableMessage) messageItem).translatedText)) {
                        ((BaseTranslatableMessage) messageItem).translateState = TranslateState.TranslateSuccess;
                    } else {
                        ((BaseTranslatableMessage) messageItem).translateState = TranslateState.NoTranslate;
                    }
                    ((BaseTranslatableMessage) messageItem).sourceLang = ((String ) message.valueForKey("text-action"));
                    ((BaseTranslatableMessage) messageItem).isTranslated = (getMessageBooleanValue("contain-sensitive", message));
                    ((BaseTranslatableMessage) messageItem).targetLang = ((String ) message.valueForKey("text-jid"));
                }
            } else if (message.getType() == 6) {
                ((CardMessage) messageItem).url = (String) message.valueForKey("sticker-url");
                ((CardMessage) messageItem).title =(String) message.valueForKey("res-id");
                ((CardMessage) messageItem).type = isMe ? MessageType.SentSticker : MessageType.ReceivedSticker;
                ((CardMessage) messageItem).imageUrl = (String) message.valueForKey("text");
            } else if (message.getType() == 3) {
                ((FileMessage) messageItem).type = isMe ? MessageType.SentVoice : MessageType.ReceivedVoice;
                ((FileMessage) messageItem).size = (Long.parseLong((String)message.valueForKey("audio-length")));
                ((FileMessage) messageItem).isDownloaded = false;
                ((FileMessage) messageItem).path = (message.getResourcesPath());
                ((FileMessage) messageItem).url = ("" + message.valueForKey("audio-url"));
            } else if (message.getType() == 2) {
                ((PictureMessage) messageItem).type = isMe ? MessageType.SentPicture : MessageType.ReceivedPicture;
                ((PictureMessage) messageItem).thumbnailPath = message.getThumbnailResourcesPath();
                ((PictureMessage) messageItem).thumbnailUrl = "" + message.valueForKey("thumbnail-url");
                ((PictureMessage) messageItem).path = message.getResourcesPath();
                ((PictureMessage) messageItem).url = "" + message.valueForKey("image-url");
                ((PictureMessage) messageItem).isSent = message.isNeedPay();
                ((PictureMessage) messageItem).progress = getPayPrice(message);
            } else if (message.getType() == 16) {
                ((VideoMessage) messageItem).type = isMe ? MessageType.SentShortVideo : MessageType.ReceivedShortVideo;
                ((VideoMessage) messageItem).thumbnailPath = message.getThumbnailResourcesPath();
                ((VideoMessage) messageItem).thumbnailUrl = "" + message.valueForKey("thumbnail-url");
                ((VideoMessage) messageItem).path = message.getResourcesPath();
                ((VideoMessage) messageItem).url = "" + message.valueForKey("video-url");
                ((VideoMessage) messageItem).isSent = message.isNeedPay();
                ((VideoMessage) messageItem).progress = getPayPrice(message);
            } else if (message.getType() == 10 || message.getType() == 11 || message.getType() == 12) {
                ((TimedMessage) messageItem).type = isMe ? MessageType.SentVideoCall : MessageType.ReceivedVideoCall;
                // Code 10 is callType 0 with a duration parsed from the message text. Blank text
                // leaves the default, and unparsable text sets 0.
                if (message.getType() == 10) {
                    ((TimedMessage) messageItem).callType = 0;
                    try {
                        String text = message.getText();
                        if (CommonHelper.isNotBlank(text)) {
                            long duration = Long.parseLong(text);
                            ((TimedMessage) messageItem).duration = (duration);
                        }
                    } catch (Exception e) {
                        ((TimedMessage) messageItem).duration = (0L);
                    }
                } else if (message.getType() == 11) {
                    ((TimedMessage) messageItem).callType = 1;
                } else if (message.getType() == 12) {
                    // Code 12 reads "rejected" as text, and parseBoolean on null gives false. A
                    // rejected call gets callType 3 and any other gets 2, which getMessagePreview
                    // uses for the missed-call text.
                    String rejected = (String) message.valueForKey("rejected");
                    boolean wasRejected = Boolean.parseBoolean(rejected);
                    if (wasRejected) {
                        ((TimedMessage) messageItem).callType = 3;
                    } else {
                        ((TimedMessage) messageItem).callType = 2;
                    }
                }
            } else if (message.getType() == 13) {
                ((TranslatableMediaMessage) messageItem).url = (String) message.valueForKey("gift-id");
                ((TranslatableMediaMessage) messageItem).width = ((isMe ? (Integer) message.valueForKey("gift-price") : 0));
                ((TranslatableMediaMessage) messageItem).isTranslated = ((isMe ? (Boolean) message.valueForKey("gift-vip") : false));
                // The price and VIP flag are read only for the user's own gifts; received gifts
                // get 0 and false. The ask-for flag is applied only when it is stored as a
                // Boolean.
                if (message.valueForKey("message-gift-isaskfor") instanceof Boolean) {
                    ((TranslatableMediaMessage) messageItem).isSent = ((boolean) message.valueForKey("message-gift-isaskfor"));
                }
                (((TranslatableMediaMessage) messageItem).caption) = ((String) message.valueForKey("gift_source"));
                (((TranslatableMediaMessage) messageItem).translatedText) = ((String) message.valueForKey("sid"));

                // Sent or received gift
                ((TranslatableMediaMessage) messageItem).type = (isMe ? MessageType.SentGift : MessageType.ReceivedGift);
            } else if (message.getType() == 17) {
                // The invite text comes from string resources, so the received form includes the
                // sender's display name while the sent form does not.
                Resources resources = MiApp.instance.getResources();
                String userName = TextHelper.getDisplayUserName(message.getSender());
                ((ImageMessage) messageItem).url = (isMe ? resources.getString(R.string.invite_video_chat_sent_text)
                        : resources.getString(R.string.invite_video_chat_received_text, userName));
                ((ImageMessage) messageItem).type = (isMe ? MessageType.SentInviteVideoChat : MessageType.ReceivedInviteVideoChat);
            } else if (message.getType() == 18) {
                ((LinkMessage) messageItem).type = (MessageType.ManagerMsg);
                ((LinkMessage) messageItem).url = ((String) message.valueForKey("text"));
                ((LinkMessage) messageItem).title = ((String) message.valueForKey("message-title"));
                ((LinkMessage) messageItem).description = ((String) message.valueForKey("text-action"));
                // The pop flag is applied only when stored as a Boolean, which avoids a
                // ClassCastException for text values.
                if (message.valueForKey("message-pop") instanceof Boolean) {
                    ((LinkMessage) messageItem).isSent = ((boolean) message.valueForKey("message-pop"));
                }
            } else if (message.getType() == 19) {
                (((MediaMessage) messageItem).caption) = (message.getTextString());
                (((MediaMessage) messageItem).url) = ((String) message.valueForKey("gift-id"));
                ((MediaMessage) messageItem).type = (isMe ? MessageType.SendDemandGift : MessageType.ReceivedDemandGift);
                ((MediaMessage) messageItem).isTranslated = (getMessageBooleanValue("is_activity", message));
                // A missing reply flag sets isSent to false; a value that cannot be cast to
                // boolean leaves the field at its default.
                if (message.valueForKey("message-reply") == null) {
                    ((MediaMessage) messageItem).isSent = (false);
                } else {
                    try {
                        (((MediaMessage) messageItem).isSent) = (((boolean) message.valueForKey("message-reply")));
                    } catch (Exception ignored) {
                    }
                }
                // The gift price is stored as text and parsed. A missing or non-numeric value
                // leaves width as it was rather than failing the whole item.
                try {
                    (((MediaMessage) messageItem).width) = (Integer.parseInt((String) message.valueForKey("gift-price")));
                } catch (Exception ignored) {
                }
            } else if (message.getType() == 22) {
                ((ReplyMessage) messageItem).text = (((String) message.valueForKey("text")));
                // For code 22 only the text is copied into the item; the jid, liveId and sid
                // attributes are read into locals here.
                String jid = (String) message.valueForKey("jid");
                String liveId = (String) message.valueForKey("liveId");
                String sid = (String) message.valueForKey("sid");
            } else if (message.getType() == 401) {
                ((TranslatableMessage) messageItem).text = ((String) message.valueForKey("text"));
                ((TranslatableMessage) messageItem).type = MessageType.FriendsAction;
            } else if (message.getType() == 23) {
                ((BaseTranslatableMessage) messageItem).type = (isMe ? MessageType.SentText : MessageType.ReceivedText);
                ((BaseTranslatableMessage) messageItem).text = ((String) message.valueForKey("text"));
                ((BaseTranslatableMessage) messageItem).translatedText = (message.getTranslateText_sns());
                if (CommonHelper.isNotBlank(((BaseTranslatableMessage) messageItem).translatedText)) {
                    ((BaseTranslatableMessage) messageItem).translateState = (TranslateState.TranslateSuccess);
                } else {
                    ((BaseTranslatableMessage) messageItem).translateState = (TranslateState.NoTranslate);
                }
            } else {
                ((BaseTranslatableMessage) messageItem).type = (isMe ? MessageType.SentText : MessageType.ReceivedText);
                ((BaseTranslatableMessage) messageItem).text = (((String) message.valueForKey("text")));
                ((BaseTranslatableMessage) messageItem).translatedText = (message.getTranslateText_sns());
                if (CommonHelper.isNotBlank(((BaseTranslatableMessage) messageItem).translatedText)) {
                    ((BaseTranslatableMessage) messageItem).translateState = (TranslateState.TranslateSuccess);
                } else {
                    ((BaseTranslatableMessage) messageItem).translateState = (TranslateState.NoTranslate);
                }
            }
            // Whether the message came from a server sync
            messageItem.deleted = (isMessageSyncFromServer(message));
            // Get the message id
            messageItem.entityId = (message.getEntityID());
            // Get database entity
            messageItem.message = (message);
            // Message timestamp
            messageItem.timestamp = (message.getDate().millis);
            long time = message.getDate().millis;
            MessageStatus messageStatus = MessageStatus.Nil;
            // Status comes from the stored code only for the user's own messages. Codes 0 and 2
            // both mean sent, 1 means sending and 3 means failed; any other code leaves Nil.
            // Received messages are always ReceiveSuccess.
            if (isMe) {
                int status = message.getStatusOrNull();
                switch (status) {
                    case 0:
                        messageStatus = MessageStatus.SendSuccess;
                        break;
                    case 1:
                        messageStatus = MessageStatus.Sending;
                        break;
                    case 2:
                        messageStatus = MessageStatus.SendSuccess;
                        break;
                    case 3:
                        messageStatus = MessageStatus.SendFailed;
                        break;
                }
            } else {
                messageStatus = MessageStatus.ReceiveSuccess;
            }
            messageItem.status = (messageStatus);
            // The stored played flag is copied into unread; saveMessageChanges writes unread back
            // into the same flag.
            messageItem.unread = (message.wasPlayed_sns());
        }

        return messageItem;
    }

    /**
     * Builds a looping four-frame record animation at 250 ms per frame, one second per cycle. A
     * null context returns an empty animation that is still set to loop.
     */
    public static AnimationDrawable createRecordAnimation(Context context) {
        AnimationDrawable mVoiceAnimation = new AnimationDrawable();
        if (context != null) {
            mVoiceAnimation.addFrame(context.getResources()
                    .getDrawable(R.drawable.message_chat_anim_record_frame1), 250);
            mVoiceAnimation.addFrame(context.getResources()
                    .getDrawable(R.drawable.message_chat_anim_record_frame2), 250);
            mVoiceAnimation.addFrame(context.getResources()
                    .getDrawable(R.drawable.message_chat_anim_record_frame3), 250);
            mVoiceAnimation.addFrame(context.getResources()
                    .getDrawable(R.drawable.message_chat_anim_record_frame4), 250);
        }
        mVoiceAnimation.setOneShot(false);
        return mVoiceAnimation;
    }

    /**
     * Prefers local files: each of thumbnail and video uses the local path only when it is
     * non-empty and the file exists on disk, and otherwise falls back to its remote URL.
     */
    public static AnchorVideoInfo buildAnchorVideoInfo(VideoMessage item) {
        String thumbUrl = !TextUtils.isEmpty(item.thumbnailPath) && new File(item.thumbnailPath).exists() ? item.thumbnailPath : item.thumbnailUrl;
        String videoUrl = !TextUtils.isEmpty(item.path) && new File(item.path).exists() ? item.path : item.url;
        return new AnchorVideoInfo(thumbUrl, videoUrl, null, true);
    }

    /**
     * Resolves a path to a file of the given type. An empty path or null type returns the path
     * unchanged, as does a path that does not exist or is a regular file. For a directory it
     * returns the first matching file in listing order, or null when none match. A
     * SecurityException returns null.
     */
    public static String findFirstFileInDirectory(String path, ImageFileType fileType) {
        if (!TextUtils.isEmpty(path) && fileType != null) {
            String result;
            try {
                File directory = new File(path);
                if (!directory.exists()) {
                    result = path;
                } else if (!directory.isDirectory()) {
                    result = path;
                } else {
                    FileTypeFilter filter = new FileTypeFilter(fileType);
                    File[] files = directory.listFiles(filter);
                    // listFiles gives no guaranteed order, so with several matching files any one
                    // of them may be returned.
                    result = files != null && files.length > 0 ? files[0].getPath() : null;
                }
            } catch (SecurityException e) {
                // A denied directory read yields null, the same as an empty directory.
                e.printStackTrace();
                result = null;
            }
            return result;
        } else {
            return path;
        }
    }

    /**
     * Keeps only ThreadItem and MessageDraft entries and drops every other object type. Contact
     * threads and drafts pass unconditionally; other threads pass only if their profile jid is
     * non-empty and not blocked. Null input returns null rather than an empty list.
     */
    public static List<Object> filterBlockedContacts(List<Object> input) {
        if (input != null) {
            List<Object> output = new ArrayList<>();
            for (Object item : input) {
                if ((item instanceof ThreadItem) || (item instanceof MessageDraft)) {
                    if (item instanceof ContactThread || item instanceof MessageDraft) {
                        output.add(item);
                    } else {
                        ThreadItem thread = (ThreadItem) item;
                        String threadJid = thread.profile.getJId();
                        // A thread whose profile has an empty jid is dropped, since it cannot be
                        // checked against the block list.
                        if (!TextUtils.isEmpty(threadJid) && !ApiHelper.isBlocked(threadJid)) {
                            output.add(thread);
                        }
                    }
                }
            }
            return output;
        } else {
            return null;
        }

    }

    /**
     * Finds the PNG for a material: first the entry named pngName anywhere under localPath, then
     * the first PNG inside it if that entry is a directory. If no entry matches, the null result
     * passes through findFirstFileInDirectory unchanged, so the method returns null.
     */
    public static String findPngPath(String localPath, String pngName) {
        if (TextUtils.isEmpty(localPath) || TextUtils.isEmpty(pngName)) {
            return null;
        }
        // Find the entry with the given name
        String result = findFileByName(localPath, pngName);
        // Find the first matching png file in this png directory
        return findFirstFileInDirectory(result, ImageFileType.PNG);
    }

    /**
     * Depth-first search that returns the first path, including the start path itself, whose final
     * name equals fileName exactly. Children are visited in listFiles order and each subtree is
     * searched fully before its next sibling. A missing path or no match returns null.
     */
    public static String findFileByName(String path, String fileName) {
        String result = null;
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        // This entry matches
        if (TextUtils.equals(file.getName(), fileName)) {
            return file.getPath();
        }
        // Keep searching in the directory otherwise
        if (file.isDirectory()) {
            // listFiles returns null for unreadable directories; those are skipped and the result
            // stays null.
            File[] sons = file.listFiles();
            if (sons != null && sons.length > 0) {
                for (File son : sons) {
                    // Depth-first traversal
                    result = findFileByName(son.getPath(), fileName);
                    // The first non-empty result stops the scan, so with duplicate names the
                    // earliest match in traversal order wins.
                    if (!TextUtils.isEmpty(result)) {
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Keeps only active props, sorts them by PropPriorityComparator and pages them 8 at a time. A
     * category with a null prop array returns an empty list with no pages, while one with no
     * active props returns a single empty page from chunkList.
     */
    public static List<List<VCProto.VPBProp>> buildPropRows(VCProto.PropCategory category) {
        ArrayList<VCProto.VPBProp> eligibleProps = new ArrayList<>();
        VCProto.VPBProp[] tempProps = category.vpbProps;
        if (tempProps == null) {
            return new ArrayList<>();
        }
        for (VCProto.VPBProp prop : tempProps) {
            if (prop.isActive) {
                eligibleProps.add(prop);
            }
        }
        // Sort to prioritized props
        Collections.sort(eligibleProps, new PropPriorityComparator());
        return chunkList(eligibleProps, 8);
    }

    /**
     * Picks the conversation-list preview text. Text items show their own text and link items show
     * their url; media types show a fixed resource string. Any other type, and a null item, gives
     * "".
     */
    public static String getMessagePreview(MessageItem messageItem) {
        if (messageItem != null) {
            // Keyed by the ordinal of the message type
            switch (messageItem.type.ordinal()) {
                // The cases match on MessageType ordinals, so they depend on the declaration order
                // of that enum's constants; inserting or reordering a constant shifts which case
                // each type lands in.
                case 1:
                    return ((BaseTranslatableMessage) messageItem).text;
                case 3:
                    return MiApp.instance.getResources().getString(R.string.voice_message);
                case 5:
                    // Only a call item with callType 2, an unrejected code 12 call, shows the
                    // missed-call text; other calls show the generic video-call text.
                    if (messageItem instanceof TimedMessage && ((TimedMessage) messageItem).callType == 2) {
                        return MiApp.instance.getResources().getString(R.string.notify_anchor_missed_call);
                    } else {
                        return MiApp.instance.getResources().getString(R.string.video_message);
                    }
                case 7:
                    return MiApp.instance.getResources().getString(R.string.image_message);
                case 9:
                    return MiApp.instance.getResources().getString(R.string.short_video_message);
                case 11:
                    return MiApp.instance.getResources().getString(R.string.sticker_message);
                case 13:
                    return MiApp.instance.getResources().getString(R.string.gift_message);
                case 17:
                    return MiApp.instance.getResources().getString(R.string.invite_video_chat_message);
                case 19:
                    return MiApp.instance.getResources().getString(R.string.gift_demand_desc);
                case 24:
                    return ((LinkMessage) messageItem).url;
            }
        }
        return "";
    }

    /**
     * Reads "pay-price". An Integer is used directly and anything else is parsed from its text, so
     * "30" gives 30. A missing or non-numeric value throws inside the try, is printed, and the
     * result is 0.
     */
    public static int getPayPrice(Message message) {
        int price = 0;
        try {
            Object value = message.valueForKey("pay-price");
            if (value instanceof Integer) {
                price = (int) value;
            } else {
                price = Integer.parseInt(value.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return price;
    }

    /**
     * Both arrays list three frames in playback order, one for received voice messages and one for
     * sent ones.
     */
    public static int[] getReceiverVoiceAnimRes() {
        return new int[]{R.drawable.receiver_voice_anim_1, R.drawable.receiver_voice_anim_2, R.drawable.receiver_voice_anim_3};
    }

    public static int[] getSendVoiceAnimRes() {
        return new int[]{R.drawable.send_voice_anim_1, R.drawable.send_voice_anim_2, R.drawable.send_voice_anim_3};
    }

    /**
     * Swaps an http or https URL for its local copy only when ResourceCache reports it as cached.
     * Local paths, other schemes, uncached URLs, null and empty input are returned unchanged.
     */
    public static String resolveLocalUrl(String requestedURL) {
        String resolvedURL = requestedURL;
        if (!TextUtils.isEmpty(requestedURL) && requestedURL.startsWith("http") && ResourceCache.getInstance().isCached(requestedURL)) {
            resolvedURL = ResourceCache.getInstance().getLocalPath(requestedURL);
        }
        return resolvedURL;
    }

    /**
     * Sends the friend-added chat message on the io scheduler and observes the result on the main
     * thread. The returned Disposable is not kept, which is why the check-result lint is
     * suppressed, so the send cannot be cancelled.
     */
    @SuppressLint("CheckResult")
    public static void reportFriendAdded(String jid) {
        ChatManager.getInstance().getMessageSender().sendFriendAdded(jid)
                .map(FriendAcceptedMessageFunction.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NoOpThreadResultConsumer.INSTANCE, ErrorLogConsumer.INSTANCE);
    }

    /**
     * Used when a download would write to a file another task is already writing. It looks for a
     * different downloading task whose model path equals fileName. If one is found, it dispatches
     * an error snapshot for matchId that carries the other task's id, and returns true. The
     * listener must be a DownloadQueue or the cast throws.
     */
    public static boolean reportDownloadError(int matchId, long soFarBytes, String fileName, String filePath, DownloadStatusListener listener) {
        if (filePath == null || fileName == null) {
            return false;
        }
        DownloadQueue downloadQueue = (DownloadQueue) listener;
        DownloadTaskPool taskPool = downloadQueue.taskPool;
        Objects.requireNonNull(taskPool);
        // Look for another running task on the same path
        int size = taskPool.tasks.size();
        int existId = 0;
        for (int i = 0; i < size; i++) {
            DownloadTask task = taskPool.tasks.valueAt(i);
            if (task != null && task.isDownloading()) {
                DownloadingFileModel taskModel = task.model;
                // The task's own id is excluded so a download never conflicts with itself.
                if (taskModel.id != matchId && fileName.equals(taskModel.getPath())) {
                    existId = task.model.id;
                    break;
                }
            }
        }
        if (existId != 0) {
            MessageSnapshotDispatcher sender = MessageSnapshotDispatcher.Holder.INSTANCE;
            DownloadError error = new DownloadError(existId, fileName, filePath);
            // Byte counts above Integer.MAX_VALUE need the long-based snapshot. For example,
            // 3,000,000,000 bytes exceeds 2,147,483,647 and uses Large, while 500,000 bytes is
            // cast to int and uses Small.
            sender.dispatch(soFarBytes > Integer.MAX_VALUE
                    ? new LargeMessageSnapshot.ErrorMessageSnapshot(matchId, soFarBytes, error)
                    : new SmallMessageSnapshot.ErrorMessageSnapshot(matchId, (int) soFarBytes, error));
            return true;
        }
        return false;
    }

    /**
     * Reports a download as already complete when the target file exists. Its length becomes the
     * total, which picks the Large or Small snapshot at the Integer.MAX_VALUE boundary, and
     * directFlow picks the flow-directly variant. An error flag, a null path or a missing file
     * returns false with nothing dispatched.
     */
    public static boolean reportCompletedFile(int id, String filePath, boolean hasError, boolean directFlow) {
        if (hasError) {
            return false;
        }
        if (filePath != null) {
            File file = new File(filePath);
            if (file.exists()) {
                MessageSnapshotDispatcher sender = MessageSnapshotDispatcher.Holder.INSTANCE;
                long totalBytes = file.length();
                sender.dispatch(totalBytes > Integer.MAX_VALUE ? (directFlow
                        ? new LargeMessageSnapshot.CompletedFlowDirectlySnapshot(id, true, totalBytes)
                        : new LargeMessageSnapshot.CompletedSnapshot(id, true, totalBytes)
                ) : (directFlow
                        ? new SmallMessageSnapshot.CompletedFlowDirectlySnapshot(id, true, (int) totalBytes)
                        : new SmallMessageSnapshot.CompletedSnapshot(id, true, (int) totalBytes)
                ));
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a warning snapshot only for a model the queue already holds, and returns whether
     * one was sent. The total byte count decides Large versus Small, and isDownloadComplete picks
     * the flow-directly variant. The listener must be a DownloadQueue.
     */
    public static boolean reportDownloadWarning(int id, DownloadingFileModel model, DownloadStatusListener listener, boolean isDownloadComplete) {
        DownloadQueue downloadQueue = (DownloadQueue) listener;
        if (downloadQueue.containsModel(model)) {
            MessageSnapshotDispatcher sender = MessageSnapshotDispatcher.Holder.INSTANCE;
            long so = model.soFarBytes;
            long total = model.totalBytes;
            // The size check uses totalBytes, so the Small variants cast both values to int on the
            // assumption that progress does not exceed the total.
            sender.dispatch(total > Integer.MAX_VALUE ? (isDownloadComplete
                    ? new LargeMessageSnapshot.WarnFlowDirectlySnapshot(id, so, total)
                    : new LargeMessageSnapshot.WarnMessageSnapshot(id, so, total)
            ) : (isDownloadComplete
                    ? new SmallMessageSnapshot.WarnFlowDirectlySnapshot(id, (int) so, (int) total)
                    : new SmallMessageSnapshot.WarnMessageSnapshot(id, (int) so, (int) total)
            ));
            return true;
        }
        return false;
    }

    /**
     * Shows a short "already blocked" toast and returns true for a non-empty blocked jid; callers
     * use true to stop the action. An empty or null jid always returns false.
     */
    public static boolean toastIfBlocked(String targetJid) {
        if (!TextUtils.isEmpty(targetJid) && ApiHelper.isBlocked(targetJid)) {
            Toast.makeText(MiApp.instance, R.string.already_blocked, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * Always returns true; its effect is the item's enabled flag. VIP users leave the flag as it
     * was, a positive free-message balance enables it, and a zero or negative balance disables it.
     */
    public static boolean refreshPayState(MaterialItem materialItem, Context context) {
        if (AccountManager.getInstance().isVip()) {
            return true;
        } else if (AccountManager.getInstance().getFreeMsgsBalance() > 0) {
            // Free message still exists
            materialItem.enabled = true;
            return true;
        } else {
            materialItem.enabled = false;
        }
        return true;
    }

    /**
     * Passes the prop item's position value to AccountManager.hasEnoughGems and returns that
     * answer unchanged.
     */
    public static boolean hasEnoughCoins(PropItem propItem, Context context) {
        return AccountManager.getInstance().hasEnoughGems(propItem.position);
    }
}
