/*
 * Builds named server requests as RxJava streams and, for some calls, reports their outcome
 * through callbacks. Most methods give ApiClient.requestApi a name and a function. That function
 * receives the string supplied for the name, builds a protobuf body with the shared requestBuilder
 * from the same name and the params, and calls the matching method on ApiRepository.getApi().
 * Callback methods go through the private request helper, which passes one name to requestApi,
 * buildRequest and requestByName alike, so a new callback method needs a matching case in
 * requestByName. Payment-channel lookup zips a time-limited UPI check with the installed-app list
 * before its network call.
 */
package com.galtavik.happy.module.api;

import app.account.FriendsListData;
import app.billing.catalog.PaymentManager;
import app.dialog.LoginRequest;
import app.main.core.module.util.ChatHelper;
import app.api.rx.AccountInfoMapper;
import app.api.rx.ConfirmRequestMapper;
import app.api.rx.ErrorToMinusOneMapper;
import app.api.rx.ErrorToParamsMapper;
import app.api.rx.InstalledAppsResolver;
import app.api.rx.InstalledAppsSubscriber;
import app.api.rx.PaymentChannelsMapper;
import app.api.rx.RejectedExecutionLogger;
import app.api.rx.UpiIntentSubscriber;

import com.google.protobuf.nano.MessageNano;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.galtavik.happy.module.chat.model.UnlockMessageModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.internal.operators.observable.ObservableTimeoutTimed;
import io.reactivex.internal.operators.observable.ObservableZip;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;

import java.lang.reflect.Field;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiProvider {
    private static final String TAG = ApiProvider.class.getSimpleName();
    public static final int UNSET_VALUE = 0;
    /**
     * Shared by the request-building methods. In the requestApi-based methods the body is built
     * inside the function, so changes made to params after the public call, but before the
     * function runs, are still sent.
     */
    private static DefaultRequestBuilder requestBuilder = DefaultRequestBuilder.create();
    /**
     * Dedicated pool for friend invites. With a core size of zero and an unbounded queue,
     * ThreadPoolExecutor starts one worker when a task arrives and queues the rest instead of
     * growing toward the maximum of 100, so invites normally run one after another. The zero
     * keep-alive lets an idle worker end at once. The rejection handler is reached only when the
     * executor refuses work, which an unbounded queue does not cause on its own.
     */
    private static Scheduler friendsApiScheduler =
        Schedulers.from(
            new ThreadPoolExecutor(
                0,
                100,
                0L,
                TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(),
                RejectedExecutionLogger.INSTANCE));

    public static void test() {
    }

    /**
     * Reads PaymentManager's installedApps once, at call time, because just captures its argument
     * eagerly. A null list becomes an empty array, so the zip in requestPaymentChannelV2 still
     * receives an item.
     */
    private static Observable<VCProto.InstalledAppInfo[]> createInstallAppObservable() {
        PaymentManager manager = PaymentManager.getInstance();
        return Observable.just(manager.installedApps == null ? new VCProto.InstalledAppInfo[0] : manager.installedApps);
    }

    /**
     * Defers the lookup to InstalledAppsSubscriber, which ObservableCreate runs on each
     * subscription rather than when this method is called.
     */
    public static Observable<VCProto.InstalledAppInfo[]> createInstallAppObservableAsync() {
        return new ObservableCreate<>(InstalledAppsSubscriber.INSTANCE);
    }

    /**
     * Resolves UPI support, bounded by a 2 second timeout on the computation scheduler. A timeout or any
     * other error is mapped by ErrorToMinusOneMapper, so the payment-channel combine still gets a
     * value.
     */
    private static Observable<Integer> createUpiResolveObservable() {
        // 检查UPI，超时2秒
        ObservableCreate upiSource = new ObservableCreate<>(UpiIntentSubscriber.INSTANCE);
        TimeUnit unit = TimeUnit.SECONDS;
        Scheduler scheduler = Schedulers.computation();
        // Repeats the argument checks that RxJava's timeout operator makes, because the operator
        // class is constructed directly rather than through Observable.timeout.
        Objects.requireNonNull(unit, "timeUnit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // With no fallback source, no item within 2 seconds of subscription ends the stream with a
        // TimeoutException, which onErrorReturn replaces with the value from
        // ErrorToMinusOneMapper.
        return new ObservableTimeoutTimed<>(upiSource, 2L, unit, scheduler, null)
            .onErrorReturn(ErrorToMinusOneMapper.INSTANCE);
    }

    /**
     * Unlike the other requests, friend invites pass friendsApiScheduler as the third argument of
     * requestApi, handing it the dedicated pool declared above.
     */
    public static Observable<VeegoProto.FriendRequestResponse> friendInvite(final RequestParams params) {
        return ApiClient.requestApi("friend_apply_v2", new Function<String, Observable<VeegoProto.FriendRequestResponse>>() {
            @Override
            public Observable<VeegoProto.FriendRequestResponse> apply(String jwt) throws Exception {
                MessageNano request = requestBuilder.buildRequest("friend_apply_v2", params);
                return ApiRepository.getApi().requestFriendRequest(jwt, request);
            }
        }, friendsApiScheduler);
    }

    /**
     * Relation lookup built under friend_relative from the caller's params. The plural
     * friendsRelativeRequest below uses friends_relative and returns a different response type.
     */
    public static Observable<VeegoProto.FriendRelativeResponse> friendRelativeRequest(final RequestParams params) {
        return ApiClient.requestApi(
            "friend_relative", new Function<String, Observable<VeegoProto.FriendRelativeResponse>>() {
                @Override
                public Observable<VeegoProto.FriendRelativeResponse> apply(String jwt) throws Exception {
                    MessageNano request = requestBuilder.buildRequest("friend_relative", params);
                    return ApiRepository.getApi().requestFriendRelative(jwt, request);
                }
            });
    }

    /**
     * Plural counterpart of friendRelativeRequest; the name friends_relative must match in
     * requestApi and buildRequest.
     */
    public static Observable<VeegoProto.GetAllFriendRelativeResponse> friendsRelativeRequest(final RequestParams params) {
        return ApiClient.requestApi(
            "friends_relative", new Function<String, Observable<VeegoProto.GetAllFriendRelativeResponse>>() {
                @Override
                public Observable<VeegoProto.GetAllFriendRelativeResponse> apply(String jwt) throws Exception {
                    MessageNano request = requestBuilder.buildRequest("friends_relative", params);
                    return ApiRepository.getApi().requestFriendsRelative(jwt, request);
                }
            });
    }

    /**
     * Accept or reject handling for a friend request, sent under friend_handler with the caller's
     * params.
     */
    public static Observable<VeegoProto.HandleFriendResponse> handleFriendRequest(final RequestParams params) {
        return ApiClient.requestApi("friend_handler", new Function<String, Observable<VeegoProto.HandleFriendResponse>>() {
            @Override
            public Observable<VeegoProto.HandleFriendResponse> apply(String jwt) throws Exception {
                MessageNano request = requestBuilder.buildRequest("friend_handler", params);
                return ApiRepository.getApi().handleFriendRequest(jwt, request);
            }
        });
    }

    /**
     * Skips ApiClient.requestApi. The body is built immediately, so a failure in buildRequest is
     * thrown from this call, and the caller must supply the string that requestApi would otherwise
     * provide. Returns a raw Observable.
     */
    public static Observable paymentVerifyRequest(RequestParams params, String info) throws Exception {
        MessageNano request = requestBuilder.buildRequest("confirm", params);
        return ApiRepository.getApi().requestPaymentVerify(info, request);
    }

    /**
     * Same direct pattern as paymentVerifyRequest, under payment_channels_v2 and answered by
     * requestPaymentChannel.
     */
    public static Observable paymentChannelRequest(RequestParams params, String info) throws Exception {
        MessageNano request = requestBuilder.buildRequest("payment_channels_v2", params);
        return ApiRepository.getApi().requestPaymentChannel(info, request);
    }

    /**
     * Generic callback-style request. The response type is not checked at compile time:
     * requestByName picks the API method by name, and the result is cast unchecked to Observable<T>.
     * apiName must be one of the names in requestByName. Any other name returns null from the
     * mapping function.
     */
    private static <T> Disposable request(LifecycleTransformer lifecycle, final String apiName,
                                   final RequestParams params, final ApiCallback<T> callback) {
        // Callers such as requestLiveToken and requestUnlockMessage pass a null lifecycle here,
        // and the Disposable from ChatHelper.subscribeOrDefault is what this method returns.
        return ChatHelper.subscribeOrDefault(
            ApiClient.requestApi(apiName, new Function<String, Observable<T>>() {
                @Override
                public Observable<T> apply(String jwt) throws Exception {
                    // params is null for confirm_work, signout, get_vcard and main_info, so
                    // buildRequest receives null for those names.
                    MessageNano request = requestBuilder.buildRequest(apiName, params);
                    Observable<T> observable = (Observable<T>) requestByName(apiName, jwt, request);
                    return observable;
                }
            }), lifecycle, new Consumer<T>() {
                @Override
                public void accept(T t) throws Exception {
                    if (t != null) {
                        t.toString();
                    }
                    // Without a callback the response is still received but goes nowhere.
                    if (callback == null) return;
                    if (t != null) {
                        // Starts at 1 so that a response type without a readable status field
                        // counts as success.
                        int status = 1;
                        try {
                            // getField only finds public fields, including inherited ones. If the
                            // field is missing or not readable as an int, the exception is printed
                            // and status keeps its default. Example: a response with status 0
                            // reaches onFail with "status: 0", and one with status 1 reaches
                            // onSuccess.
                            Field field = t.getClass().getField("status");
                            status = field.getInt(t);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (status == 1) {
                            callback.onSuccess(t);
                        } else {
                            callback.onFail("status: " + status);
                        }
                    } else {
                        callback.onFail("empty response");
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    throwable.getMessage();
                    // Stream errors are reported with the throwable's message, which may be null.
                    if (callback != null) {
                        callback.onFail(throwable.getMessage());
                    }
                }
            });
    }

    /**
     * Stream form of account_info. The callback form with the same name sits further down and goes
     * through request, where the status check applies.
     */
    public static Observable<VCProto.AccountServiceResponse> requestAccountService(final RequestParams params) {
        return ApiClient.requestApi(
            "account_info", new Function<String, Observable<VCProto.AccountServiceResponse>>() {
                @Override
                public Observable<VCProto.AccountServiceResponse> apply(String jwt) throws Exception {
                    MessageNano request = requestBuilder.buildRequest("account_info", params);
                    return ApiRepository.getApi().requestAccountService(jwt, request);
                }
            });
    }

    /**
     * Sends the same account_info request, then flatMaps the response through an AccountInfoMapper
     * that holds listData, so subscribers get FriendsListData instead of the raw response.
     */
    public static Observable<FriendsListData> requestAccountServiceInternal(final RequestParams params, final FriendsListData listData) {
        return ApiClient.requestApi(
            "account_info", new Function<String, Observable<VCProto.AccountServiceResponse>>() {
                @Override
                public Observable<VCProto.AccountServiceResponse> apply(String jwt) throws Exception {
                    MessageNano request = requestBuilder.buildRequest("account_info", params);
                    return ApiRepository.getApi().requestAccountService(jwt, request);
                }
            }).flatMap(new AccountInfoMapper(listData));
    }


    public static Observable<VCProto.ActivityResponse> requestActivity() {
        // A fresh params object per call, sent to ranking_activity with no keys added here.
        final RequestParams params = RequestParams.create();
        return ApiClient.requestApi(
            "ranking_activity", new Function<String, Observable<VCProto.ActivityResponse>>() {
                @Override
                public Observable<VCProto.ActivityResponse> apply(String jwt) throws Exception {
                    MessageNano request = requestBuilder.buildRequest("ranking_activity", params);
                    return ApiRepository.getApi().requestActivity(jwt, request);
                }
            });
    }

    /**
     * Caller-built params for anchor_list_hot, answered by requestAnchorListHot.
     */
    public static Observable<VCProto.AnchorListHotResponse> requestAnchorListHot(final RequestParams params) {
        return ApiClient.requestApi(
            "anchor_list_hot", new Function<String, Observable<VCProto.AnchorListHotResponse>>() {
                @Override
                public Observable<VCProto.AnchorListHotResponse> apply(String jwt) throws Exception {
                    MessageNano request = requestBuilder.buildRequest("anchor_list_hot", params);
                    return ApiRepository.getApi().requestAnchorListHot(jwt, request);
                }
            });
    }

    /**
     * Caller-built params for anchor_list_new, answered by requestAnchorListNew.
     */
    public static Observable<VCProto.AnchorListNewResponse> requestAnchorListNew(final RequestParams params) {
        return ApiClient.requestApi(
            "anchor_list_new", new Function<String, Observable<VCProto.AnchorListNewResponse>>() {
                @Override
                public Observable<VCProto.AnchorListNewResponse> apply(String jwt) throws Exception {
                    MessageNano request = requestBuilder.buildRequest("anchor_list_new", params);
                    return ApiRepository.getApi().requestAnchorListNew(jwt, request);
                }
            });
    }

    /**
     * The name match_anchor_list_hot is paired with requestAnchorMatch on the API, not with
     * requestAnchorListHot.
     */
    public static Observable<VCProto.AnchorListMatchResponse> requestAnchorMatchList(final RequestParams params) {
        return ApiClient.requestApi(
            "match_anchor_list_hot", new Function<String, Observable<VCProto.AnchorListMatchResponse>>() {
                @Override
                public Observable<VCProto.AnchorListMatchResponse> apply(String jwt) throws Exception {
                    MessageNano request = requestBuilder.buildRequest("match_anchor_list_hot", params);
                    return ApiRepository.getApi().requestAnchorMatch(jwt, request);
                }
            });
    }

    /**
     * Maps a callback API name to its VSApi method, passing on the string that requestApi supplied
     * and the built body. It has 16 cases. Any other name falls to the default and yields null,
     * which request then casts to a stream.
     */
    private static Object requestByName(String name, String url, MessageNano request) {
        VSApi api = ApiRepository.getApi();
        // A null name throws NullPointerException here, because Java's string switch calls
        // hashCode on it.
        switch (name) {
            case "get_vcard":
                return api.requestVCard(url, request);
            case "update_vcard":
                return api.requestUpdateVCard(url, request);
            case "livetoken":
                return api.requestLiveToken(url, request);
            case "main_info":
                return api.requestMainInfo(url, request);
            case "video_upload_service":
                return api.requestUploadVideo(url, request);
            case "unlock_private":
                return api.requestUnlockMessage(url, request);
            case "confirm_work":
                return api.requestConfirmWork(url, request);
            case "record_profile_update":
                return api.requestRecordProfileUpdate(url, request);
            case "set_friend_video_price":
                return api.requestChangeGoddessVideoChatPrice(url, request);
            case "check_work_info":
                return api.requestWorkInfo(url, request);
            case "signout":
                return api.requestLogout(url, request);
            case "account_info":
                return api.requestAccountService(url, request);
            case "usr_pwd_login":
                return api.requestUserPwdLogin(url, request);
            case "version_migrate":
                return api.requestMigrate(url, request);
            case "login":
                return api.requestLogin(url, request);
            case "rank":
                return api.requestRank(url, request);
            default:
                break;
        }
        return null;
    }

    /**
     * Typed stream for set_friend_video_price. requestByName also routes this name, for the
     * callback path.
     */
    public static Observable<VeegoProto.ChangeGoddessVideoChatPriceResponse> requestChangeGoddessVideoChatPrice
        (final RequestParams requestParams) {
        return ApiClient.requestApi(
            "set_friend_video_price", new Function<String, Observable<VeegoProto.ChangeGoddessVideoChatPriceResponse>>() {
                @Override
                public Observable<VeegoProto.ChangeGoddessVideoChatPriceResponse> apply(String url) throws Exception {
                    MessageNano request = requestBuilder.buildRequest("set_friend_video_price", requestParams);
                    return ApiRepository.getApi().requestChangeGoddessVideoChatPrice(url, request);
                }
            });
    }

    /**
     * Callback form with null params; the Disposable from request is not handed back to the
     * caller.
     */
    public static void requestConfirmWork(LifecycleTransformer lifecycle,
                                          ApiCallback<VCProto.ConfirmWorkResponse> callback) {
        request(lifecycle, "confirm_work", null, callback);
    }

    /**
     * deduction_invite with caller params, answered by requestDeduction.
     */
    public static Observable<VCProto.DeductionResponse> requestDeductionInvite(final RequestParams requestParams) {
        return ApiClient.requestApi(
            "deduction_invite", new Function<String, Observable<VCProto.DeductionResponse>>() {
                @Override
                public Observable<VCProto.DeductionResponse> apply(String url) throws Exception {
                    MessageNano request = requestBuilder.buildRequest("deduction_invite", requestParams);
                    return ApiRepository.getApi().requestDeduction(url, request);
                }
            });
    }

    /**
     * Sends a draw_activity body built from null params.
     */
    public static Observable<VCProto.DrawActivityResponse> requestDrawActivity() {
        return ApiClient.requestApi(
            "draw_activity", new Function<String, Observable<VCProto.DrawActivityResponse>>() {
                @Override
                public Observable<VCProto.DrawActivityResponse> apply(String url) throws Exception {
                    MessageNano request = requestBuilder.buildRequest("draw_activity", null);
                    return ApiRepository.getApi().requestDrawActivity(url, request);
                }
            });
    }

    /**
     * get_recharge_prizes with null params, answered by requestRechargePrize.
     */
    public static Observable<VCProto.RechargePrizeResponse> requestDrawPrize() {
        return ApiClient.requestApi(
            "get_recharge_prizes", new Function<String, Observable<VCProto.RechargePrizeResponse>>() {
                @Override
                public Observable<VCProto.RechargePrizeResponse> apply(String url) throws Exception {
                    MessageNano request = requestBuilder.buildRequest("get_recharge_prizes", null);
                    return ApiRepository.getApi().requestRechargePrize(url, request);
                }
            });
    }

    /**
     * friend_request_list with caller params; the API method name differs only by its Response
     * suffix.
     */
    public static Observable<VeegoProto.GetFriendRequestListResponse> requestFriendRequestListResponse(final RequestParams requestParams) {
        return ApiClient.requestApi(
            "friend_request_list", new Function<String, Observable<VeegoProto.GetFriendRequestListResponse>>() {
                @Override
                public Observable<VeegoProto.GetFriendRequestListResponse> apply(String url) throws Exception {
                    MessageNano request = requestBuilder.buildRequest("friend_request_list", requestParams);
                    return ApiRepository.getApi().requestFriendRequestListResponse(url, request);
                }
            });
    }

    /**
     * Makes no server call. It emits the string that requestApi supplies for game_lobby itself,
     * and requireNonNull throws if that string is null.
     */
    public static Observable<String> requestGameLobby() {
        return ApiClient.requestApi(
            "game_lobby", new Function<String, Observable<String>>() {
                @Override
                public Observable<String> apply(String url) {
                    Objects.requireNonNull(url, "item is null");
                    return Observable.just(url);
                }
            });
    }

    /**
     * The string supplied for game_apis is read as a JSON object keyed by game name. Example: for
     * {"a":"x"}, gameName "a" emits "x", while gameName "b" or text that is not JSON emits the
     * empty string, because the JSONException is caught.
     */
    public static Observable<String> requestGameServer(final String gameName) {
        return ApiClient.requestApi(
            "game_apis", new Function<String, Observable<String>>() {
                @Override
                public Observable<String> apply(String url) {
                    String serverUrl = "";
                    try {
                        JSONObject jsonObject = new JSONObject(url);
                        serverUrl = jsonObject.getString(gameName);
                    } catch (JSONException e) {
                    }
                    return Observable.just(serverUrl);
                }
            });
    }

    /**
     * 带强制GameServer版本升级
     */
    public static Observable<String> requestGameServerForceUpdate(final String gameName) {
        // Same parsing as requestGameServer, but the string comes from
        // ApiClient.requestApiForceUpdate instead of requestApi.
        return ApiClient.requestApiForceUpdate(
            "game_apis", new Function<String, Observable<String>>() {
                @Override
                public Observable<String> apply(String url) {
                    String serverUrl = "";
                    try {
                        JSONObject jsonObject = new JSONObject(url);
                        serverUrl = jsonObject.getString(gameName);
                    } catch (JSONException e) {
                    }
                    return Observable.just(serverUrl);
                }
            });
    }

    /**
     * get_game_token with caller params.
     */
    public static Observable<VCProto.GameTokenResponse> requestGameToken(final RequestParams params) {
        return ApiClient.requestApi(
            "get_game_token", new Function<String, Observable<VCProto.GameTokenResponse>>() {
                @Override
                public Observable<VCProto.GameTokenResponse> apply(String url) throws Exception {
                    MessageNano request = requestBuilder.buildRequest("get_game_token", params);
                    return ApiRepository.getApi().requestGameToken(url, request);
                }
            });
    }

    /**
     * The name friend_list is answered by requestAllFriendsList.
     */
    public static Observable<VeegoProto.GetAllFriendsListResponse> requestGetAllFriendsList(final RequestParams params) {
        return ApiClient.requestApi(
            "friend_list", new Function<String, Observable<VeegoProto.GetAllFriendsListResponse>>() {
                @Override
                public Observable<VeegoProto.GetAllFriendsListResponse> apply(String url) throws Exception {
                    MessageNano request = requestBuilder.buildRequest("friend_list", params);
                    return ApiRepository.getApi().requestAllFriendsList(url, request);
                }
            });
    }

    /**
     * friend_jid_list with caller params, answered by requestFriendsJidList.
     */
    public static Observable<VeegoProto.GetFriendsJidListResponse> requestGetFriendsJidList(final RequestParams params) {
        return ApiClient.requestApi(
            "friend_jid_list", new Function<String, Observable<VeegoProto.GetFriendsJidListResponse>>() {
                @Override
                public Observable<VeegoProto.GetFriendsJidListResponse> apply(String url) throws Exception {
                    MessageNano request = requestBuilder.buildRequest("friend_jid_list", params);
                    return ApiRepository.getApi().requestFriendsJidList(url, request);
                }
            });
    }

    public static Observable<VCProto.UserGiftDependencyResponse> requestGiftDependency(final String accountId) {
        RequestParams params = RequestParams.create();
        // The account id travels under the key jid, inside a request named user_device_country.
        params.put("jid", accountId);
        return ApiClient.requestApi(
            "user_device_country", (url) -> {
                MessageNano request = requestBuilder.buildRequest("user_device_country", params);
                return ApiRepository.getApi().requestGiftDependency(url, request);
            });
    }

    /**
     * get_goddess_list with caller params, answered by requestGoddess.
     */
    public static Observable<VeegoProto.GetGoddessResponse> requestGoddessList(final RequestParams params) {
        return ApiClient.requestApi(
            "get_goddess_list", new Function<String, Observable<VeegoProto.GetGoddessResponse>>() {
                @Override
                public Observable<VeegoProto.GetGoddessResponse> apply(String url) throws Exception {
                    MessageNano request = requestBuilder.buildRequest("get_goddess_list", params);
                    return ApiRepository.getApi().requestGoddess(url, request);
                }
            });
    }

    /**
     * iab_verify with caller params.
     */
    public static Observable<VCProto.IABVerifyResponse> requestIabVerify(final RequestParams params) {
        return ApiClient.requestApi("iab_verify", new Function<String, Observable<VCProto.IABVerifyResponse>>() {
            @Override
            public Observable<VCProto.IABVerifyResponse> apply(String url) throws Exception {
                MessageNano request = requestBuilder.buildRequest("iab_verify", params);
                return ApiRepository.getApi().requestIabVerify(url, request);
            }
        });
    }

    /**
     * Returns the Disposable so the caller can end the livetoken request; no lifecycle is passed.
     */
    public static Disposable requestLiveToken(ApiCallback<VeegoProto.LiveTokenResponse> callback) {
        return request(null, "livetoken", RequestParams.create(), callback);
    }

    /**
     * Login stream from caller params. The lifecycle overload at the end of the class builds these
     * params from a LoginRequest.
     */
    public static Observable<VCProto.LoginResponse> requestLogin(final RequestParams loginRequest) {
        return ApiClient.requestApi(
            "login", new Function<String, Observable<VCProto.LoginResponse>>() {
                @Override
                public Observable<VCProto.LoginResponse> apply(String url) throws Exception {
                    final MessageNano messageNano = requestBuilder.buildRequest("login", loginRequest);
                    return ApiRepository.getApi().requestLogin(url, messageNano);
                }
            });
    }

    /**
     * signout through request with null params. The Disposable is not returned.
     */
    public static void requestLogout(LifecycleTransformer lifecycle, ApiCallback<VCProto.LogoutResponse> callback) {
        request(lifecycle, "signout", null, callback);
    }

    /**
     * main_info stream built from null params. The callback form further down uses the same name.
     */
    public static Observable<VCProto.MainInfoResponse> requestMainInfo() {
        return ApiClient.requestApi("main_info", new Function<String, Observable<VCProto.MainInfoResponse>>() {
            @Override
            public Observable<VCProto.MainInfoResponse> apply(String url) throws Exception {
                MessageNano messageNano = requestBuilder.buildRequest("main_info", null);
                return ApiRepository.getApi().requestMainInfo(url, messageNano);
            }
        });
    }

    public static Observable<VCProto.MaintananceStatusResponse> requestMaintenanceStatus() {
        // Sends a maintenance_status body from a new RequestParams that gets no keys here.
        RequestParams params = new RequestParams();
        return ApiClient.requestApi(
            "maintenance_status", (url) -> {
                MessageNano messageNano = requestBuilder.buildRequest("maintenance_status", params);
                return ApiRepository.getApi().requestMaintenanceStatus(url, messageNano);
            });
    }

    /**
     * get_migrate_code with null params. This is a separate name from version_migrate, which
     * requestRealMigrate sends.
     */
    public static Observable<VCProto.GetMigrateCodeResponse> requestMigrate() {
        return ApiClient.requestApi(
            "get_migrate_code", new Function<String, Observable<VCProto.GetMigrateCodeResponse>>() {
                @Override
                public Observable<VCProto.GetMigrateCodeResponse> apply(String url) throws Exception {
                    MessageNano messageNano = requestBuilder.buildRequest("get_migrate_code", null);
                    return ApiRepository.getApi().requestMigrateCode(url, messageNano);
                }
            });
    }

    /**
     * new_user_reward with caller params.
     */
    public static Observable<VCProto.NewUserRewardResponse> requestNewUserReward(final RequestParams params) {
        return ApiClient.requestApi(
            "new_user_reward", new Function<String, Observable<VCProto.NewUserRewardResponse>>() {
                @Override
                public Observable<VCProto.NewUserRewardResponse> apply(String url) throws Exception {
                    MessageNano request = requestBuilder.buildRequest("new_user_reward", params);
                    return ApiRepository.getApi().requestNewUserReward(url, request);
                }
            });
    }

    public static Observable<VeegoProto.GetPaidFriendsListResponse> requestPaidOnlineFriendsList() {
        // Fresh params for paid_friend_list, answered by requestPaidOnlineFriendsListResponse.
        RequestParams params = RequestParams.create();
        return ApiClient.requestApi(
            "paid_friend_list", (url) -> {
                MessageNano request = requestBuilder.buildRequest("paid_friend_list", params);
                return ApiRepository.getApi().requestPaidOnlineFriendsListResponse(url, request);
            });
    }

    /**
     * Combines the UPI result with the installed-app list through InstalledAppsResolver. Both
     * sources emit one item, so the combine fires once. Errors go through ErrorToParamsMapper
     * before PaymentChannelsMapper makes the network call, so a failed combine still tries the
     * request. Work subscribes on the io scheduler, and results are observed on the main thread.
     */
    public static Observable<VCProto.PaymentChannelsV2Response> requestPaymentChannelV2() {
        // The UPI source comes first and the app list second. This order is the order in which the
        // combiner receives the values.
        Observable<Integer> upiObservable = createUpiResolveObservable();
        Observable installAppObservable = createInstallAppObservable();
        InstalledAppsResolver resolver = InstalledAppsResolver.INSTANCE;
        // Same null checks that RxJava's zip makes, needed because ObservableZip is built
        // directly.
        Objects.requireNonNull(upiObservable, "source1 is null");
        Objects.requireNonNull(installAppObservable, "source2 is null");
        // Adapts the two-argument resolver to the array-taking function that ObservableZip
        // expects.
        Function combiner = Functions.toFunction(resolver);
        int bufferSize = Flowable.bufferSize();
        ObservableSource[] sources = {upiObservable, installAppObservable};
        // Flowable.bufferSize defaults to 128. verifyPositive throws IllegalArgumentException for
        // zero or less before the operator is built.
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        // The iterable slot is null because the array is given. With delayError false, the zip
        // ends at the first error, which then goes to ErrorToParamsMapper.
        return new ObservableZip<>(sources, null, combiner, bufferSize, false)
            .onErrorReturn(ErrorToParamsMapper.INSTANCE)
            .flatMap(PaymentChannelsMapper.INSTANCE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * create_order with caller params, answered by requestPaymentOrder.
     */
    public static Observable<VCProto.PaymentOrderResponse> requestPaymentOrder(final RequestParams params) {
        return ApiClient.requestApi(
            "create_order", (url) -> {
                MessageNano request = requestBuilder.buildRequest("create_order", params);
                return ApiRepository.getApi().requestPaymentOrder(url, request);
            });
    }

    /**
     * Waits timeout seconds on RxJava's default computation scheduler, then flatMaps the
     * placeholder item through a ConfirmRequestMapper built from params. Example: timeout 3 starts
     * the confirm work about 3 seconds after subscription, and 0 starts it at once.
     */
    public static Observable<VCProto.PaymentVerifyResponse> requestPaymentVerify(RequestParams params, int timeout) {
        return Observable.just(new Object())
            .delay(timeout, TimeUnit.SECONDS)
            .flatMap(new ConfirmRequestMapper(params));
    }

    public static Observable<VCProto.PayoneerBindResponse> requestPayoneerUrl() {
        return ApiClient.requestApi(
            "bind_payoneer", new Function<String, Observable<VCProto.PayoneerBindResponse>>() {
                @Override
                public Observable<VCProto.PayoneerBindResponse> apply(String url) throws Exception {
                    MessageNano request = requestBuilder.buildRequest("bind_payoneer", null);
                    return ApiRepository.getApi().requestPayoneerUrl(url, request);
                }
            });
    }

    /**
     * phone_binding with caller params.
     */
    public static Observable<VCProto.PhoneBindingResponse> requestPhoneBinding(final RequestParams params) {
        return ApiClient.requestApi(
            "phone_binding", (url) -> {
                MessageNano messageNano = requestBuilder.buildRequest("phone_binding", params);
                return ApiRepository.getApi().requestPhoneBinding(url, messageNano);
            });
    }

    /**
     * get_draw_prize with null params, answered by requestPrize.
     */
    public static Observable<VCProto.DrawPrizeResponse> requestPrize() {
        return ApiClient.requestApi(
            "get_draw_prize", new Function<String, Observable<VCProto.DrawPrizeResponse>>() {
                @Override
                public Observable<VCProto.DrawPrizeResponse> apply(String url) throws Exception {
                    MessageNano request = requestBuilder.buildRequest("get_draw_prize", null);
                    return ApiRepository.getApi().requestPrize(url, request);
                }
            });
    }

    /**
     * rank stream with caller params. requestTopFans sends the same name through request instead.
     */
    public static Observable<VCProto.RankResponse> requestRank(final RequestParams params) {
        return ApiClient.requestApi(
            "rank", new Function<String, Observable<VCProto.RankResponse>>() {
                @Override
                public Observable<VCProto.RankResponse> apply(String url) throws Exception {
                    MessageNano request = requestBuilder.buildRequest("rank", params);
                    return ApiRepository.getApi().requestRank(url, request);
                }
            });
    }

    /**
     * request must not be null. A null userId or password becomes the empty string, while
     * pendingSuffix goes under migrate_code unchanged. The callback then receives the
     * version_migrate outcome.
     */
    public static void requestRealMigrate(LifecycleTransformer lifecycle, LoginRequest request, ApiCallback<VCProto.MigrateResponse> callback) {
        RequestParams params = RequestParams.create();
        String openId = request.userId == null ? "" : request.userId;
        String loginToken = request.password == null ? "" : request.password;
        int loginType = request.loginType;
        params.put("openId", openId);
        params.put("loginToken", loginToken);
        params.put("loginChannel", loginType);
        params.put("migrate_code", request.pendingSuffix);
        request(lifecycle, "version_migrate", params, callback);
    }

    /**
     * Wraps the single key in an array, so infoType has the same int[] shape as in the array
     * overload below. Example: key 5 sends infoType [5].
     */
    public static void requestRecordProfileUpdate(LifecycleTransformer lifecycle, int key,
                                                  ApiCallback<VCProto.ConfirmWorkResponse> callback) {
        RequestParams params = RequestParams.create();
        params.put("infoType", new int[]{key});
        request(lifecycle, "record_profile_update", params, callback);
    }

    /**
     * reward with caller params.
     */
    public static Observable<VCProto.RewardResponse> requestReward(final RequestParams params) {
        return ApiClient.requestApi(
            "reward", new Function<String, Observable<VCProto.RewardResponse>>() {
                @Override
                public Observable<VCProto.RewardResponse> apply(String url) throws Exception {
                    MessageNano request = requestBuilder.buildRequest("reward", params);
                    return ApiRepository.getApi().requestReward(url, request);
                }
            });
    }

    public static Observable<VCProto.RewardSMSAnchorResponse> requestRewardSMSAnchor(final String userJid) {
        RequestParams params = RequestParams.create();
        // userJid is the only key added for reward_sms_anchor.
        params.put("userJid", userJid);
        return ApiClient.requestApi(
            "reward_sms_anchor", new Function<String, Observable<VCProto.RewardSMSAnchorResponse>>() {
                @Override
                public Observable<VCProto.RewardSMSAnchorResponse> apply(String url) throws Exception {
                    MessageNano request = requestBuilder.buildRequest("reward_sms_anchor", params);
                    return ApiRepository.getApi().requestRewardSMSAnchor(url, request);
                }
            });
    }

    public static Observable<VCProto.RewardSMSStatusResponse> requestRewardSMSStatus(final String[] userJids) {
        RequestParams params = RequestParams.create();
        // The whole array goes under userJids in a single request.
        params.put("userJids", userJids);
        return ApiClient.requestApi(
            "reward_sms_status", new Function<String, Observable<VCProto.RewardSMSStatusResponse>>() {
                @Override
                public Observable<VCProto.RewardSMSStatusResponse> apply(String url) throws Exception {
                    MessageNano request = requestBuilder.buildRequest("reward_sms_status", params);
                    return ApiRepository.getApi().requestRewardSMSStatus(url, request);
                }
            });
    }

    /**
     * Sends only anchorJid. The three-argument overload below adds msgType and msgId.
     */
    public static Observable<VCProto.RewardSMSUserResponse> requestRewardSMSUser(final String anchorJid) {
        RequestParams params = RequestParams.create();
        params.put("anchorJid", anchorJid);
        return ApiClient.requestApi(
            "reward_sms_user", new Function<String, Observable<VCProto.RewardSMSUserResponse>>() {
                @Override
                public Observable<VCProto.RewardSMSUserResponse> apply(String url) throws Exception {
                    MessageNano request = requestBuilder.buildRequest("reward_sms_user", params);
                    return ApiRepository.getApi().requestRewardSMSUser(url, request);
                }
            });
    }

    public static void requestTopFans(LifecycleTransformer lifecycle, int range,
                                      ApiCallback<VCProto.RankResponse> callback) {
        // rankType is fixed at 1 and range goes under index. put returns the params, which allows
        // the chain.
        RequestParams params = RequestParams.create().put("rankType", 1).put("index", range);
        request(lifecycle, "rank", params, callback);
    }

    /**
     * translate with caller params.
     */
    public static Observable<VCProto.TranslateResponse> requestTranslate(final RequestParams params) {
        return ApiClient.requestApi(
            "translate", new Function<String, Observable<VCProto.TranslateResponse>>() {
                @Override
                public Observable<VCProto.TranslateResponse> apply(String url) throws Exception {
                    MessageNano request = requestBuilder.buildRequest("translate", params);
                    return ApiRepository.getApi().requestTranslate(url, request);
                }
            });
    }

    /**
     * unit_price with null params.
     */
    public static Observable<VCProto.UnitPriceResponse> requestUnitPrice() {
        return ApiClient.requestApi(
            "unit_price", new Function<String, Observable<VCProto.UnitPriceResponse>>() {
                @Override
                public Observable<VCProto.UnitPriceResponse> apply(String url) throws Exception {
                    MessageNano request = requestBuilder.buildRequest("unit_price", null);
                    return ApiRepository.getApi().requestUnitPrice(url, request);
                }
            });
    }

    /**
     * Sends the model's price, message id, target jid, category and url. There is no lifecycle, so the caller must dispose the returned handle.
     */
    public static Disposable requestUnlockMessage(UnlockMessageModel model,
                                           ApiCallback<VCProto.UnlockPrivateResponse> callback) {
        RequestParams params = RequestParams.create();
        params.put("price", model.price);
        params.put("message_id", model.messageId);
        params.put("targetJid", model.targetJid);
        params.put("category", model.category);
        params.put("url", model.url);
        return request(null, "unlock_private", params, callback);
    }

    /**
     * update_version with null params.
     */
    public static Observable<VCProto.UpdateResponse> requestUpdate() {
        return ApiClient.requestApi(
            "update_version", new Function<String, Observable<VCProto.UpdateResponse>>() {
                @Override
                public Observable<VCProto.UpdateResponse> apply(String url) throws Exception {
                    MessageNano request = requestBuilder.buildRequest("update_version", null);
                    return ApiRepository.getApi().requestUpdate(url, request);
                }
            });
    }

    /**
     * Resolves only the update_goddess_status value through ApiClient.getApiUrlByName and hands
     * that string to the callback. No body is built, and a null callback drops both outcomes.
     */
    public static void requestUpdateAnchorStatusUrl(final ApiCallback<String> callback) {
        ChatHelper.subscribeSimple(ApiClient.getApiUrlByName("update_goddess_status"), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if (callback != null) {
                    callback.onSuccess(s);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (callback != null) {
                    callback.onFail(throwable.getMessage());
                }
            }
        });
    }

    /**
     * The VCard goes under vcard. The stream form requestUpdateVCard further down sends the same
     * params.
     */
    public static void requestUpdateVCard(LifecycleTransformer lifecycle, VCProto.VCard vCard,
                                          ApiCallback<VCProto.UpdateVCardResponse> callback) {
        RequestParams params = RequestParams.create();
        params.put("vcard", vCard);
        request(lifecycle, "update_vcard", params, callback);
    }

    /**
     * Passes the caller's params straight to video_upload_service.
     */
    public static void requestUploadVideo(LifecycleTransformer lifecycle, RequestParams params,
                                          ApiCallback<VCProto.UploadVideoResponse> callback) {
        request(lifecycle, "video_upload_service", params, callback);
    }

    public static Observable<VCProto.UserAutoGreetResponse> requestUserAutoGreet(String language) {
        RequestParams params = RequestParams.create();
        // language is the only key added for user_auto_greet.
        params.put("language", language);
        return ApiClient.requestApi(
            "user_auto_greet", new Function<String, Observable<VCProto.UserAutoGreetResponse>>() {
                @Override
                public Observable<VCProto.UserAutoGreetResponse> apply(String url) throws Exception {
                    MessageNano request = requestBuilder.buildRequest("user_auto_greet", params);
                    return ApiRepository.getApi().requestUserAutoGreet(url, request);
                }
            });
    }

    public static Observable<VeegoProto.GetOnlineStatusResponse> requestUserOnlineStatus(String jid) {
        RequestParams params = RequestParams.create();
        // jid is the only key added for user_online_status.
        params.put("jid", jid);
        return ApiClient.requestApi(
            "user_online_status", new Function<String, Observable<VeegoProto.GetOnlineStatusResponse>>() {
                @Override
                public Observable<VeegoProto.GetOnlineStatusResponse> apply(String url) throws Exception {
                    MessageNano request = requestBuilder.buildRequest("user_online_status", params);
                    return ApiRepository.getApi().requestUserOnlineStatus(url, request);
                }
            });
    }

    /**
     * userId and password are sent as given, null included, to usr_pwd_login.
     */
    public static void requestUserPwdLogin(LifecycleTransformer lifecycle, String userId, String password,
                                           ApiCallback<VCProto.UserPwdLoginResponse> callback) {
        RequestParams params = RequestParams.create();
        params.put("userId", userId);
        params.put("password", password);
        request(lifecycle, "usr_pwd_login", params, callback);
    }

    /**
     * get_vcard through request with null params.
     */
    public static void requestVCard(LifecycleTransformer lifecycle,
                                    ApiCallback<VCProto.VCardResponse> callback) {
        request(lifecycle, "get_vcard", null, callback);
    }

    public static Observable<VeegoProto.VeegoInfoResponse> requestVeegoInfo() {
        return ApiClient.requestApi(
            "veegoInfo", new Function<String, Observable<VeegoProto.VeegoInfoResponse>>() {
                @Override
                public Observable<VeegoProto.VeegoInfoResponse> apply(String url) throws Exception {
                    MessageNano request = requestBuilder.buildRequest("veegoInfo", null);
                    return ApiRepository.getApi().requestVeegoInfo(url, request);
                }
            });
    }

    /**
     * vpb_deal with caller params.
     */
    public static Observable<VCProto.VPBDealResponse> requestVpbDeal(final RequestParams params) {
        return ApiClient.requestApi(
            "vpb_deal", new Function<String, Observable<VCProto.VPBDealResponse>>() {
                @Override
                public Observable<VCProto.VPBDealResponse> apply(String url) throws Exception {
                    MessageNano request = requestBuilder.buildRequest("vpb_deal", params);
                    return ApiRepository.getApi().requestVpbDeal(url, request);
                }
            });
    }

    /**
     * Unlike the callback methods, this one hands the response to a plain Consumer through
     * ChatHelper.subscribeWithConsumer, so the status check in request does not apply.
     */
    public static void requestWorkInfo(LifecycleTransformer<VCProto.CheckWorkInfoResponse> lifecycle, String targetJid,
                                       Consumer<VCProto.CheckWorkInfoResponse> consumer) {
        RequestParams params = RequestParams.create();
        params.put("targetJid", targetJid);

        Observable<VCProto.CheckWorkInfoResponse> observable = ApiClient.requestApi(
            "check_work_info", new Function<String, Observable<VCProto.CheckWorkInfoResponse>>() {
                @Override
                public Observable<VCProto.CheckWorkInfoResponse> apply(String url) throws Exception {
                    MessageNano request = requestBuilder.buildRequest("check_work_info", params);
                    return ApiRepository.getApi().requestWorkInfo(url, request);
                }
            });

        ChatHelper.subscribeWithConsumer(observable, lifecycle, consumer);
    }

    /**
     * friend_dismiss with caller params, answered by unFriendRelative.
     */
    public static Observable<VeegoProto.UnFriendResponse> unFriendRequest(final RequestParams params) {
        return ApiClient.requestApi(
            "friend_dismiss", new Function<String, Observable<VeegoProto.UnFriendResponse>>() {
                @Override
                public Observable<VeegoProto.UnFriendResponse> apply(String url) throws Exception {
                    MessageNano request = requestBuilder.buildRequest("friend_dismiss", params);
                    return ApiRepository.getApi().unFriendRelative(url, request);
                }
            });
    }

    /**
     * Callback form of account_info. It succeeds only when status reads 1, as checked in request.
     */
    public static void requestAccountService(LifecycleTransformer lifecycle, RequestParams params,
                                             ApiCallback<VCProto.AccountServiceResponse> callback) {
        request(lifecycle, "account_info", params, callback);
    }

    /**
     * Unlike requestRealMigrate, userId and password are sent as given, null included, and vcToken
     * goes under jid.
     */
    public static void requestLogin(LifecycleTransformer lifecycle, LoginRequest loginRequest, ApiCallback<VCProto.LoginResponse> callback) {
        RequestParams params = RequestParams.create();
        params.put("openId", loginRequest.userId);
        params.put("loginToken", loginRequest.password);
        params.put("loginChannel", loginRequest.loginType);
        params.put("jid", loginRequest.vcToken);
        request(lifecycle, "login", params, callback);
    }

    /**
     * Callback form of main_info with null params.
     */
    public static void requestMainInfo(LifecycleTransformer lifecycle,
                                       ApiCallback<VCProto.MainInfoResponse> callback) {
        request(lifecycle, "main_info", null, callback);
    }

    /**
     * Stream form of get_vcard, with null params.
     */
    public static Observable<VCProto.VCardResponse> requestVCard() {
        return ApiClient.requestApi(
            "get_vcard", new Function<String, Observable<VCProto.VCardResponse>>() {
                @Override
                public Observable<VCProto.VCardResponse> apply(String url) throws Exception {
                    MessageNano messageNano = requestBuilder.buildRequest("get_vcard", null);
                    return ApiRepository.getApi().requestVCard(url, messageNano);
                }
            });
    }

    public static Observable<VeegoProto.LiveTokenResponse> requestLiveToken() {
        // Fresh params for the livetoken stream. The callback form above also creates its own.
        final RequestParams params = RequestParams.create();
        return ApiClient.requestApi(
            "livetoken", new Function<String, Observable<VeegoProto.LiveTokenResponse>>() {
                @Override
                public Observable<VeegoProto.LiveTokenResponse> apply(String url) throws Exception {
                    MessageNano messageNano = requestBuilder.buildRequest("livetoken", params);
                    return ApiRepository.getApi().requestLiveToken(url, messageNano);
                }
            });
    }

    /**
     * Sends the caller's array under infoType. The single-key overload above wraps one value into
     * this same shape.
     */
    public static void requestRecordProfileUpdate(
        LifecycleTransformer lifecycle,
        int[] key,
        ApiCallback<VCProto.ConfirmWorkResponse> callback) {
        RequestParams params = RequestParams.create();
        params.put("infoType", key);
        request(lifecycle, "record_profile_update", params, callback);
    }

    /**
     * Extends the one-argument overload with msgType and msgId in the same reward_sms_user
     * request.
     */
    public static Observable<VCProto.RewardSMSUserResponse> requestRewardSMSUser(
        String anchorJid,
        int msgType,
        String msgId) {
        final RequestParams params = RequestParams.create();
        params.put("anchorJid", anchorJid);
        params.put("msgType", msgType);
        params.put("msgId", msgId);
        return ApiClient.requestApi(
            "reward_sms_user", new Function<String, Observable<VCProto.RewardSMSUserResponse>>() {
                @Override
                public Observable<VCProto.RewardSMSUserResponse> apply(String url) throws Exception {
                    MessageNano request = requestBuilder.buildRequest("reward_sms_user", params);
                    return ApiRepository.getApi().requestRewardSMSUser(url, request);
                }
            });
    }

    /**
     * Stream form of update_vcard, with the VCard under vcard.
     */
    public static Observable<VCProto.UpdateVCardResponse> requestUpdateVCard(
        final VCProto.VCard vCard) {
        final RequestParams params = RequestParams.create();
        params.put("vcard", vCard);
        return ApiClient.requestApi(
            "update_vcard", new Function<String, Observable<VCProto.UpdateVCardResponse>>() {
                @Override
                public Observable<VCProto.UpdateVCardResponse> apply(String url) throws Exception {
                    final MessageNano messageNano = requestBuilder.buildRequest("update_vcard", params);
                    return ApiRepository.getApi().requestUpdateVCard(url, messageNano);
                }
            });
    }

    /**
     * Immediate confirm request with no delay. The two-argument overload waits first.
     */
    public static Observable<VCProto.PaymentVerifyResponse> requestPaymentVerify(final RequestParams params) {
        return ApiClient.requestApi(
            "confirm", (url) -> {
                MessageNano request = requestBuilder.buildRequest("confirm", params);
                return ApiRepository.getApi().requestPaymentVerify(url, request);
            });
    }

    /**
     * Builds the same four login params as the callback overload and binds the stream to lifecycle
     * through compose. Unlike that overload, no status check runs.
     */
    public static Observable<VCProto.LoginResponse> requestLogin(LifecycleTransformer lifecycle, LoginRequest loginRequest) {
        RequestParams params = RequestParams.create();
        params.put("openId", loginRequest.userId);
        params.put("loginToken", loginRequest.password);
        params.put("loginChannel", loginRequest.loginType);
        params.put("jid", loginRequest.vcToken);
        return requestLogin(params).compose(lifecycle);
    }
}
