package com.galtavik.happy.module.api;

import com.google.protobuf.nano.MessageNano;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;

import i.b.p_2;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface VSApi {

    public static final String BASE_URL = "https://api-server.example/";

    /**
     * Each method posts a protobuf request to the given url and parses the reply as the declared
     * response type, which must match what that endpoint returns or decoding fails.
     */
    @POST
    p_2<VCProto.VCardResponse> requestVCard(@Url String url, @Body MessageNano body);

    @POST
    p_2<VCProto.UserPwdLoginResponse> requestUserPwdLogin(@Url String url, @Body MessageNano body);

    @POST
    p_2<VCProto.DrawPrizeResponse> requestPrize(@Url String url, @Body MessageNano body);

    @POST
    p_2<VCProto.UnlockPrivateResponse> requestUnlockMessage(@Url String url, @Body MessageNano body);

    @POST
    p_2<VCProto.PaymentChannelsV2Response> requestPaymentChannel(@Url String url, @Body MessageNano body);

    @POST
    p_2<VCProto.TranslateResponse> requestTranslate(@Url String url, @Body MessageNano body);

    @POST
    p_2<VCProto.UploadVideoResponse> requestUploadVideo(@Url String url, @Body MessageNano body);

    @POST
    p_2<VCProto.UserAutoGreetResponse> requestUserAutoGreet(@Url String url, @Body MessageNano body);

    /**
     * Friends, live token and goddess calls use VeegoProto types, the rest VCProto; a response
     * type from the wrong family will not decode correctly.
     */
    @POST
    p_2<VeegoProto.GetAllFriendsListResponse> requestAllFriendsList(@Url String url, @Body MessageNano body);

    @POST
    p_2<VeegoProto.GetAllFriendRelativeResponse> requestFriendsRelative(@Url String url, @Body MessageNano body);

    @POST
    p_2<VeegoProto.GetFriendsJidListResponse> requestFriendsJidList(@Url String url, @Body MessageNano body);

    /**
     * Paid online friends list; the response type must stay GetPaidFriendsListResponse for this
     * endpoint.
     */
    @POST
    p_2<VeegoProto.GetPaidFriendsListResponse> requestPaidOnlineFriendsListResponse(@Url String url,
                                                                                           @Body MessageNano body);

    @POST
    p_2<VCProto.ActivityResponse> requestActivity(@Url String url, @Body MessageNano body);

    @POST
    p_2<VCProto.PhoneBindingResponse> requestPhoneBinding(@Url String url, @Body MessageNano body);

    @POST
    p_2<VCProto.MigrateResponse> requestMigrate(@Url String url, @Body MessageNano body);

    @POST
    p_2<VCProto.LoginResponse> requestLogin(@Url String url, @Body MessageNano body);

    @POST
    p_2<VCProto.LogoutResponse> requestLogout(@Url String url, @Body MessageNano body);

    @POST
    p_2<VCProto.ConfirmWorkResponse> requestConfirmWork(@Url String url, @Body MessageNano body);

    @POST
    p_2<VCProto.VPBDealResponse> requestVpbDeal(@Url String url, @Body MessageNano body);

    @POST
    p_2<VCProto.DrawActivityResponse> requestDrawActivity(@Url String url, @Body MessageNano body);

    @POST
    p_2<VeegoProto.FriendRequestResponse> requestFriendRequest(@Url String url, @Body MessageNano body);

    @POST
    p_2<VeegoProto.LiveTokenResponse> requestLiveToken(@Url String url, @Body MessageNano body);

    @POST
    p_2<VeegoProto.FriendRelativeResponse> requestFriendRelative(@Url String url, @Body MessageNano body);

    @POST
    p_2<VeegoProto.UnFriendResponse> unFriendRelative(@Url String url, @Body MessageNano body);

    @POST
    p_2<VeegoProto.GetGoddessResponse> requestGoddess(@Url String url, @Body MessageNano body);

    @POST
    p_2<VeegoProto.GetFriendRequestListResponse> requestFriendRequestListResponse(@Url String url, @Body MessageNano body);

    @POST
    p_2<VCProto.CheckWorkInfoResponse> requestWorkInfo(@Url String url, @Body MessageNano body);

    @POST
    p_2<VCProto.MaintananceStatusResponse> requestMaintenanceStatus(@Url String url, @Body MessageNano body);

    @POST
    p_2<VCProto.CheckRegisterResponse> requestCheckRequester(@Url String url, @Body MessageNano body);

    @POST
    p_2<VCProto.DeductionResponse> requestDeduction(@Url String url, @Body MessageNano body);

    @POST
    p_2<VCProto.GetMigrateCodeResponse> requestMigrateCode(@Url String url, @Body MessageNano body);

    @POST
    p_2<VCProto.AnchorListMatchResponse> requestAnchorMatch(@Url String url, @Body MessageNano body);

    @POST
    p_2<VCProto.AnchorListNewResponse> requestAnchorListNew(@Url String url, @Body MessageNano body);

    @POST
    p_2<VCProto.AnchorListHotResponse> requestAnchorListHot(@Url String url, @Body MessageNano body);

    @POST
    p_2<VCProto.AccountServiceResponse> requestAccountService(@Url String url, @Body MessageNano body);

    @POST
    p_2<VCProto.UserGiftDependencyResponse> requestGiftDependency(@Url String url, @Body MessageNano body);

    @POST
    p_2<VCProto.UnitPriceResponse> requestUnitPrice(@Url String url, @Body MessageNano body);

    @POST
    p_2<VCProto.UpdateVCardResponse> requestUpdateVCard(@Url String url, @Body MessageNano body);

    @POST
    p_2<VCProto.UpdateResponse> requestUpdate(@Url String url, @Body MessageNano body);

    @POST
    p_2<VCProto.MainInfoResponse> requestMainInfo(@Url String url, @Body MessageNano body);

    @POST
    p_2<VCProto.RankResponse> requestRank(@Url String url, @Body MessageNano body);

    @POST
    p_2<VCProto.PaymentVerifyResponse> requestPaymentVerify(@Url String url, @Body MessageNano body);

    @POST
    p_2<VCProto.PaymentOrderResponse> requestPaymentOrder(@Url String url, @Body MessageNano body);

    @POST
    p_2<VCProto.NewUserRewardResponse> requestNewUserReward(@Url String url, @Body MessageNano body);

    @POST
    p_2<VCProto.RewardSMSAnchorResponse> requestRewardSMSAnchor(@Url String url, @Body MessageNano body);

    @POST
    p_2<VCProto.RewardSMSUserResponse> requestRewardSMSUser(@Url String url, @Body MessageNano body);

    @POST
    p_2<VCProto.RewardSMSStatusResponse> requestRewardSMSStatus(@Url String url, @Body MessageNano body);

    @POST
    p_2<VeegoProto.VeegoInfoResponse> requestVeegoInfo(@Url String url, @Body MessageNano body);

    @POST
    p_2<VCProto.RecordModificationTimeResponse> requestRecordProfileUpdate(@Url String url, @Body MessageNano body);

    @POST
    p_2<VCProto.RewardResponse> requestReward(@Url String url, @Body MessageNano body);

    @POST
    p_2<VCProto.RechargePrizeResponse> requestRechargePrize(@Url String url, @Body MessageNano body);

    @POST
    p_2<VCProto.IABVerifyResponse> requestIabVerify(@Url String url, @Body MessageNano body);

    @POST
    p_2<VCProto.PayoneerBindResponse> requestPayoneerUrl(@Url String url, @Body MessageNano body);

    @POST
    p_2<VeegoProto.GetOnlineStatusResponse> requestUserOnlineStatus(@Url String url, @Body MessageNano body);

    @POST
    p_2<VeegoProto.HandleFriendResponse> handleFriendRequest(@Url String url, @Body MessageNano body);

    /**
     * Price changes for a goddess video chat reply with ChangeGoddessVideoChatPriceResponse.
     */
    @POST
    p_2<VeegoProto.ChangeGoddessVideoChatPriceResponse> requestChangeGoddessVideoChatPrice(@Url String url,
                                                                                                 @Body MessageNano body);

    @POST
    p_2<VCProto.GameTokenResponse> requestGameToken(@Url String url, @Body MessageNano body);


}
