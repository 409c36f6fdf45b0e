/*
 * Static facade that turns app requests (login, friends, follows, anchor lists, blocking, game
 * tokens, uploads, user lookups) into RxJava pipelines whose outcomes reach an ApiCallback as
 * onSuccess or onFail. Requests go out either as RequestParams through ApiProvider or as calls on
 * the services ApiClient2 hands out, and most run on Schedulers.io and deliver on the Android main
 * thread. handleCompletable and handleObservable are the shared funnels many methods use,
 * alongside ChatHelper's subscribe helpers. Whether a LifecycleTransformer may be null differs
 * from method to method. Logout also clears shared singletons and notifications, so later requests
 * start from reset state.
 */
package com.galtavik.happy.module.api;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.account.FriendsListData;
import app.api.rx.ActivityResponseConsumer;
import app.api.rx.DeviceCountrySubscriber;
import app.api.rx.FailThrowableConsumer;
import app.api.rx.BlockedFriendsFilter;
import app.api.rx.FriendsAccountRequestMapper;
import app.api.rx.FriendsListFilter;
import app.api.rx.FriendsListWrapperMapper;
import app.api.rx.PhoneBindingConsumer;
import app.api.rx.PushUserMapper;
import app.api.rx.ThrowableFailConsumer;
import app.billing.gems.SessionManager;
import app.main.core.module.util.ChatHelper;
import app.chat.message.ChatManager;
import app.chat.service.AnchorService;
import app.chat.upload.UploadListener;
import app.chat.model3.KeyValue;
import app.chat.model3.LoginInfo;
import app.chat.model3.FollowList;
import app.chat.model3.Pagination;
import app.chat.model3.PresenceInfo;
import app.chat.model3.Profile;
import app.chat.model3.SendResult;
import app.chat.model3.SortOrder;
import app.chat.PushNotifier;
import app.config.AppConfig;
import app.friend.manager.FriendManager;
import app.chat.autoreply.AutoActionListener;
import app.friends.ContactHistoryLoader;
import app.friends.FriendsListLoader;
import app.friends.request.AcceptFriendMessageFunction;
import app.friends.request.ErrorIgnoreConsumer;
import app.friends.request.NoOpThreadConsumer;
import app.goddess.list.ListEntry;
import app.jaltevia.PayUserInfo;
import app.chat.ApiClient2;
import app.util2.AppUtils;

import co.weldania.core.dao.User;
import co.weldania.core.types.AnchorVideoInfo;
import co.weldania.core.types.WorkReport;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.model.AnchorListInfo;
import com.galtavik.happy.model.FollowListInfo;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.model.VipUser;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 对外主要接口
 */

public class ApiHelper {

    /**
     * 登录XMPP服务器
     */
    public static void loginXMPP(LifecycleTransformer lifecycle, String username, String password, ApiCallback<Void> callback) {
        // Builds username-based credentials by splitting the username at its first "@": "abc@xyz"
        // gives identifier "abc" and displayName "xyz", and "a@b@c" gives identifier "a" and
        // displayName "b@c". Without an "@" the whole string is the identifier and displayName
        // keeps whatever LoginInfo starts with. username must be non-null, because contains throws
        // on null.
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.loginType = LoginInfo.LoginType.Username;
        if (username.contains("@")) {
            loginInfo.identifier = username.substring(0, username.indexOf("@"));
            loginInfo.displayName = username.substring(username.indexOf("@") + 1, username.length());
        } else {
            loginInfo.identifier = username;
        }
        loginInfo.credential = password;
        // The Completable is only assembled here; nothing is sent until handleCompletable
        // subscribes, and the callback then gets onSuccess(null) or the error message.
        Completable authenticate = ApiClient2.getXmppClient().authenticate(loginInfo);
        handleCompletable(lifecycle, authenticate, callback);
    }

    /**
     * 退出登录
     */
    public static void logoutXMPP(LifecycleTransformer lifecycle, ApiCallback<Void> callback) {
        // If obtaining or subscribing the logout Completable throws synchronously, the error is
        // logged and the callback still gets onSuccess(null), so the caller carries on as if
        // logged out.
        try {
            Completable logout = ApiClient2.getXmppClient().logout();
            handleCompletable(lifecycle, logout, callback);
        } catch (Exception e) {
            String str = e.getMessage();
            Log.e("LoginHelper", "logoutXMPP Exception " + (TextUtils.isEmpty(str) ? "null" : str));
            if (callback != null) callback.onSuccess(null);
        }

        // 重置好友关系标志
        AppConfig.getInstance().saveString("friend_relationship", "");

        // 重置好友列表
        FriendsListLoader friendsListLoader = FriendsListLoader.getInstance();
        // The local cleanup below runs right after the logout request is subscribed. It does not
        // wait for that request's result and runs even when it failed. Any in-flight friends-list
        // load is disposed and its fetching flag cleared before the static instance is dropped, so
        // the discarded loader is left with nothing running and no fetch marked busy.
        Disposable loadDisposable = friendsListLoader.disposable;
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        friendsListLoader.disposable = null;
        friendsListLoader.fetching.set(false);
        FriendsListLoader.instance = null;
        // 清空好友请求列表
        FriendManager friendManager = FriendManager.getInstance();
        // The friend-request listener, if set, gets onDestroy and is then detached, so a second
        // logout finds null and skips this step.
        AutoActionListener requestController = friendManager.requestListener;
        if (requestController != null) {
            requestController.onDestroy();
        }
        friendManager.requestListener = null;
        // 取消所有推送通知
        PushNotifier.cancelAll();
    }

    /**
     * 是否已拉黑
     */
    public static boolean isBlocked(String jid) {
        // Answers directly from ApiClient2's user API, with no Rx pipeline, thread switch or
        // callback.
        return ApiClient2.getUserApi().isBlocked(jid);
    }

    /**
     * 获取用户对象数据
     */
    public static void requestCurrentUser(LifecycleTransformer lifecycle, ApiCallback<User> callback) {
        // The empty jid makes requestUser take its ApiClient2.getCurrentUser() branch instead of a
        // user-store lookup.
        requestUser(lifecycle, "", callback);
    }

    public static void requestCurrentUserFromServer(LifecycleTransformer lifecycle, ApiCallback<User> callback) {
        // Passing the session's current jid sends requestUser down the loadUserFromJid branch
        // rather than getCurrentUser, even though both refer to the signed-in account.
        requestUser(lifecycle, SessionManager.getCurrentJid(), callback);
    }

    public static void requestDeleteFriends(String[] ids, ApiCallback<VeegoProto.UnFriendResponse> callback) {
        // All ids go as one array under "targetJid". No lifecycle is applied, so the request runs
        // to completion even after the caller's screen is gone. callback must be non-null because
        // both consumers call it unchecked. Errors arrive as throwable.toString(), which includes
        // the exception class name, unlike the getMessage text that handleCompletable passes.
        RequestParams params = new RequestParams();
        params.put("targetJid", ids);
        Observable<VeegoProto.UnFriendResponse> observable = ApiProvider.unFriendRequest(params);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VeegoProto.UnFriendResponse>() {
                    @Override
                    public void accept(VeegoProto.UnFriendResponse unFriendResponse) throws Exception {
                        callback.onSuccess(unFriendResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFail(throwable.toString());
                    }
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * 请求活动信息
     */
    @SuppressLint("CheckResult")
    public static void requestActivity(LifecycleTransformer lifecycle, ApiCallback<VCProto.ActivityResponse> callback) {
        // lifecycle is optional here: compose runs only when it is non-null, and a null
        // transformer just lets the request run to completion.
        Observable<VCProto.ActivityResponse> observable = ApiProvider.requestActivity();
        observable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (lifecycle != null)
            observable = observable.compose(lifecycle);
        observable.subscribe(new ActivityResponseConsumer(callback), new FailThrowableConsumer(callback), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * 获取新主播列表
     */
    @SuppressLint("CheckResult")
    public static void requestAnchorListNew(LifecycleTransformer lifecycleProvider, String language,
                                            String pageKey, int pageIndex, int pageSize, final ApiCallback<VCProto.AnchorListNewResponse> callback) {
        // pageKey and pageIndex travel together, and only when pageKey is non-empty. A first-page
        // call with pageKey "" and pageIndex 3 sends only language and pageSize, so pageIndex has
        // no effect without a key.
        RequestParams params = new RequestParams();
        params.put("language", language);
        if (!TextUtils.isEmpty(pageKey)) {
            params.put("pageKey", pageKey);
            params.put("pageIndex", pageIndex);
        }
        params.put("pageSize", pageSize);
        Observable<VCProto.AnchorListNewResponse> observable = ApiProvider.requestAnchorListNew(params);
        // compose is applied unconditionally, so lifecycleProvider must be non-null because RxJava
        // rejects a null transformer. Disposal through the lifecycle cancels the whole chain, up
        // to and including the request.
        observable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider);
        observable.subscribe(new Consumer<VCProto.AnchorListNewResponse>() {
            @Override
            public void accept(VCProto.AnchorListNewResponse anchorListNewResponse) throws Exception {
                callback.onSuccess(anchorListNewResponse);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callback.onFail(throwable.toString());
            }
        }, Functions.EMPTY_ACTION, Functions.emptyConsumer());

    }


    /**
     * 获取热门主播列表
     */
    @SuppressLint("CheckResult")
    public static void requestAnchorListHot(LifecycleTransformer lifecycleProvider, String language,
                                            String pageKey, int pageIndex, int pageSize, final ApiCallback<VCProto.AnchorListHotResponse> callback) {
        // Same paging rule as requestAnchorListNew: pageKey and pageIndex are sent only with a
        // non-empty pageKey, while pageSize is always sent.
        RequestParams params = new RequestParams();
        params.put("language", language);
        if (!TextUtils.isEmpty(pageKey)) {
            params.put("pageKey", pageKey);
            params.put("pageIndex", pageIndex);
        }
        params.put("pageSize", pageSize);
        Observable<VCProto.AnchorListHotResponse> observable = ApiProvider.requestAnchorListHot(params);
        // lifecycleProvider must be non-null because compose is unconditional. The response
        // reaches onSuccess whatever its status field holds, so callers read status themselves.
        observable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider);
        observable.subscribe(new Consumer<VCProto.AnchorListHotResponse>() {
            @Override
            public void accept(VCProto.AnchorListHotResponse anchorListResponse) throws Exception {
                int status = anchorListResponse.status;
                callback.onSuccess(anchorListResponse);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callback.onFail(throwable.toString());
            }
        }, Functions.EMPTY_ACTION, Functions.emptyConsumer());

    }

    /**
     * 获取女神列表
     */

    public static void requestGoddlessList(LifecycleTransformer lifecycleProvider, String language,
                                           String pageKey, int pageIndex, int pageSize, final ApiCallback<VeegoProto.GetGoddessResponse> callback) {
        // Same paging rule as the anchor lists: pageKey and pageIndex are added only when pageKey
        // is non-empty.
        RequestParams params = new RequestParams();
        params.put("language", language);
        if (!TextUtils.isEmpty(pageKey)) {
            params.put("pageKey", pageKey);
            params.put("pageIndex", pageIndex);
        }
        params.put("pageSize", pageSize);
        Observable<VeegoProto.GetGoddessResponse> observable = ApiProvider.requestGoddessList(params);
        // Only the thread switch is applied here. callback must be non-null, because both
        // consumers call it without a check.
        observable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Consumer<VeegoProto.GetGoddessResponse>() {
            @Override
            public void accept(VeegoProto.GetGoddessResponse getGoddessResponse) throws Exception {
                getGoddessResponse.toString();
                callback.onSuccess(getGoddessResponse);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.toString();
                callback.onFail(throwable.toString());
            }
        }, Functions.EMPTY_ACTION, Functions.emptyConsumer());


    }

    /**
     * 获取自动打招呼列表
     */

    public static void requestAutoGreetList(LifecycleTransformer lifecycleProvider, String language, ApiCallback<VCProto.UserAutoGreetResponse> callback) {
        // Unlike the paging requests, callback may be null here. Errors pass getMessage, which can
        // itself be null.
        Observable<VCProto.UserAutoGreetResponse> observable = ApiProvider.requestUserAutoGreet(language);
        // compose is unconditional, so lifecycleProvider must be non-null.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider)
                .subscribe(new Consumer<VCProto.UserAutoGreetResponse>() {
                    @Override
                    public void accept(VCProto.UserAutoGreetResponse userAutoGreetResponse) throws Exception {
                        if (callback != null) {
                            callback.onSuccess(userAutoGreetResponse);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callback != null) {
                            callback.onFail(throwable.getMessage());
                        }
                    }
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer());

    }

    /**
     * 获取特定主播的在线状态
     */
    public static void requestAnchorStatusByJids(LifecycleTransformer<List<PresenceInfo>> lifecycleProvider, List<String> jids,
                                                 Consumer<List<PresenceInfo>> consumer) {
        // Threading and lifecycle binding are left to ChatHelper.subscribeWithConsumer. The
        // consumer receives the presence list directly rather than through an ApiCallback.
        Observable<List<PresenceInfo>> likedStatus = ApiClient2.getMainService().getAnchorStatus(jids);
        ChatHelper.subscribeWithConsumer(likedStatus, lifecycleProvider, consumer);

    }

    /**
     * 发送好友邀请
     */
    public static Disposable requestFriendInvite(String targetJid, String source, String sessionId, ApiCallback<VeegoProto.FriendRequestResponse> callback) {
        RequestParams params = new RequestParams();
        params.put("targetJid", targetJid);
        params.put("source", source);
        params.put("sessionId", sessionId);
        // The request is subscribed through ChatHelper.subscribeSimple, and its Disposable is
        // returned so the caller can cancel the invite.
        Observable<VeegoProto.FriendRequestResponse> observable = ApiProvider.friendInvite(params);
        // 包装请求的 Observable 后再订阅
        return ChatHelper.subscribeSimple(observable, new Consumer<VeegoProto.FriendRequestResponse>() {
                    @Override
                    public void accept(VeegoProto.FriendRequestResponse friendRequestResponse) throws Exception {
                        if (callback != null) {
                            callback.onSuccess(friendRequestResponse);
                        }
                        // Once the callback has heard of a successful invite, a friend-added
                        // message is sent to targetJid through the chat message sender. Its result
                        // and error go to NoOpThreadConsumer and ErrorIgnoreConsumer, never to the
                        // callback. The Disposable returned by requestFriendInvite covers only the
                        // invite request, not this follow-up send.
                        ChatManager.getInstance().getMessageSender()
                                .sendFriendAdded(targetJid)
                                .map(AcceptFriendMessageFunction.instance)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(NoOpThreadConsumer.instance, ErrorIgnoreConsumer.instance);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callback != null) {
                            callback.onFail(throwable.toString());
                        }
                    }
                }
        );

    }

    /**
     * 处理好友请求
     */
    public static Disposable requestFriendHandle(LifecycleTransformer lifecycleProvider, String targetJid, boolean accept,
                                                 String source, String sessionId, ApiCallback<VeegoProto.HandleFriendResponse> callback) {
        // accept decides the answer sent about targetJid's request, and the pipeline's Disposable
        // is returned so callers can cancel it. callback must be non-null, as both consumers call
        // it unchecked.
        RequestParams params = new RequestParams();
        params.put("targetJid", targetJid);
        params.put("accept", accept);
        params.put("source", source);
        params.put("sessionId", sessionId);
        return ApiProvider.handleFriendRequest(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VeegoProto.HandleFriendResponse>() {
                    @Override
                    public void accept(VeegoProto.HandleFriendResponse handleFriendResponse) throws Exception {
                        callback.onSuccess(handleFriendResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFail(throwable.toString());
                    }
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * 更新好友关系
     */
    public static void requestFriendRelative(LifecycleTransformer lifecycleProvider, String targetJid,
                                             ApiCallback<VeegoProto.FriendRelativeResponse> callback, int action) {
        // action is sent as a raw int under "action", and callback must be non-null. Nothing is
        // returned, so the caller has no handle to cancel this request.
        RequestParams params = new RequestParams();
        params.put("targetJid", targetJid);
        params.put("action", action);
        ApiProvider.friendRelativeRequest(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VeegoProto.FriendRelativeResponse>() {
                    @Override
                    public void accept(VeegoProto.FriendRelativeResponse friendRelativeResponse) throws Exception {
                        callback.onSuccess(friendRelativeResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFail(throwable.toString());
                    }
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * 获取好友列表
     */
    public static Disposable requestFriendsList(LifecycleTransformer lifecycleProvider, String pageJid, int pageSize,
                                                ApiCallback<FriendsListData> callback) {
        // pageJid serves as the paging cursor together with pageSize.
        RequestParams params = new RequestParams();
        params.put("pageJid", pageJid);
        params.put("pageSize", pageSize);
        // The raw list passes through FriendsListFilter, then the lifecycle, then
        // FriendsListWrapperMapper. The subscribeOn below still moves the initial request onto the
        // io scheduler, because it governs where the whole upstream chain is subscribed. compose
        // is unconditional, so lifecycleProvider must be non-null.
        Observable<FriendsListData> observable = ApiProvider.requestGetAllFriendsList(params)
                .map(FriendsListFilter.INSTANCE)
                .compose(lifecycleProvider)
                .flatMap(FriendsListWrapperMapper.INSTANCE);
        // callback::onSuccess dereferences callback when this line runs, so a null callback throws
        // NullPointerException here before anything is subscribed.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new ThrowableFailConsumer(callback), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * 获取带账号信息的好友列表
     */
    public static Disposable requestFriendsListWithAccountInfo(LifecycleTransformer lifecycleProvider, String pageJid, int pageSize,
                                                               ApiCallback<FriendsListData> callback) {
        RequestParams params = new RequestParams();
        params.put("pageJid", pageJid);
        params.put("pageSize", pageSize);
        // Differs from requestFriendsList in three steps: BlockedFriendsFilter replaces
        // FriendsListFilter, FriendsAccountRequestMapper replaces the wrapper mapper, and failures
        // go to FailThrowableConsumer instead of ThrowableFailConsumer.
        Observable<FriendsListData> observable = ApiProvider.requestGetAllFriendsList(params)
                .map(BlockedFriendsFilter.INSTANCE)
                .compose(lifecycleProvider)
                .flatMap(FriendsAccountRequestMapper.INSTANCE);
        // As in requestFriendsList, the method reference requires a non-null callback at call
        // time.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new FailThrowableConsumer(callback), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * 获取web-game-token
     */
    public static Disposable requestGameToken(LifecycleTransformer lifecycleProvider, ApiCallback<String> callback) {
        // The request is made with null params, and only the response's gameToken field reaches
        // the caller.
        Observable<String> observable = ApiProvider.requestGameToken(null).map(new Function<VCProto.GameTokenResponse, String>() {
            @Override
            public String apply(VCProto.GameTokenResponse gameTokenResponse) throws Exception {
                return gameTokenResponse.gameToken;
            }
        });
        Consumer<String> consumer = new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                callback.onSuccess(s);
            }
        };
        Consumer consumer2 = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callback.onFail(throwable.toString());
            }
        };
        // Threading and lifecycle are left to ChatHelper.subscribeOrDefault, whose Disposable is
        // returned for cancellation.
        return ChatHelper.subscribeOrDefault(observable, lifecycleProvider, consumer, consumer2);
    }


    /**
     * 更新用户信息
     */
    public static void updateUser(LifecycleTransformer lifecycleProvider, ApiCallback<Void> callback) {
        // Subscribes the Completable from updateUser() and reports completion as onSuccess(null),
        // or failure as the error message.
        Completable completable = updateUser();
        handleCompletable(lifecycleProvider, completable, callback);
    }

    /**
     * Returns a cold Completable, so nothing runs until it is subscribed. The Single created from
     * DeviceCountrySubscriber feeds its value to PushUserMapper, whose Completable decides
     * completion. No schedulers are set, so callers that subscribe directly choose the threads.
     */
    public static Completable updateUser() {
        DeviceCountrySubscriber source = DeviceCountrySubscriber.INSTANCE;
        return Single.create(source).flatMapCompletable(PushUserMapper.INSTANCE);
    }

    /**
     * 关闭推送
     */
    public static void disablePush(LifecycleTransformer lifecycleProvider, ApiCallback<Void> callback) {
        // The disEnablePush Completable goes straight to handleCompletable, so a null
        // lifecycleProvider takes the ChatHelper.subscribeIo path.
        handleCompletable(lifecycleProvider, ApiClient2.getMainService().disEnablePush(), callback);
    }

    /**
     * 获取主播的隐藏信息列表
     */

    public static void requestProfileList(LifecycleTransformer lifecycleProvider, ApiCallback<List<KeyValue>> callback) {
        // The hide-type list is requested with the session's client IP as its only argument.
        // handleObservable then reports the list or the error message.
        AnchorService anchorService = ApiClient2.getMainService();
        String arg = SessionManager.getClientIp();
        Observable<List<KeyValue>> hideTypes = anchorService.getAnchorHideType(arg);
        handleObservable(hideTypes, lifecycleProvider, callback);

    }

    /**
     * 更新主播的隐藏信息列表
     */
    public static void updateProfileList(LifecycleTransformer lifecycleProvider, List<KeyValue> KeyValues, ApiCallback<Void> callback) {
        // The update carries the session's client IP and the given list, and completion is
        // reported as onSuccess(null).
        AnchorService mainService = ApiClient2.getMainService();
        String arg = SessionManager.getClientIp();
        Completable anchorHideType = mainService.setAnchorHideType(arg, KeyValues);
        handleCompletable(lifecycleProvider, anchorHideType, callback);
    }

    /**
     * 获取主播的私密视频列表
     */
    public static void requestPrivateVideos(String jid, LifecycleTransformer lifecycleProvider, ApiCallback<List<AnchorVideoInfo>> callback) {
        // The video list for jid goes through handleObservable, so callback may be null here.
        Observable<List<AnchorVideoInfo>> anchorVideo = ApiClient2.getMainService().getAnchorVideo(jid);
        handleObservable(anchorVideo, lifecycleProvider, callback);
    }

    /**
     * 更新主播的私密视频列表
     */
    public static void updatePrivateVideos(LifecycleTransformer lifecycleProvider, List<AnchorVideoInfo> infos, ApiCallback<Void> callback) {
        // Delegates to the Completable overload, so the same update can also be chained by callers
        // that have no callback.
        Completable private_videos = updatePrivateVideos(infos);
        handleCompletable(lifecycleProvider, private_videos, callback);

    }

    /**
     * The update is sent only when the returned Completable is subscribed, and no threads are
     * chosen here.
     */
    public static Completable updatePrivateVideos(List<AnchorVideoInfo> infos) {
        return ApiClient2.getMainService().updateAnchorVideo(infos);
    }

    /**
     * 更新女神视频聊天价格
     */
    public static void requestChangeGoddessVideoChatPrice(LifecycleTransformer lifecycleProvider, int videoChatPrice, final ApiCallback<VeegoProto.ChangeGoddessVideoChatPriceResponse> callback) {
        // The price is sent as an int under "videoChatPrice". compose is unconditional, so
        // lifecycleProvider must be non-null, and callback must be non-null because both consumers
        // use it unchecked.
        RequestParams param = new RequestParams();
        param.put("videoChatPrice", videoChatPrice);
        Observable<VeegoProto.ChangeGoddessVideoChatPriceResponse> observable = ApiProvider.requestChangeGoddessVideoChatPrice(param);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider)
                .subscribe(new Consumer<VeegoProto.ChangeGoddessVideoChatPriceResponse>() {
                    @Override
                    public void accept(VeegoProto.ChangeGoddessVideoChatPriceResponse changeGoddessVideoChatPriceResponse) throws Exception {
                        callback.onSuccess(changeGoddessVideoChatPriceResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFail(throwable.toString());
                    }
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer());

    }


    /**
     * 获取付费用户列表
     */


    public static void requestPaidUsers(LifecycleTransformer lifecycleProvider, ApiCallback<List<Profile>> callback) {
        // Paid users are fetched by the session's client IP and reported through handleObservable.
        AnchorService mainService = ApiClient2.getMainService();
        String arg = SessionManager.getClientIp();
        Observable<List<Profile>> paidUsers = mainService.getPaidUsers(arg);
        handleObservable(paidUsers, lifecycleProvider, callback);
    }

    /**
     * 获取工作报告
     */

    public static void requestWorkReport(LifecycleTransformer lifecycleProvider, ApiCallback<List<WorkReport>> callback) {

        // The report is keyed by the device country code and locale tag from AppUtils, both read
        // at call time.
        AnchorService mainService = ApiClient2.getMainService();
        String arg0 = AppUtils.getCountryCode();
        String arg1 = AppUtils.getLocaleTag();
        Observable<List<WorkReport>> workReport = mainService.getWorkReport(arg0, arg1);
        handleObservable(workReport, lifecycleProvider, callback);
    }

    /**
     * 获取黑名单列表
     */
    public static void requestBlockList(LifecycleTransformer lifecycleProvider, ApiCallback<List<User>> callback) {
        // The block list comes from the user API, not the main service, and is reported through
        // handleObservable.
        Observable<List<User>> blockList = ApiClient2.getUserApi().getBlockList();
        handleObservable(blockList, lifecycleProvider, callback);
    }

    /**
     * 解除黑名单
     */
    public static void unblockUser(LifecycleTransformer lifecycleProvider, final String jid, final ApiCallback<Void> callback) {
        // The caller's callback is wrapped so that success first refreshes ContactHistoryLoader
        // and broadcasts the refresh-video-history action with the jid, and only then calls
        // onSuccess. Failures pass straight through. LocalBroadcastManager keeps the intent inside
        // this process.
        Completable completable = ApiClient2.getUserApi().unblockUser(jid);
        handleCompletable(lifecycleProvider, completable, new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                ContactHistoryLoader.getInstance().refresh();
                Intent intent = new Intent("com.live.veegopro.chat.ACTION_REFRESH_VIDEO_HISTORY");
                intent.putExtra("jid", jid);
                LocalBroadcastManager.getInstance(MiApp.getInstance()).sendBroadcast(intent);
                if (callback != null) callback.onSuccess(aVoid);
            }

            @Override
            public void onFail(String msg) {
                if (callback != null) callback.onFail(msg);
            }
        });
    }

    /**
     * 添加黑名单
     */
    public static void blockUser(LifecycleTransformer lifecycleProvider, final String jid, final ApiCallback<Void> callback) {
        // The order differs from unblockUser: the caller's onSuccess runs first, then the contact
        // history refreshes and two local broadcasts carry the jid, one with the
        // delete-conversation action and one with the refresh-video-history action. If the
        // caller's onSuccess throws, these later steps do not run.
        Completable completable = ApiClient2.getUserApi().blockUser(jid);
        handleCompletable(lifecycleProvider, completable, new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                if (callback != null) callback.onSuccess(aVoid);
                ContactHistoryLoader.getInstance().refresh();
                Intent intent = new Intent("com.live.veegopro.chat.ACTION_DELETE_CONVERSATION");
                intent.putExtra("jid", jid);
                LocalBroadcastManager.getInstance(MiApp.getInstance()).sendBroadcast(intent);
                Intent intent1 = new Intent("com.live.veegopro.chat.ACTION_REFRESH_VIDEO_HISTORY");
                intent1.putExtra("jid", jid);
                LocalBroadcastManager.getInstance(MiApp.getInstance()).sendBroadcast(intent1);

            }

            @Override
            public void onFail(String msg) {
                if (callback != null) callback.onFail(msg);
            }
        });
    }

    /**
     * 添加/取消关注
     */
    public static void requestFollow(boolean isRemove, LifecycleTransformer lifecycleProvider, String jid, ApiCallback<Void> callback) {
        // isRemove true selects unFollowSomeone and false selects followSomeone, through
        // getFollowCompletable.
        Completable followCompletable = getFollowCompletable(isRemove, jid);
        handleCompletable(lifecycleProvider, followCompletable, callback);
    }

    /**
     * 获取关注数量
     */
    public static void requestFollowCount(LifecycleTransformer lifecycleProvider, ApiCallback<Pagination> callback) {
        // The count arrives as a Pagination object and is reported through handleObservable.
        AnchorService mainService = ApiClient2.getMainService();
        Observable<Pagination> followCount = mainService.getFollowCount();
        handleObservable(followCount, lifecycleProvider, callback);
    }

    /**
     * 请求关注列表
     */
    public static void requestFollowingList(LifecycleTransformer lifecycleProvider, int page, int pageSize, ApiCallback<FollowListInfo> callback) {
        // true selects the following list, and handleFollowList then converts its entries to
        // VipUser items.
        Observable<FollowList> followListObservable = getFollowListObservable(true, page, pageSize);
        handleFollowList(followListObservable, lifecycleProvider, callback);
    }

    public static void requestFollowerList(LifecycleTransformer lifecycleProvider, int page, int pageSize, ApiCallback<FollowListInfo> callback) {
        // false selects the follower list, which gets the same VipUser conversion as the following
        // list.
        Observable<FollowList> followListObservable = getFollowListObservable(false, page, pageSize);
        handleFollowList(followListObservable, lifecycleProvider, callback);
    }

    public static void requestFollowAnchorJids(LifecycleTransformer lifecycleProvider, int page, int pageSize, ApiCallback<AnchorListInfo> callback) {
        // result is created once per call and filled in two stages. The map step stores totalCount
        // via setLast, plus hasMore, and the success consumer adds the presence list, so result is
        // complete only when onSuccess sees it. compose is unconditional, so lifecycleProvider
        // must be non-null.
        final AnchorListInfo result = new AnchorListInfo();
        Observable<FollowList> followListObservable = getFollowListObservable(true, page, pageSize);
        // User ids are collected in entry order and sent to getAnchorStatus in one follow-up
        // request. A page with 0 entries yields an empty id list, which is still sent.
        followListObservable.map(followList -> {
            result.setLast(followList.totalCount);
            result.setHasMore(followList.hasMore);
            List<String> jids = new ArrayList<>();
            List<FollowList.FollowEntry> entries = followList.entries;
            for (int i = 0; i < entries.size(); i++) {
                jids.add(entries.get(i).userId);
            }
            return jids;
        }).flatMap(jids -> ApiClient2.getMainService().getAnchorStatus(jids))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider)
                .subscribe(new Consumer<List<PresenceInfo>>() {
                    @Override
                    public void accept(List<PresenceInfo> presenceInfos) throws Exception {
                        // A null presence list and any error both produce onFail(""), so the
                        // caller cannot tell them apart by message. callback may be null.
                        if (callback != null) {
                            if (presenceInfos != null) {
                                result.setList(presenceInfos);
                                callback.onSuccess(result);
                            } else {
                                callback.onFail("");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callback != null) {
                            callback.onFail("");
                        }
                    }
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    public static void requestFollowingAnchors(LifecycleTransformer lifecycleProvider, int[] pageInfo, int pageSize, ApiCallback<List<ListEntry>> callback) {
        // pageInfo is read and written: element 0 is read as the page to request and is later
        // overwritten with the list's totalCount by handleFollowAnchors. For example, {2} with a
        // total of 57 becomes {57} before the callback gets the entries, so a following call reads
        // 57 as its page unless the caller resets it.
        int page = pageInfo[0];
        Observable<FollowList> followListObservable = getFollowListObservable(true, page, pageSize);
        handleFollowAnchors(followListObservable, lifecycleProvider, pageInfo, callback);
    }

    /**
     * true yields unFollowSomeone and false yields followSomeone; requestFollow passes its
     * isRemove flag here.
     */
    private static Completable getFollowCompletable(boolean isFollow, String jid) {
        return isFollow ? ApiClient2.getMainService().unFollowSomeone(jid) : ApiClient2.getMainService().followSomeone(jid);
    }

    /**
     * true yields the following list and false the follower list, each paged by page and pageSize.
     */
    private static Observable<FollowList> getFollowListObservable(boolean isFollowing, int page, int pageSize) {
        return isFollowing ? ApiClient2.getMainService().getFollowingList(page, pageSize) : ApiClient2.getMainService().getFollowerList(page, pageSize);
    }

    /**
     * 获取主播可用公有视频
     */
    public static Observable<AnchorVideoInfo> getPublicVideo(String jid) {
        // Wrapping jid in just(...).flatMap defers the user-store lookup until subscription, so it
        // runs on whatever scheduler the subscriber picks. The stream emits one video when the
        // user exists and its converted profile has one. Otherwise it completes without items.
        return Observable.just(jid).flatMap((Function<String, ObservableSource<AnchorVideoInfo>>) s -> {
            User user = ApiClient2.getUserStore().loadUserFromJid(s);
            if (user != null) {
                UserProfile ui = UserProfile.convert(user);
                if (ui != null && ui.getVideo() != null) {
                    return Observable.just(ui.getVideo());
                }
            }
            return Observable.empty();
        });
    }


    /**
     * Shared completion handler: success becomes onSuccess(null), and failure becomes onFail with
     * String.valueOf(getMessage()), so an exception with no message arrives as the text "null". A
     * null callback is tolerated.
     */
    public static void handleCompletable(LifecycleTransformer lifecycle, Completable completable, final ApiCallback<Void> callback) {
        Action action = new Action() {
            @Override
            public void run() throws Exception {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        };
        Consumer<Throwable> consumer = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.getMessage();
                if (callback != null) {
                    callback.onFail(String.valueOf(throwable.getMessage()));
                }
            }
        };

        // With no lifecycle, ChatHelper.subscribeIo handles threading. Otherwise the Completable
        // runs on io, finishes on the main thread and stops when the lifecycle ends. The
        // Disposable is not returned on either path.
        if (lifecycle == null) {
            ChatHelper.subscribeIo(completable, action, consumer);
        } else {
            completable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(lifecycle)
                    .subscribe(action, consumer);
        }

    }

    /**
     * pageInfo[0] is overwritten with totalCount first. Each follow entry then becomes a ListEntry
     * with no presence and the stored user, which may be null, so the result has exactly as many
     * items as entries.
     */
    private static void handleFollowAnchors(Observable<FollowList> followListObservable, LifecycleTransformer lifecycleProvider, int[] pageInfo, ApiCallback<List<ListEntry>> callback) {
        Observable<List<ListEntry>> listObservable = followListObservable.map(new Function<FollowList, List<ListEntry>>() {
            @Override
            public List<ListEntry> apply(FollowList followList) throws Exception {
                pageInfo[0] = followList.totalCount;
                List<FollowList.FollowEntry> list = followList.entries;
                List<ListEntry> result = new ArrayList<>();
                for (FollowList.FollowEntry item:list) {
                    User user = ApiClient2.getUserStore().loadUserFromJid(item.userId);
                    ListEntry entry = new ListEntry(null,user);
                    result.add(entry);
                }
                return result;
            }
        });
        handleObservable(listObservable, lifecycleProvider, callback);
    }

    /**
     * Entries whose user is not in the store are skipped, so the VipUser list can be shorter than
     * entries, while totalCount and hasMore still come from the FollowList. For example, 10
     * entries with 2 unknown users give 8 items and the unchanged totalCount.
     */
    private static void handleFollowList(Observable<FollowList> followListObservable, LifecycleTransformer lifecycleProvider, ApiCallback<FollowListInfo> callback) {
        Observable<FollowListInfo> listObservable = followListObservable.map(new Function<FollowList, FollowListInfo>() {
            @Override
            public FollowListInfo apply(FollowList followList) throws Exception {
                List<FollowList.FollowEntry> list = followList.entries;
                List<VipUser> result = new ArrayList<>();
                for (FollowList.FollowEntry item : list) {
                    User user = ApiClient2.getUserStore().loadUserFromJid(item.userId);
                    if (user != null) {
                        result.add(new VipUser(user, item.followed));
                    }
                }
                return new FollowListInfo(followList.totalCount, followList.hasMore, result);
            }
        });
        handleObservable(listObservable, lifecycleProvider, callback);
    }

    /**
     * As in getPublicVideo, the lookup waits for subscription. A stored user is emitted once as a
     * converted UserProfile, and an unknown jid completes empty. The lambda reads the captured
     * jid, which equals s here.
     */
    public static Observable<UserProfile> queryUser(String jid) {
        return Observable.just(jid).flatMap((Function<String, ObservableSource<UserProfile>>) s -> {
            User user = ApiClient2.getUserStore().loadUserFromJid(jid);
            if (user != null) {
                return Observable.just(UserProfile.convert(user));
            }
            return Observable.empty();
        });
    }

    /**
     * An empty jid loads the current account through ApiClient2.getCurrentUser, and any other jid
     * is looked up in the user store. Observable.just rejects null in RxJava 2, so pass "" rather
     * than null to get the current user.
     */
    public static void requestUser(LifecycleTransformer lifecycle, String jid, final ApiCallback<User> callback) {
        Observable<User> userObservable = Observable.just(jid).map(new Function<String, User>() {
            @Override
            public User apply(String jid) throws Exception {
                if (TextUtils.isEmpty(jid)) {
                    return ApiClient2.getCurrentUser();
                } else {
                    return ApiClient2.getUserStore().loadUserFromJid(jid);
                }
            }
        });
        // Threading and lifecycle go through ChatHelper.subscribeOrDefault. A found user goes to
        // onSuccess, and errors reach onFail as their message text.
        ChatHelper.subscribeOrDefault(userObservable, lifecycle, new Consumer<User>() {
            @Override
            public void accept(User o) throws Exception {
                String msg = "requestUser user: " + o;
                if (callback != null) {
                    if (o != null) {
                        callback.onSuccess(o);
                    } else {
                        callback.onFail("user = null");
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.getMessage();
                if (callback != null) {
                    callback.onFail(String.valueOf(throwable.getMessage()));
                }
            }
        });


    }

    /**
     * 请求主播列表
     */
    public static void requestTotalAnchorJids(final LifecycleTransformer lifecycle, SortOrder item, final ApiCallback<List<PresenceInfo>> callback) {
        // Delegates with an empty query string.
        requestTotalAnchorJids(lifecycle, item, "", callback);
    }

    public static void requestTotalAnchorJids(final LifecycleTransformer lifecycle, SortOrder item, String query, final ApiCallback<List<PresenceInfo>> callback) {
        // The anchor list is requested by sort order, client IP and query, then reported through
        // handleObservable.
        String ip = SessionManager.getClientIp();
        Observable<List<PresenceInfo>> listObservable = ApiClient2.getMainService().getAnchorList(item, ip, query);
        handleObservable(listObservable, lifecycle, callback);

    }

    /**
     * Generic funnel for most list requests here. Each emitted value goes to onSuccess, and an
     * error goes to onFail with its message text ("null" when there is none), so for a multi-item
     * Observable onSuccess runs once per item. Threading and lifecycle are left to
     * ChatHelper.subscribeOrDefault, and callback may be null.
     */
    public static <T> void handleObservable(Observable<T> observable, LifecycleTransformer lifecycle, final ApiCallback<T> callback) {
        Consumer<T> consumer = new Consumer<T>() {
            @Override
            public void accept(T t) throws Exception {
                if (callback != null) {
                    if (t != null) {
                        callback.onSuccess(t);
                    } else {
                        callback.onFail("data = null");
                    }
                }
            }
        };
        Consumer consumer2 = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.getMessage();
                if (callback != null) {
                    callback.onFail(String.valueOf(throwable.getMessage()));
                }
            }
        };
        ChatHelper.subscribeOrDefault(observable, lifecycle, consumer, consumer2);

    }

    /**
     * Emits one ListEntry for each presence with a non-empty userId, combining the presence, the
     * stored user (possibly null) and the jid. Lookups run on io, and entries arrive on the main
     * thread in input order. The callback gets one onSuccess per entry and no end-of-list signal.
     * Disposing the returned Disposable stops the remaining lookups.
     */
    public static Disposable fetchUserOneByOne(List<PresenceInfo> presenceInfos, final ApiCallback<ListEntry> callback) {
        return Observable.fromIterable(presenceInfos).filter(p -> !TextUtils.isEmpty(p.userId)).map(new Function<PresenceInfo, ListEntry>() {
            @Override
            public ListEntry apply(PresenceInfo presenceInfo) throws Exception {
                String jid = presenceInfo.userId;
                if (TextUtils.isEmpty(jid)) return null;
                User user = ApiClient2.getUserStore().loadUserFromJid(jid);
                return new ListEntry(presenceInfo.presence, user, jid);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ListEntry>() {
                    @Override
                    public void onNext(ListEntry entry) {
                        String statusText = entry.statusText;
                        if (callback != null) callback.onSuccess(entry);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.getMessage();

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Same per-item pattern as fetchUserOneByOne, except that the profile's name serves as the jid
     * for the user-store lookup and blank names are dropped. Each remaining profile becomes a
     * PayUserInfo carrying the name, the profile and the stored user.
     */
    public static Disposable fetchActiveUserOneByOne(List<Profile> profiles, final ApiCallback<PayUserInfo> callback) {
        return Observable.fromIterable(profiles).filter(p -> !TextUtils.isEmpty(p.name)).map(new Function<Profile, PayUserInfo>() {
            @Override
            public PayUserInfo apply(Profile profile) throws Exception {
                String name = profile.name;
                if (TextUtils.isEmpty(name)) return null;
                User user = ApiClient2.getUserStore().loadUserFromJid(name);
                return new PayUserInfo(name, profile, user);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<PayUserInfo>() {
                    @Override
                    public void onNext(PayUserInfo entry) {
                        String name = entry.name;
                        if (callback != null) callback.onSuccess(entry);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.getMessage();

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    public static void requestPhoneBinding(LifecycleTransformer lifecycle, ApiCallback<VCProto.PhoneBindingResponse> callback, String openId, String phone, String sessionId) {
        // The session id is sent under the "token" key. lifecycle is optional here and applied
        // only when non-null. Response and error handling are left to PhoneBindingConsumer and
        // ThrowableFailConsumer.
        RequestParams params = RequestParams.create();
        params.put("openId", openId);
        params.put("phone", phone);
        params.put("token", sessionId);
        Observable<VCProto.PhoneBindingResponse> observable = ApiProvider.requestPhoneBinding(params);
        observable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (lifecycle != null)
            observable = observable.compose(lifecycle);
        observable.subscribe(new PhoneBindingConsumer(callback), new ThrowableFailConsumer(callback), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    public static void requestStartGameInfo(LifecycleTransformer lifecycle, ApiCallback<Pair<String, String>> callback, String name) {
        // zip pairs the first game token with the first game-server string, so the callback gets
        // Pair(token, server) only when both sides succeed. If either side fails, the callback
        // gets onFail.
        Observable<Pair<String, String>> observable = Observable.zip(ApiProvider.requestGameToken(null).map(new Function<VCProto.GameTokenResponse, String>() {
            @Override
            public String apply(VCProto.GameTokenResponse gameTokenResponse) throws Exception {
                return gameTokenResponse.gameToken;
            }
        }),
                ApiProvider.requestGameServer(name).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends String>>() {
                    // Any error from the normal server lookup, not only specific ones, is answered
                    // with one call to requestGameServerForceUpdate for the same name. If that
                    // also fails, the zip fails.
                    @Override
                    public ObservableSource<? extends String> apply(Throwable throwable) throws Exception {
                        return ApiProvider.requestGameServerForceUpdate(name);
                    }
                }), new BiFunction<String, String, Pair<String, String>>() {
            @Override
            public Pair<String, String> apply(String s, String s2) throws Exception {
                return new Pair<String, String>(s, s2);
            }
        });
        // compose is unconditional, so lifecycle must be non-null here, unlike in
        // requestPhoneBinding. callback must be non-null because both consumers call it.
        observable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle);
        observable.subscribe(new Consumer<Pair<String, String>>() {
            @Override
            public void accept(Pair<String, String> stringStringPair) throws Exception {
                callback.onSuccess(stringStringPair);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callback.onFail(throwable.toString());
            }
        }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * The third argument of uploadFile2 is passed as null, and no schedulers are applied here, so
     * callers choose the threads.
     */
    public static Observable<SendResult> uploadFile(File file, UploadListener uploadListener) {
        return ApiClient2.getUploadService().uploadFile2(file, uploadListener, null);
    }

    public static void uploadFile(File file, final LifecycleTransformer lifecycle, final ApiCallback<SendResult> callback, UploadListener uploadListener) {
        // Each SendResult the upload emits reaches onSuccess through handleObservable, so
        // onSuccess can run more than once if uploadFile2 emits several results.
        Observable<SendResult> sendResult = uploadFile(file, uploadListener);
        ApiHelper.handleObservable(sendResult, lifecycle, callback);
    }


    /**
     * Same lookup as the lifecycle overload, but subscribed through ChatHelper.subscribeSimple and
     * returning its Disposable, so the caller can cancel it directly. An empty jid selects the
     * current user.
     */
    public static Disposable requestUser(String jid, final ApiCallback<User> callback) {
        Observable<User> userObservable = Observable.just(jid).map(new Function<String, User>() {
            @Override
            public User apply(String jid) throws Exception {
                if (TextUtils.isEmpty(jid)) {
                    return ApiClient2.getCurrentUser();
                } else {
                    return ApiClient2.getUserStore().loadUserFromJid(jid);
                }
            }
        });
        return ChatHelper.subscribeSimple(userObservable, new Consumer<User>() {
            @Override
            public void accept(User o) throws Exception {
                String msg = "requestUser user: " + o;
                if (callback != null) {
                    if (o != null) {
                        callback.onSuccess(o);
                    } else {
                        callback.onFail("user = null");
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.getMessage();
                if (callback != null) {
                    callback.onFail(String.valueOf(throwable.getMessage()));
                }
            }
        });
    }

}
