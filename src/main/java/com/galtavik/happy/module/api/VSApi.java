/*
 * Retrofit service interface in which every method is a POST with no fixed path. Each method takes
 * its endpoint through @Url and a protobuf nano message as the body, and returns an RxJava
 * Observable of one typed response. Serialization is left to the converter factories on the
 * Retrofit instance: ProtoConverterFactory takes both the MessageNano body and every response
 * type, which come from the VCProto and VeegoProto message packages.
 */
package com.galtavik.happy.module.api;

import com.google.protobuf.nano.MessageNano;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface VSApi {

    public static final String BASE_URL = "https://api-server.example/";

    @POST
    Observable<VCProto.VCardResponse> requestVCard(@Url String url, @Body MessageNano body);

    /**
     * The body is declared as MessageNano itself, so any message subclass can be passed in, and
     * ProtoConverterFactory accepts it because it only checks assignability to MessageNano.
     */
    @POST
    Observable<VCProto.UserPwdLoginResponse> requestUserPwdLogin(@Url String url, @Body MessageNano body);

    @POST
    Observable<VCProto.DrawPrizeResponse> requestPrize(@Url String url, @Body MessageNano body);

    @POST
    Observable<VCProto.UnlockPrivateResponse> requestUnlockMessage(@Url String url, @Body MessageNano body);

    @POST
    Observable<VCProto.PaymentChannelsV2Response> requestPaymentChannel(@Url String url, @Body MessageNano body);

    @POST
    Observable<VCProto.TranslateResponse> requestTranslate(@Url String url, @Body MessageNano body);

    @POST
    Observable<VCProto.UploadVideoResponse> requestUploadVideo(@Url String url, @Body MessageNano body);

    @POST
    Observable<VCProto.UserAutoGreetResponse> requestUserAutoGreet(@Url String url, @Body MessageNano body);

    /**
     * From here some responses come from VeegoProto instead of VCProto; the same converter handles
     * both, since only the MessageNano supertype is checked.
     */
    @POST
    Observable<VeegoProto.GetAllFriendsListResponse> requestAllFriendsList(@Url String url, @Body MessageNano body);

    @POST
    Observable<VeegoProto.GetAllFriendRelativeResponse> requestFriendsRelative(@Url String url, @Body MessageNano body);

    @POST
    Observable<VeegoProto.GetFriendsJidListResponse> requestFriendsJidList(@Url String url, @Body MessageNano body);

    /**
     * The declared response class is what the response converter decodes into, so this return type
     * has to match the message the endpoint actually sends.
     */
    @POST
    Observable<VeegoProto.GetPaidFriendsListResponse> requestPaidOnlineFriendsListResponse(@Url String url,
                                                                                           @Body MessageNano body);

    @POST
    Observable<VCProto.ActivityResponse> requestActivity(@Url String url, @Body MessageNano body);

    @POST
    Observable<VCProto.PhoneBindingResponse> requestPhoneBinding(@Url String url, @Body MessageNano body);

    @POST
    Observable<VCProto.MigrateResponse> requestMigrate(@Url String url, @Body MessageNano body);

    @POST
    Observable<VCProto.LoginResponse> requestLogin(@Url String url, @Body MessageNano body);

    @POST
    Observable<VCProto.LogoutResponse> requestLogout(@Url String url, @Body MessageNano body);

    @POST
    Observable<VCProto.ConfirmWorkResponse> requestConfirmWork(@Url String url, @Body MessageNano body);

    @POST
    Observable<VCProto.VPBDealResponse> requestVpbDeal(@Url String url, @Body MessageNano body);

    @POST
    Observable<VCProto.DrawActivityResponse> requestDrawActivity(@Url String url, @Body MessageNano body);

    @POST
    Observable<VeegoProto.FriendRequestResponse> requestFriendRequest(@Url String url, @Body MessageNano body);

    @POST
    Observable<VeegoProto.LiveTokenResponse> requestLiveToken(@Url String url, @Body MessageNano body);

    @POST
    Observable<VeegoProto.FriendRelativeResponse> requestFriendRelative(@Url String url, @Body MessageNano body);

    @POST
    Observable<VeegoProto.UnFriendResponse> unFriendRelative(@Url String url, @Body MessageNano body);

    @POST
    Observable<VeegoProto.GetGoddessResponse> requestGoddess(@Url String url, @Body MessageNano body);

    @POST
    Observable<VeegoProto.GetFriendRequestListResponse> requestFriendRequestListResponse(@Url String url, @Body MessageNano body);

    @POST
    Observable<VCProto.CheckWorkInfoResponse> requestWorkInfo(@Url String url, @Body MessageNano body);

    /**
     * With the RxJava call adapter, calling the method sends nothing: the request goes out on
     * subscribe, and each new subscription issues a fresh request.
     */
    @POST
    Observable<VCProto.MaintananceStatusResponse> requestMaintenanceStatus(@Url String url, @Body MessageNano body);

    @POST
    Observable<VCProto.CheckRegisterResponse> requestCheckRequester(@Url String url, @Body MessageNano body);

    @POST
    Observable<VCProto.DeductionResponse> requestDeduction(@Url String url, @Body MessageNano body);

    @POST
    Observable<VCProto.GetMigrateCodeResponse> requestMigrateCode(@Url String url, @Body MessageNano body);

    @POST
    Observable<VCProto.AnchorListMatchResponse> requestAnchorMatch(@Url String url, @Body MessageNano body);

    @POST
    Observable<VCProto.AnchorListNewResponse> requestAnchorListNew(@Url String url, @Body MessageNano body);

    @POST
    Observable<VCProto.AnchorListHotResponse> requestAnchorListHot(@Url String url, @Body MessageNano body);

    @POST
    Observable<VCProto.AccountServiceResponse> requestAccountService(@Url String url, @Body MessageNano body);

    @POST
    Observable<VCProto.UserGiftDependencyResponse> requestGiftDependency(@Url String url, @Body MessageNano body);

    @POST
    Observable<VCProto.UnitPriceResponse> requestUnitPrice(@Url String url, @Body MessageNano body);

    @POST
    Observable<VCProto.UpdateVCardResponse> requestUpdateVCard(@Url String url, @Body MessageNano body);

    @POST
    Observable<VCProto.UpdateResponse> requestUpdate(@Url String url, @Body MessageNano body);

    @POST
    Observable<VCProto.MainInfoResponse> requestMainInfo(@Url String url, @Body MessageNano body);

    @POST
    Observable<VCProto.RankResponse> requestRank(@Url String url, @Body MessageNano body);

    /**
     * With a plain Observable of the body type, a non-2xx HTTP status is delivered to onError
     * rather than as a value, so subscribers need an error handler.
     */
    @POST
    Observable<VCProto.PaymentVerifyResponse> requestPaymentVerify(@Url String url, @Body MessageNano body);

    @POST
    Observable<VCProto.PaymentOrderResponse> requestPaymentOrder(@Url String url, @Body MessageNano body);

    @POST
    Observable<VCProto.NewUserRewardResponse> requestNewUserReward(@Url String url, @Body MessageNano body);

    @POST
    Observable<VCProto.RewardSMSAnchorResponse> requestRewardSMSAnchor(@Url String url, @Body MessageNano body);

    @POST
    Observable<VCProto.RewardSMSUserResponse> requestRewardSMSUser(@Url String url, @Body MessageNano body);

    @POST
    Observable<VCProto.RewardSMSStatusResponse> requestRewardSMSStatus(@Url String url, @Body MessageNano body);

    /**
     * Returning Observable at all depends on an RxJava call adapter factory being registered on
     * the Retrofit instance; without it, creating the service fails.
     */
    @POST
    Observable<VeegoProto.VeegoInfoResponse> requestVeegoInfo(@Url String url, @Body MessageNano body);

    @POST
    Observable<VCProto.RecordModificationTimeResponse> requestRecordProfileUpdate(@Url String url, @Body MessageNano body);

    @POST
    Observable<VCProto.RewardResponse> requestReward(@Url String url, @Body MessageNano body);

    @POST
    Observable<VCProto.RechargePrizeResponse> requestRechargePrize(@Url String url, @Body MessageNano body);

    @POST
    Observable<VCProto.IABVerifyResponse> requestIabVerify(@Url String url, @Body MessageNano body);

    @POST
    Observable<VCProto.PayoneerBindResponse> requestPayoneerUrl(@Url String url, @Body MessageNano body);

    @POST
    Observable<VeegoProto.GetOnlineStatusResponse> requestUserOnlineStatus(@Url String url, @Body MessageNano body);

    @POST
    Observable<VeegoProto.HandleFriendResponse> handleFriendRequest(@Url String url, @Body MessageNano body);

    @POST
    Observable<VeegoProto.ChangeGoddessVideoChatPriceResponse> requestChangeGoddessVideoChatPrice(@Url String url,
                                                                                                 @Body MessageNano body);

    @POST
    Observable<VCProto.GameTokenResponse> requestGameToken(@Url String url, @Body MessageNano body);


}
