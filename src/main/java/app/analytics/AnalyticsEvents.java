/*
 * Builds flat string maps for named analytics events and hands them to a shared Analytics tracker,
 * created lazily by getEventManager. A typical log method starts from createCommonParams, which
 * writes channel, version, paid state and user jid. It then adds its own fields and calls
 * sendEvent, which sets user_jid to the current jid last and tracks the map. Because later puts
 * replace earlier ones, event fields override common ones on a shared key. Many methods pick
 * between two event names by whether the current user is an anchor, and derive friend state and
 * type from UIHelper. Payment helpers flatten a Bundle with bundleToParams, purchase value
 * reporting is gated by server main info and a saved flag, and attribution data and a device
 * bucket are kept in app config.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.billingclient.api.Purchase;

import app.billing.gems.AccountManager;
import app.billing.gems.SessionManager;
import app.billing.restore.model.Result;
import app.chat.AnchorStatusManager;
import app.chat.message.model.MediaMessage;
import app.chat.message.model.TranslatableMediaMessage;
import app.chat.model3.PresenceState;
import app.config.AppConfig;
import app.payment.PaymentIntentUtils;
import app.util2.AppUtils;

import co.weldania.xmpp.webrtc.xmpp.Call;

import com.google.gson.JsonArray;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.model.SkuItem;
import com.galtavik.happy.module.chat.model.UnlockMessageModel;
import com.galtavik.happy.utility.UIHelper;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * This class is used to manage analytics events.
 */

public class AnalyticsEvents {
    /**
     * Holds the attribution keys in prefixed form, each passed through prefixAfKey when the class
     * loads. For example "campaign_id" is stored as "af_campaign_id", while "af_status" already
     * starts with the prefix and is stored unchanged. The set is filled by the instance
     * initializer of an anonymous HashSet subclass.
     */
    public static Set<String> attributionKeys = new HashSet<String>() {{
        add(AnalyticsEvents.prefixAfKey("campaign_id"));
        add(AnalyticsEvents.prefixAfKey("agency"));
        add(AnalyticsEvents.prefixAfKey("adgroup"));
        add(AnalyticsEvents.prefixAfKey("adset_id"));
        add(AnalyticsEvents.prefixAfKey("adgroup_id"));
        add(AnalyticsEvents.prefixAfKey("install_time"));
        add(AnalyticsEvents.prefixAfKey("asset"));
        add(AnalyticsEvents.prefixAfKey("media_source"));
        add(AnalyticsEvents.prefixAfKey("campaign"));
        add(AnalyticsEvents.prefixAfKey("af_status"));
    }};

    /**
     * Reports whether the event's sku appears in the purchase block list carried by the server
     * main info. It returns false when the main info, its list or the sku is missing, so callers
     * treat those cases as not blocked.
     */
    public static boolean isBlacklistedPurchase(Map<String, String> eventValue, VCProto.MainInfoResponse mainInfo) {
        // String.valueOf turns a missing "sku" entry into the four-letter text "null", which is
        // not empty, so the scan below still runs. Only a null map gives a null sku here.
        String skuValue = eventValue == null ? null : String.valueOf(eventValue.get("sku"));
        if (mainInfo != null && mainInfo.logPurchaseBlackList != null && !TextUtils.isEmpty(skuValue)) {
            // Linear scan with TextUtils.equals, which is case-sensitive and accepts nulls; the
            // first match ends the search.
            for (String blackSku : mainInfo.logPurchaseBlackList) {
                if (TextUtils.equals(blackSku, skuValue)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Flattens the payment fields of a Bundle into a fresh map, writing the same eight keys for
     * any non-null bundle. A key the bundle lacks is stored with a null value. A null bundle
     * yields an empty map, so callers can putAll the result without a check.
     */
    public static Map<String, String> bundleToParams(Bundle bundle) {
        androidx.collection.ArrayMap<String, String> result = new androidx.collection.ArrayMap<>();
        if (bundle != null) {
            // The bundle's package_name is copied twice: under bundle_id here and under
            // package_name at the end.
            result.put("bundle_id", bundle.getString("package_name"));
            result.put("channel_name", bundle.getString("channel_name"));
            result.put("channel_type", bundle.getString("channel_type"));
            result.put("orderId", bundle.getString("orderId"));
            result.put("sku", bundle.getString("sku"));
            result.put("source", bundle.getString("source"));
            result.put("root", bundle.getString("root"));
            result.put("package_name", bundle.getString("package_name"));
        }
        return result;
    }

    /**
     * Records the end of a call with its status, whether video was connected, jitter figures,
     * anchor presence and call sid.
     */
    public static void logExitCall(String source, String callSid, String status, boolean connected, Map<String, String> jitterMap, String root, PresenceState anchorIsIdle, long videoReceiveBitrate, long videoSendBitrate) {
        Map<String, String> values = createCommonParams();
        values.put("source", source);
        values.put("status", status);
        values.put("is_video_connected", String.valueOf(connected));
        // Jitter entries are merged after source, status and is_video_connected, so a jitter key
        // with one of those names replaces that value. root, anchor_status and call_sid are put
        // afterwards and cannot be replaced this way.
        if (jitterMap != null) {
            values.putAll(jitterMap);
        }
        values.put("root", root);
        // anchorStatusText sends "unknown" for a null presence instead of a null value.
        values.put("anchor_status", anchorStatusText(anchorIsIdle));
        values.put("call_sid", callSid);
        // Both bitrates are reported only when UIHelper marks the current user's own jid as an
        // anchor; events from other users omit the two keys.
        if (UIHelper.isAnchor(SessionManager.getCurrentJid())) {
            values.put("bitrate_receive", String.valueOf(videoReceiveBitrate));
            values.put("bitrate_send", String.valueOf(videoSendBitrate));
        }
        sendEvent("event_exit_call", values);
    }

    /**
     * Records a binding outcome. The boolean becomes "Success" or "Failure", and the reason is
     * stored in both cases.
     */
    public static void logBindingResult(String bindSource, boolean result, String reason) {
        Map<String, String> values = createCommonParams();
        values.put("user_jid", SessionManager.getCurrentJid());
        values.put("source", bindSource);
        values.put("reason", reason);
        values.put("result", result ? "Success" : "Failure");
        sendEvent("event_binging_result", values);
    }

    /**
     * Records a tap on binding, with the current user's jid and where the tap started.
     */
    public static void logClickBinding(String bindSource) {
        Map<String, String> values = createCommonParams();
        String jid = SessionManager.getCurrentJid();
        values.put("user_jid", jid);
        values.put("source", bindSource);
        sendEvent("event_click_binding", values);
    }

    /**
     * Records a saved profile edit from the profile's fields. A null profile logs nothing at all.
     */
    public static void logEditInformationSave(UserProfile userProfile) {
        if (userProfile == null)
            return;

        Map<String, String> values = createCommonParams();
        values.put("result", "Success");

        // Gender code 1 maps to "M" and 2 to "F". Any other value, such as 0, is sent as "?".
        String sex = "?";
        if (userProfile.getGender() == 1) {
            sex = "M";
        } else if (userProfile.getGender() == 2) {
            sex = "F";
        }

        // An unset birthday is sent as an empty string rather than null; a set one uses the
        // birthday object's own formatting.
        String birthday = "";
        if (userProfile.getBirthday() != null) {
            birthday = userProfile.getBirthday().toFormatedString();
        }

        values.put("portrait", userProfile.getAvatarUrl());
        values.put("name", userProfile.getName());
        values.put("gender", sex);
        values.put("birthday", birthday);
        values.put("about_me", userProfile.getAbout());
        values.put("talent", userProfile.getTalent());
        values.put("country", userProfile.getCountryCode());
        values.put("welcome", userProfile.getWelcome());

        sendEvent("event_edit_information_save", values);
    }

    /**
     * Shares its event name with logEditInformationSave; only the result field ("Failure" here)
     * tells the two apart.
     */
    public static void logEditInformationFailure(String reason) {
        Map<String, String> values = createCommonParams();
        values.put("result", "Failure");
        values.put("reason", reason);

        sendEvent("event_edit_information_save", values);
    }

    /**
     * Records a click to send a gift message. friend_type is filled only for friends: "goddess"
     * when UIHelper treats the target as an anchor, "user" otherwise. Non-friends get an empty
     * string, while friend_state is always "friend" or "noFriend".
     */
    public static void logSendGiftMessageClick(String targetJid, String phoneSource, String matchType, String giftId, long price, String giftName) {
        Map<String, String> values = createCommonParams();
        values.put("target_jid", targetJid);
        values.put("phone_source", phoneSource);
        values.put("match_type", matchType);
        if (UIHelper.isFriend(targetJid)) {
            final String friendType = UIHelper.isAnchor(targetJid) ? "goddess" : "user";
            values.put("friend_type", friendType);
        } else {
            values.put("friend_type", "");
        }
        String friendState = UIHelper.isFriend(targetJid) ? "friend" : "noFriend";
        values.put("friend_state", friendState);

        values.put("gift_id", giftId);
        values.put("price", String.valueOf(price));
        values.put("gift_name", giftName);

        sendEvent("event_send_gift_message_click", values);
    }

    /**
     * gift_id is left out when no gift id is given, rather than stored as null.
     */
    public static void logChatroomShowRecharge(String giftId, String source) {
        Map<String, String> values = createCommonParams();
        values.put("source", source);
        if (giftId != null) {
            values.put("gift_id", giftId);
        }
        sendEvent("event_chatroom_show_recharge", values);
    }

    public static void logVideoBlurStatus(String jid, boolean blurStatus) {
        Map<String, String> values = createCommonParams();
        values.put("star_jid", jid);
        values.put("blur_status", String.valueOf(blurStatus));
        sendEvent("event_video_blur_status", values);
    }

    /**
     * Logs a caller-named event for a sku. currentItem is dereferenced without a check, so it must
     * be non-null.
     */
    public static void logSkuEvent(String event, String source, SkuItem currentItem) {
        Map<String, String> values = createCommonParams();
        values.put("source", source);
        values.put("sku", currentItem.getProductId());
        sendEvent(event, values);
    }

    /**
     * Generic helper for any event that carries only a source besides the common params.
     */
    public static void logSourcedEvent(String event, String source) {
        Map<String, String> values = createCommonParams();
        values.put("source", source);
        sendEvent(event, values);
    }

    /**
     * Like logSourcedEvent, but also records the target and whether UIHelper treats that target as
     * an anchor.
     */
    public static void logSourcedTargetEvent(String event, String targetJid, String source) {
        Map<String, String> values = createCommonParams();
        values.put("source", source);
        values.put("target_jid", targetJid);
        values.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        sendEvent(event, values);
    }

    /**
     * Records the outcome of the report dialog. The free text goes under "extra" and the
     * reporter's own jid under "jid".
     */
    public static void logReportDialogResult(String reason, String content, boolean result, String targetJid, String source) {
        Map<String, String> values = createCommonParams();
        values.put("reason", reason);
        values.put("extra", content);
        values.put("result", result ? "Success" : "Failure");
        values.put("jid", SessionManager.getCurrentJid());
        values.put("target_jid", targetJid);
        values.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        values.put("source", source);
        sendEvent("event_report_dialog_result", values);
    }

    /**
     * Generic helper for a caller-named event that carries one anchor jid.
     */
    public static void logAnchorEvent(String event, String anchorJid) {
        Map<String, String> values = createCommonParams();
        values.put("anchor_jid", anchorJid);
        sendEvent(event, values);
    }

    /**
     * Records the server's verify answer for a purchase. The result is "Success" only when
     * PaymentIntentUtils accepts the response. purchase is read without a check, so it must be
     * non-null.
     */
    public static void logBillingVerify(Purchase purchase, VCProto.IABVerifyResponse verify, String source, String price, String currencyType) {
        Map<String, String> values = createCommonParams();
        String resultVal = "Failure";
        if (PaymentIntentUtils.isValidResponse(verify)) {
            resultVal = "Success";
        }
        values.put("result", resultVal);
        String ownerType;
        // With no response, owner_type becomes an empty string, so the key is present in every
        // case.
        if (verify != null) {
            // Owner codes 1 to 3 map to names. Any other code keeps its number; for example 7
            // becomes "unknown_owner_type:7".
            switch (verify.ownerType) {
                case 1:
                    ownerType = "current_user";
                    break;
                case 2:
                    ownerType = "not_current_user";
                    break;
                case 3:
                    ownerType = "no_master";
                    break;
                default:
                    // Locale.US keeps the formatted digits ASCII whatever the device locale is.
                    ownerType = String.format(Locale.US, "unknown_owner_type:%d", verify.ownerType);
                    break;
            }
        } else {
            ownerType = "";
        }
        values.put("owner_type", ownerType);
        // desc holds either "null_response" or the numeric status; for example status 2 gives
        // "status:2".
        String detailVal = "";
        if (verify == null) {
            detailVal = "null_response";
        } else {
            detailVal = String.format(Locale.US, "status:%d", verify.status);
        }
        values.put("desc", detailVal);
        // Only the first sku of the purchase is reported. An empty sku list leaves the sku key
        // out.
        if (!purchase.getSkus().isEmpty()) {
            values.put("sku", purchase.getSkus().get(0));
        }
        values.put("token", purchase.getPurchaseToken());
        values.put("orderId", purchase.getOrderId());
        values.put("purchase_time", String.valueOf(purchase.getPurchaseTime()));
        values.put("source", source);
        // my_coins is the balance at logging time, read from AccountManager rather than from the
        // purchase.
        values.put("my_coins", String.valueOf(AccountManager.getInstance().getGems()));
        values.put("price", price);
        values.put("currency", currencyType);
        sendEvent("event_billing_verify", values);
    }

    /**
     * Records a consume attempt. A null result or any non-zero code counts as "Failure"; for
     * example code 0 gives "Success" and code 7 gives "Failure".
     */
    public static void logBillingConsume(Result<String> result, String source) {
        Map<String, String> values = createCommonParams();
        String resultVal = result != null && result.code == 0 ? "Success" : "Failure";
        values.put("result", resultVal);
        String token = "";
        // The token falls back to an empty string when the result or its data is null.
        if (result != null && result.data != null) {
            token = result.data;
        }
        values.put("token", token);
        values.put("source", source);
        sendEvent("event_billing_consume", values);
    }

    /**
     * Records an automatically sent message received from targetJid, with the current user's jid.
     */
    public static void logAutoSendMessage(String targetJid, String source) {
        Map<String, String> values = createCommonParams();
        String jid = SessionManager.getCurrentJid();
        values.put("user_jid", jid);
        values.put("target_jid", targetJid);
        values.put("source", source);
        sendEvent("event_receive_auto_send_msg", values);
    }

    /**
     * Result form of logAutoSendMessage, adding a Success or Failure outcome and the reason.
     */
    public static void logAutoSendMessageResult(String targetJid, boolean result, String reason, String source) {
        Map<String, String> values = createCommonParams();
        String jid = SessionManager.getCurrentJid();
        values.put("user_jid", jid);
        values.put("target_jid", targetJid);
        values.put("result", result ? "Success" : "Failure");
        values.put("reason", reason);
        values.put("source", source);
        sendEvent("event_receive_auto_send_msg_result", values);
    }

    /**
     * Records the outcome of an automatic friend request to targetJid.
     */
    public static void logAutoFriendRequestResult(String targetJid, boolean result, String reason) {
        Map<String, String> values = createCommonParams();
        String jid = SessionManager.getCurrentJid();
        values.put("user_jid", jid);
        values.put("target_jid", targetJid);
        values.put("result", result ? "Success" : "Failure");
        values.put("reason", reason);
        sendEvent("event_receive_auto_request_friend_result", values);
    }

    /**
     * Records a finished matching process. Here result holds the isQuick flag as "true" or
     * "false", not Success or Failure. The event name depends on whether UIHelper treats the
     * current user as an anchor.
     */
    public static void logMatchingProcessResult(boolean isQuick, long usetime, String jid, String videoType, String reason, boolean robot, boolean alive) {
        Map<String, String> values = createCommonParams();
        String resultVal = String.valueOf(isQuick);
        values.put("result", resultVal);
        values.put("match_time", String.valueOf(usetime));
        values.put("target_jid", jid);
        values.put("is_goddess", String.valueOf(UIHelper.isAnchor(jid)));
        values.put("match_type", videoType);
        values.put("reason", reason);
        values.put("is_robot", String.valueOf(robot));
        values.put("is_alive", String.valueOf(alive));
        if (UIHelper.isAnchor(SessionManager.getCurrentJid())) {
            sendEvent("event_goddess_matching_process_result", values);
        } else {
            sendEvent("event_matching_process_result", values);
        }
    }

    /**
     * Records a video chat connect after a match. connectTime goes under connect_time and
     * receiveTime under goddess_connect_time. result is spelled "Success" or "failed", so queries
     * must use these exact texts.
     */
    public static void logMatchingConnectResult(long connectTime, long waitingTime, long receiveTime, String jid, String videoType, boolean result, String reason, boolean robot, boolean alive) {
        Map<String, String> values = createCommonParams();
        String resultVal = String.valueOf(connectTime);
        values.put("connect_time", resultVal);
        values.put("wait_connect_time", String.valueOf(waitingTime));
        values.put("goddess_connect_time", String.valueOf(receiveTime));
        values.put("target_jid", jid);
        values.put("is_goddess", String.valueOf(UIHelper.isAnchor(jid)));
        values.put("match_type", videoType);
        values.put("reason", reason);
        values.put("is_robot", String.valueOf(robot));
        values.put("is_alive", String.valueOf(alive));
        values.put("result", result ? "Success" : "failed");
        values.put("friend_state", UIHelper.isFriend(jid) ? "friend" : "noFriend");
        // Anchors and other users are sent under separate event names with the same map.
        if (UIHelper.isAnchor(SessionManager.getCurrentJid())) {
            sendEvent("event_goddess_matching_videochat_connect_result", values);
        } else {
            sendEvent("event_matching_videochat_connect_result", values);
        }
    }

    /**
     * Records that face detection started in a video chat, with both call sides and the current
     * user.
     */
    public static void logVideoChatFaceDistinguish(String caller, String callee, String videoType, String targetJid) {
        Map<String, String> values = createCommonParams();
        values.put("caller_jid", caller);
        values.put("callee_jid", callee);
        values.put("match_type", videoType);
        values.put("user_jid", SessionManager.getCurrentJid());
        values.put("target_jid", targetJid);
        sendEvent("event_videochat_face_distinguish", values);
    }

    /**
     * Records the face detection result as "face" or "noface", plus the frame counts exactly as
     * passed in.
     */
    public static void logVideoChatFaceDistinguishResult(boolean faceResult, String targetJid, String callerJid, String calleeJid, String sid, String videoType, boolean waitingVideo, int frameNumber, int detectFrameCount, int detectedFaceCount, int detectedNoFaceCount) {
        Map<String, String> values = createCommonParams();
        values.put("target_jid", targetJid);
        values.put("user_jid", SessionManager.getCurrentJid());
        values.put("result", faceResult ? "face" : "noface");
        values.put("caller_jid", callerJid);
        values.put("callee_jid", calleeJid);
        values.put("video_type", videoType);
        values.put("waiting_video", String.valueOf(waitingVideo));
        values.put("sid", sid);
        values.put("frame_all", String.valueOf(frameNumber));
        values.put("frame_detection", String.valueOf(detectFrameCount));
        values.put("frame_face", String.valueOf(detectedFaceCount));
        values.put("frame_noFace", String.valueOf(detectedNoFaceCount));
        sendEvent("event_videochat_face_distinguish_result", values);
    }

    /**
     * Sends the same fields as logVideoChatFaceDistinguish under the receive-close event name.
     */
    public static void logVideoChatFaceDistinguishReceiveClose(String caller, String callee, String videoType, String targetJid) {
        Map<String, String> values = createCommonParams();
        values.put("caller_jid", caller);
        values.put("callee_jid", callee);
        values.put("match_type", videoType);
        values.put("user_jid", SessionManager.getCurrentJid());
        values.put("target_jid", targetJid);
        sendEvent("event_videochat_face_distinguish_receive_close", values);
    }

    /**
     * Adds the match fields to the caller's own map and sends that map. The map must be mutable,
     * and the caller sees the changes afterwards. user_time is the current time formatted as UTC
     * by AppUtils.
     */
    public static void logMatchSuccess(Map<String, String> values, String remoteJid, String remotePlatform, String remoteVersion) {
        values.put("user_time", AppUtils.formatTimestampUtc(System.currentTimeMillis()));
        values.put("match_jid", remoteJid);
        values.put("own_os", "android");
        // own_version is a fixed literal equal to the version_code that addCommonParams writes.
        values.put("own_version", "36");
        values.put("target_os", remotePlatform);
        values.put("target_version", remoteVersion);
        // Here the common params are added after the match fields. They therefore replace any
        // caller entries named channel, version_name, version_code, is_paid or user_jid.
        addCommonParams(values);
        sendEvent("event_match_success", values);
    }

    /**
     * Records a click on accept for a friend request. The phoneNumber argument is what goes out as
     * target_jid and what the friend and anchor checks use.
     */
    public static void logAddFriendAcceptResult(boolean result, String source, String phoneNumber, String phoneSource, String matchType, String receive, boolean robot, boolean alive, String from) {
        Map<String, String> values = createCommonParams();
        values.put("target_jid", phoneNumber);
        values.put("source", source);
        values.put("phone_source", phoneSource);
        values.put("match_type", matchType);
        // This event uses lower-case "success" and "failed".
        values.put("result", result ? "success" : "failed");
        values.put("friend_receive", receive);
        if (UIHelper.isFriend(phoneNumber)) {
            final String friendType = UIHelper.isAnchor(phoneNumber) ? "goddess" : "user";
            values.put("friend_type", friendType);
        } else {
            values.put("friend_type", "");
        }
        String friendState = UIHelper.isFriend(phoneNumber) ? "friend" : "noFriend";
        values.put("friend_state", friendState);
        values.put("is_goddess", String.valueOf(UIHelper.isAnchor(phoneNumber)));
        values.put("is_robot", String.valueOf(robot));
        values.put("is_alive", String.valueOf(alive));
        values.put("from", from);
        // The event name is picked by SessionManager.isCurrentUserAnchor, not by UIHelper on the
        // current jid as in logVideoChatConnectFailed.
        if (SessionManager.isCurrentUserAnchor()) {
            sendEvent("event_goddess_addfriend_request_click_accept_result", values);
        } else {
            sendEvent("event_addfriend_request_click_accept_result", values);
        }
    }

    /**
     * Records coins earned from a message reward. star_jid is the current user and target_jid is
     * the sender.
     */
    public static void logMessageRewardSmsResult(boolean result, String reason, int coins, String fromJid) {
        Map<String, String> values = createCommonParams();
        String resultValue = result ? "Success" : "Failure";
        values.put("result", resultValue);
        values.put("reason", reason);
        values.put("coins", String.valueOf(coins));
        values.put("star_jid", SessionManager.getCurrentJid());
        values.put("target_jid", fromJid);
        values.put("is_goddess", String.valueOf(UIHelper.isAnchor(fromJid)));
        sendEvent("event_message_reward_sms_get_coins_result", values);
    }

    /**
     * Records a personal info submission. Gender 0 is sent as "male" and every other value, for
     * example 1 or 2, as "female".
     */
    public static void logPersonalInfoSubmission(boolean result, int gender, String reason) {
        Map<String, String> values = createCommonParams();
        String resultValue = result ? "Success" : "Failure";
        values.put("result", resultValue);
        values.put("gender", gender == 0 ? "male" : "female");
        values.put("reason", reason);
        sendEvent("event_new_personal_information_submission", values);
    }

    /**
     * state is "bind" when a phone is bound, else "unbound".
     */
    public static void logMePhoneBindShow(boolean phoneBinded) {
        Map<String, String> values = createCommonParams();
        if (phoneBinded) {
            values.put("state", "bind");
        } else {
            values.put("state", "unbound");
        }
        sendEvent("event_me_phone_bind_show", values);
    }

    /**
     * Anchor form of the submission event; result is the boolean as "true" or "false".
     */
    public static void logGoddessPersonalInfoSubmission(boolean result, String reason) {
        Map<String, String> values = createCommonParams();
        String resultVal = String.valueOf(result);
        values.put("result", resultVal);
        values.put("reason", reason);
        sendEvent("event_goddess_new_personal_information_submission", values);
    }

    /**
     * Reads the gift from a media message: url is sent as gift_id, path as gift_name and width as
     * price. mediaMessage must be non-null. The current user is the receiver (to_jid).
     */
    public static void logEventGiftMessageShow(MediaMessage mediaMessage, String fromJid, boolean result, String reason, String targetJid) {
        Map<String, String> values = createCommonParams();
        values.put("gift_id", mediaMessage.url);
        values.put("gift_name", mediaMessage.path);
        values.put("price", String.valueOf(mediaMessage.width));
        values.put("from_jid", fromJid);
        values.put("target_jid", targetJid);
        values.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        values.put("to_jid", SessionManager.getCurrentJid());
        values.put("result", result ? "Success" : "Failure");
        values.put("reason", reason);
        sendEvent("event_user_video_chat_gift_message_show", values);
    }

    /**
     * Uses the same media message mapping as logEventGiftMessageShow, with the current user as the
     * sender (from_jid).
     */
    public static void logUserSendGiftMessageClick(MediaMessage mediaMessage, String toJid, String source, String targetJid) {
        Map<String, String> values = createCommonParams();
        values.put("gift_id", mediaMessage.url);
        values.put("gift_name", mediaMessage.path);
        values.put("price", String.valueOf(mediaMessage.width));
        values.put("from_jid", SessionManager.getCurrentJid());
        values.put("to_jid", toJid);
        values.put("source", source);
        values.put("target_jid", targetJid);
        values.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        sendEvent("event_user_click_send_gift_message", values);
    }

    /**
     * Records a failed video chat connect with price, sources and friend data. is_goddess and
     * friend_type both come from UIHelper.isAnchor on the target.
     */
    public static void logVideoChatConnectFailed(String source, String reason, String phoneType, String targetJid, String phoneSource, String price, String callInSource) {
        Map<String, String> values = createCommonParams();
        values.put("source", source);
        values.put("reason", reason);
        values.put("price", price);
        values.put("call_in_source", callInSource);
        values.put("phone_source", phoneSource);
        values.put("target_jid", targetJid);
        String friendState = UIHelper.isFriend(targetJid) ? "friend" : "noFriend";
        boolean isAnchor = UIHelper.isAnchor(targetJid);
        values.put("friend_state", friendState);
        values.put("is_goddess", String.valueOf(isAnchor));
        if (UIHelper.isFriend(targetJid)) {
            final String friendType = UIHelper.isAnchor(targetJid) ? "goddess" : "user";
            values.put("friend_type", friendType);
        } else {
            values.put("friend_type", "");
        }
        values.put("phone_type", phoneType);
        if (UIHelper.isAnchor(SessionManager.getCurrentJid())) {
            sendEvent("event_goddess_videochat_connect_failed", values);
        } else {
            sendEvent("event_videochat_connect_failed", values);
        }
    }

    /**
     * String.valueOf turns a null reason into the text "null"; result is sent as "true" or
     * "false".
     */
    public static void logCaptureFail(boolean result, String targetJid, String reason) {
        Map<String, String> values = createCommonParams();
        values.put("target_jid", targetJid);
        values.put("result", String.valueOf(result));
        values.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        values.put("reason", String.valueOf(reason));
        sendEvent("event_capture_fail", values);
    }

    /**
     * Records a request for coins to the server, with the current user's jid and the outcome.
     */
    public static void logRequestCoinsServer(boolean result, String reason, String source) {
        Map<String, String> values = createCommonParams();
        String jid = SessionManager.getCurrentJid();
        values.put("user_jid", jid);
        values.put("result", result ? "Success" : "Failure");
        values.put("reason", reason);
        values.put("source", source);
        sendEvent("event_request_coins_server", values);
    }

    /**
     * is_user carries the boolean as given, as "true" or "false".
     */
    public static void logChatroomGiftFooterShow(boolean result) {
        Map<String, String> values = createCommonParams();
        String resultVal = String.valueOf(result);
        values.put("is_user", resultVal);
        sendEvent("event_chatroom_gift_footer_show", values);
    }

    /**
     * show_type carries the caller's value unchanged.
     */
    public static void logMessagePageShow(String resultVal) {
        Map<String, String> values = createCommonParams();
        values.put("show_type", resultVal);
        sendEvent("event_message_page_show", values);
    }

    /**
     * Same shape as logMessagePageShow, under the friend page event.
     */
    public static void logFriendPageShow(String resultVal) {
        Map<String, String> values = createCommonParams();
        values.put("show_type", resultVal);
        sendEvent("event_friend_page_show", values);
    }

    /**
     * Records the page shown when messaging a non-friend, with the price. Anchors log under a
     * separate event name.
     */
    public static void logNoFriendPageShow(String jid, long price) {
        Map<String, String> values = createCommonParams();
        values.put("target_jid", jid);
        values.put("is_goddess", String.valueOf(UIHelper.isAnchor(jid)));
        values.put("price", String.valueOf(price));

        if (SessionManager.isCurrentUserAnchor()) {
            sendEvent("event_goddess_send_message_nofriend_page", values);
        } else {
            sendEvent("event_friendcall_cannot_user_page_show", values);
        }
    }

    /**
     * Records a call error with a UTC timestamp from AppUtils and the connect duration as
     * connect_time. friend_state is computed before friend_type but put after it; the order does
     * not matter because the keys differ.
     */
    public static void logCallError(String callSid, String error, String desc, long duration, String callSource, String targetJid, String matchType, boolean isRobot, String phoneSource) {
        Map<String, String> values = createCommonParams();
        values.put("call_sid", callSid);
        values.put("current_time", AppUtils.formatUtcDateTime(System.currentTimeMillis()));
        values.put("error_reason", error);
        values.put("error_detail", desc);
        values.put("connect_time", String.valueOf(duration));
        values.put("call_source", callSource);
        values.put("match_type", matchType);
        values.put("phone_source", phoneSource);
        values.put("target_jid", targetJid);
        values.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        values.put("is_robot", String.valueOf(isRobot));
        String friendState = UIHelper.isFriend(targetJid) ? "friend" : "noFriend";
        if (UIHelper.isFriend(targetJid)) {
            final String friendType = UIHelper.isAnchor(targetJid) ? "goddess" : "user";
            values.put("friend_type", friendType);
        } else {
            values.put("friend_type", "");
        }
        values.put("friend_state", friendState);
        // connect_type is set to "match" only while MiApp.instance.initialized is true; otherwise
        // the key is absent. MiApp.instance is dereferenced, so it must exist by this point.
        if (MiApp.instance.initialized) {
            values.put("connect_type", "match");
        }
        if (UIHelper.isAnchor(SessionManager.getCurrentJid())) {
            sendEvent("event_goddess_call_error", values);
        } else {
            sendEvent("event_call_error", values);
        }
    }

    /**
     * Records an incoming call with result as "true" or "false". The call's sid, sides, phone type
     * and call type are added only for a non-null call.
     */
    public static void logCallIn(boolean result, String source, String callSource, String reason, Call call) {
        Map<String, String> values = createCommonParams();
        String resultVal = String.valueOf(result);
        values.put("result", resultVal);
        values.put("source", source);
        values.put("current_time", AppUtils.formatUtcDateTime(System.currentTimeMillis()));
        values.put("call_source", callSource);
        values.put("reason", reason);
        if (call != null) {
            values.put("phone_source", call.getGPhoneType());
            values.put("call_sid", call.getSid());
            values.put("callee_jid", call.getCallee());
            values.put("caller_jid", call.getCaller());
            // toString is called on the call type, so getCallType must return a value for a
            // non-null call.
            values.put("call_type", call.getCallType().toString());
        }
        if (MiApp.instance.initialized) {
            values.put("connect_type", "match");
        }
        sendEvent("event_call_in", values);
    }

    /**
     * Merges the account params into the common ones. buildAccountParams sets target_jid to the
     * current user, but the put below replaces it with the blocked jid. duration is the ts
     * argument as given.
     */
    public static void logVideoChatUserBlocked(String jid, long ts) {
        Map<String, String> values = createCommonParams();
        Map<String, String> ap = buildAccountParams();
        values.putAll(ap);
        values.put("target_jid", jid);
        values.put("is_goddess", String.valueOf(UIHelper.isAnchor(jid)));
        values.put("duration", String.valueOf(ts));
        sendEvent("event_video_chat_user_blocked", values);
    }

    /**
     * Records that the gift menu was shown, with the usual friend, anchor, robot and alive fields
     * for the target.
     */
    public static void logGiftMenuShow(String source, String targetJid, String phoneSource, String matchType, boolean isRobot, boolean isAlive) {
        Map<String, String> values = createCommonParams();
        values.put("source", source);
        values.put("target_jid", targetJid);
        values.put("phone_source", phoneSource);
        values.put("match_type", matchType);
        if (UIHelper.isFriend(targetJid)) {
            final String friendType = UIHelper.isAnchor(targetJid) ? "goddess" : "user";
            values.put("friend_type", friendType);
        } else {
            values.put("friend_type", "");
        }
        String friendState = UIHelper.isFriend(targetJid) ? "friend" : "noFriend";
        values.put("friend_state", friendState);
        values.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        values.put("is_robot", String.valueOf(isRobot));
        values.put("is_alive", String.valueOf(isAlive));
        sendEvent("event_gift_menu_show", values);
    }

    /**
     * A gift sent, or tried without enough coins, in a call; eventName names the event.
     */
    public static void logGiftEvent(String eventName, String targetJid, String chatType, VCProto.VPBProp gift, String source,
                                    String clickSource, String phoneSource, String matchType, String entryType, String callCategory) {
        // Gift fields are skipped for a null gift. Otherwise price is the gift's gems price as a
        // decimal string.
        Map<String, String> values = createCommonParams();
        values.put("target_jid", targetJid);
        values.put("chat_type", chatType);
        if (gift != null) {
            values.put("gift_id", gift.id);
            values.put("price", String.valueOf(gift.gemsPrice));
            values.put("gift_name", gift.title);
        }
        values.put("source", source);
        values.put("click_source", clickSource);
        values.put("phone_source", phoneSource);
        values.put("match_type", matchType);
        values.put("entry_type", entryType);
        values.put("call_category", callCategory);
        values.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        // my_coins is the balance read from AccountManager at logging time.
        values.put("my_coins", String.valueOf(AccountManager.getInstance().getGems()));
        sendEvent(eventName, values);
    }

    /**
     * Records answer being tapped on the connect page. waitingTime is stored as waiting_time, in
     * the unit the caller passes.
     */
    public static void logVideoChatConnectAnswer(long waitingTime, String targetJid, String source, String phoneType, String phoneSource, String price) {
        Map<String, String> values = createCommonParams();
        String durationVal = String.valueOf(waitingTime);
        values.put("waiting_time", durationVal);
        values.put("target_jid", targetJid);
        values.put("price", price);
        values.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        values.put("source", source);
        String friendState = UIHelper.isFriend(targetJid) ? "friend" : "noFriend";
        values.put("friend_state", friendState);
        if (UIHelper.isFriend(targetJid)) {
            final String friendType = UIHelper.isAnchor(targetJid) ? "goddess" : "user";
            values.put("friend_type", friendType);
        } else {
            values.put("friend_type", "");
        }
        values.put("phone_type", phoneType);
        values.put("phone_source", phoneSource);
        if (UIHelper.isAnchor(SessionManager.getCurrentJid())) {
            sendEvent("event_goddess_videochat_connect_click_answer", values);
        } else {
            sendEvent("event_videochat_connect_click_answer", values);
        }
    }

    /**
     * Records that the connect page was shown. coins_enough is the caller's flag, sent as "true"
     * or "false".
     */
    public static void logVideoChatConnectPage(String targetJid, String source, String phoneType, String phoneSource, String price, boolean coinsEnough, String callInSource) {
        Map<String, String> values = createCommonParams();
        values.put("target_jid", targetJid);
        values.put("call_in_source", callInSource);
        values.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        values.put("source", source);
        values.put("price", price);
        String friendState = UIHelper.isFriend(targetJid) ? "friend" : "noFriend";
        values.put("friend_state", friendState);
        if (UIHelper.isFriend(targetJid)) {
            final String friendType = UIHelper.isAnchor(targetJid) ? "goddess" : "user";
            values.put("friend_type", friendType);
        } else {
            values.put("friend_type", "");
        }
        values.put("phone_type", phoneType);
        values.put("phone_source", phoneSource);
        values.put("coins_enough", String.valueOf(coinsEnough));
        if (UIHelper.isAnchor(SessionManager.getCurrentJid())) {
            sendEvent("event_goddess_video_chat_connect_page", values);
        } else {
            sendEvent("event_video_chat_connect_page", values);
        }
    }

    /**
     * Records the billing screen inside a video, with the coins value passed in.
     */
    public static void logVideoBillingShow(String source, long coins) {
        Map<String, String> values = createCommonParams();
        values.put("source", source);
        values.put("my_coins", String.valueOf(coins));
        sendEvent("event_video_billing_show", values);
    }

    /**
     * Records a peer-to-peer call attempt. A null call gives an empty call_sid instead of a null
     * one.
     */
    public static void logP2pCall(String result, boolean hasTerminate, Call call, PresenceState anchorIsIdle,
                                  String root, String source, String targetJid, String price, String phoneSource) {
        Map<String, String> values = createCommonParams();
        values.put("result", result);
        values.put("price", price);
        values.put("call_sid", call == null ? "" : call.getSid());
        values.put("has_terminate", String.valueOf(hasTerminate));
        // Unlike anchorStatusText, String.valueOf here gives the text "null" for a null presence
        // instead of "unknown".
        values.put("anchor_is_idle", String.valueOf(anchorIsIdle));
        values.put("current_time", AppUtils.formatUtcDateTime(System.currentTimeMillis()));
        values.put("source", source);
        values.put("target_jid", targetJid);
        values.put("phone_source", phoneSource);
        String friendState = UIHelper.isFriend(targetJid) ? "friend" : "noFriend";
        values.put("friend_state", friendState);
        if (UIHelper.isFriend(targetJid)) {
            final String friendType = UIHelper.isAnchor(targetJid) ? "goddess" : "user";
            values.put("friend_type", friendType);
        } else {
            values.put("friend_type", "");
        }
        values.put("root", root);
        if (MiApp.instance.initialized) {
            values.put("connect_type", "match");
        }
        sendEvent("event_p2p_call", values);
    }

    /**
     * aim is "anchor" when SessionManager.isAnchorJid accepts from, else "user". aim_ID is the jid
     * itself.
     */
    public static void logActivityProfileClickResult(String from) {
        Map<String, String> values = createCommonParams();
        final boolean IS_ANCHOR = SessionManager.isAnchorJid(from);
        String aim = IS_ANCHOR ? "anchor" : "user";
        values.put("aim", aim);
        values.put("aim_ID", from);
        sendEvent("event_activity_page_profile_click_result", values);
    }

    /**
     * Gift fields are skipped for a null gift. The current user is the sender and targetJid the
     * receiver.
     */
    public static void logActivitySuspendClick(String source, VCProto.VPBProp gift, String targetJid) {
        Map<String, String> values = createCommonParams();
        values.put("source", source);
        if (gift != null) {
            values.put("gift_id", gift.id);
            values.put("price", String.valueOf(gift.gemsPrice));
            values.put("gift_name", gift.title);
        }
        values.put("from_jid", SessionManager.getCurrentJid());
        values.put("to_jid", targetJid);
        values.put("my_coins", String.valueOf(AccountManager.getInstance().getGems()));
        sendEvent("event_activity_suspend_click", values);
    }

    public static void logActivityEntranceClick(String source) {
        Map<String, String> values = createCommonParams();
        values.put("source", source);
        sendEvent("event_activity_entrance_click", values);
    }

    /**
     * Records cancel being tapped on the connect page, with the time spent connecting and the
     * caller's coins flag.
     */
    public static void logVideoChatConnectCancel(long connectTime, String targetJid, String source, String phoneType, String phoneSource, String price, boolean coinsEnough) {
        Map<String, String> values = createCommonParams();
        values.put("target_jid", targetJid);
        values.put("price", price);
        values.put("connect_time", String.valueOf(connectTime));
        values.put("coins_enough", String.valueOf(coinsEnough));
        values.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        values.put("source", source);

        String friendState = UIHelper.isFriend(targetJid) ? "friend" : "noFriend";
        values.put("friend_state", friendState);
        if (UIHelper.isFriend(targetJid)) {
            final String friendType = UIHelper.isAnchor(targetJid) ? "goddess" : "user";
            values.put("friend_type", friendType);
        } else {
            values.put("friend_type", "");
        }

        values.put("phone_type", phoneType);
        values.put("phone_source", phoneSource);

        if (UIHelper.isAnchor(SessionManager.getCurrentJid())) {
            sendEvent("event_goddess_video_chat_connect_click_cancel", values);
        } else {
            sendEvent("event_video_chat_connect_click_cancel", values);
        }
    }

    /**
     * friend_state here is the caller's value, not derived from UIHelper as in most other friend
     * events.
     */
    public static void logSendAddFriendRequest(String source, String targetJid, String matchType, String friendState, boolean isRobot, String phoneSource, String videoType, boolean isAlive) {
        Map<String, String> values = createCommonParams();

        values.put("source", source);
        values.put("target_jid", targetJid);
        values.put("is_robot", String.valueOf(isRobot));
        values.put("is_alive", String.valueOf(isAlive));
        values.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        values.put("match_type", matchType);
        values.put("friend_state", friendState);
        values.put("phone_source", phoneSource);
        values.put("video_type", videoType);

        if (UIHelper.isAnchor(SessionManager.getCurrentJid())) {
            sendEvent("event_goddess_send_addfriend_request", values);
        } else {
            sendEvent("event_send_addfriend_request", values);
        }
    }

    /**
     * Records the result of a sent friend request. The event name depends on whether the current
     * user is an anchor.
     */
    public static void logAddFriendRequestResult(String source, String targetJid, String matchType, boolean result, String phoneSource, boolean isRobot, String videoType, boolean isAlive, String reason) {
        Map<String, String> values = createCommonParams();
        values.put("source", source);
        values.put("target_jid", targetJid);
        values.put("user_jid", SessionManager.getCurrentJid());
        values.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        values.put("is_robot", String.valueOf(isRobot));
        values.put("is_alive", String.valueOf(isAlive));
        values.put("match_type", matchType);
        values.put("phone_source", phoneSource);
        values.put("result", result ? "Success" : "Failure");
        values.put("reason", reason);
        values.put("video_type", videoType);

        if (UIHelper.isAnchor(SessionManager.getCurrentJid())) {
            sendEvent("event_goddess_send_addfriend_request_result", values);
        } else {
            sendEvent("event_send_addfriend_request_result", values);
        }
    }

    /**
     * Records a received friend request, with where it came from and the robot and alive flags.
     */
    public static void logReceivedAddFriendRequest(String source, String targetJid, String matchType, String phoneSource, boolean isRobot, String videoType, String from, boolean isAlive) {
        Map<String, String> values = createCommonParams();
        values.put("source", source);
        values.put("phone_source", phoneSource);
        values.put("user_jid", SessionManager.getCurrentJid());
        values.put("target_jid", targetJid);
        values.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        values.put("is_robot", String.valueOf(isRobot));
        values.put("match_type", matchType);
        values.put("from", from);
        values.put("is_alive", String.valueOf(isAlive));
        values.put("video_type", videoType);

        if (UIHelper.isAnchor(SessionManager.getCurrentJid())) {
            sendEvent("event_goddess_received_addfriend_request", values);
        } else {
            sendEvent("event_received_addfriend_request", values);
        }
    }

    /**
     * Records two users becoming friends, with friend_receive as passed in.
     */
    public static void logBecomeFriend(String source, String targetJid, String matchType, String phoneSource, boolean isRobot, boolean isAlive, String videoType, String from, String friendReceive) {
        Map<String, String> values = createCommonParams();
        values.put("source", source);
        values.put("phone_source", phoneSource);
        values.put("user_jid", SessionManager.getCurrentJid());
        values.put("target_jid", targetJid);
        values.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        values.put("is_robot", String.valueOf(isRobot));
        values.put("match_type", matchType);
        values.put("is_alive", String.valueOf(isAlive));
        values.put("from", from);
        values.put("video_type", videoType);
        values.put("friend_receive", friendReceive);
        if (UIHelper.isAnchor(SessionManager.getCurrentJid())) {
            sendEvent("event_goddess_become_friend", values);
        } else {
            sendEvent("event_become_friend", values);
        }
    }

    /**
     * Records a robot video load with its load time and the two error codes as given.
     */
    public static void logRobotLoadResult(boolean result, long loadTime, String videoUrl, String targetJid, int frameworkErr, int implErr, boolean isAlive) {
        Map<String, String> values = createCommonParams();
        String durationVal = String.valueOf(loadTime);
        values.put("load_time", durationVal);
        values.put("video_url", videoUrl);
        values.put("result", String.valueOf(result));
        values.put("target_jid", targetJid);
        values.put("framework_err", String.valueOf(frameworkErr));
        values.put("impl_err", String.valueOf(implErr));
        values.put("is_alive", String.valueOf(isAlive));
        String friendState = UIHelper.isFriend(targetJid) ? "friend" : "noFriend";
        values.put("friend_state", friendState);
        sendEvent("event_match_robot_load_result", values);
    }

    /**
     * Caller params are merged after the common ones, so they may replace channel or version keys.
     * result, error_reason and anchor_settings_status are put last and win. The status comes from
     * AnchorStatusManager's current status.
     */
    public static void logFcmAutoLoginResult(Map<String, String> params, String result, String message) {
        Map<String, String> stringStringMap = createCommonParams();
        if (params != null && !params.isEmpty()) {
            stringStringMap.putAll(params);
        }
        stringStringMap.put("result", result);
        stringStringMap.put("error_reason", message);
        stringStringMap.put("anchor_settings_status", anchorStatusText(AnchorStatusManager.getInstance().status));
        sendEvent("event_fcm_call_auto_login_result", stringStringMap);
    }

    /**
     * A message sent in a 1:1 chat and its result; emoji and gift fields are empty for other kinds.
     */
    public static void trackSendMessage(String kind, String vipStatus, String emojiId, String giftName, String giftId,
                                        String result, String reason, long accountId, String userJid, String targetJid,
                                        int price, int inviteCount) {
        // Builds the shared message map and sends it unchanged.
        sendEvent("event_send_message_result", sendMessageParams(kind, vipStatus, emojiId, giftName, giftId, result,
                reason, accountId, userJid, targetJid, price, inviteCount));
    }

    /**
     * A gift sent in a 1:1 chat and its result, with where the gift was picked (source).
     */
    public static void trackSendGift(String kind, String vipStatus, String emojiId, String giftName, String giftId,
                                     String result, String reason, long accountId, String userJid, String targetJid,
                                     int price, int inviteCount, String source) {
        Map<String, String> values = sendMessageParams(kind, vipStatus, emojiId, giftName, giftId, result, reason,
                accountId, userJid, targetJid, price, inviteCount);
        // source is the only field added beyond the shared message map.
        values.put("source", source);
        sendEvent("event_send_gift", values);
    }

    /**
     * Shared builder for trackSendMessage and trackSendGift. Numbers become decimal strings and
     * is_goddess comes from UIHelper on the target. The user_jid written here from userJid is
     * later replaced by sendEvent with the current jid.
     */
    private static Map<String, String> sendMessageParams(String kind, String vipStatus, String emojiId, String giftName,
                                                         String giftId, String result, String reason, long accountId,
                                                         String userJid, String targetJid, int price, int inviteCount) {
        Map<String, String> values = createCommonParams();
        values.put("type", kind);
        values.put("vip_status", vipStatus);
        values.put("emoji_id", emojiId);
        values.put("gift_name", giftName);
        values.put("gift_id", giftId);
        values.put("result", result);
        values.put("reason", reason);
        values.put("account_id", String.valueOf(accountId));
        values.put("user_jid", userJid);
        values.put("target_jid", targetJid);
        values.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        values.put("price", String.valueOf(price));
        values.put("invite_count", String.valueOf(inviteCount));
        return values;
    }

    /** The friends-only call tip shown in a chat, with the call's price. */
    public static void trackFriendCallTip(String targetJid, int price) {
        Map<String, String> values = createCommonParams();
        values.put("target_jid", targetJid);
        values.put("price", String.valueOf(price));
        sendEvent("event_friend_call_tip_show", values);
    }

    /**
     * Records the result of the confirm dialog for sending a message that costs coins. Anchors log
     * under a separate event name.
     */
    public static void logSendMessageDeductingCoinsConfirmResult(boolean result, String source, String targetJid, String reason) {
        Map<String, String> values = createCommonParams();
        values.put("result", String.valueOf(result));
        values.put("source", source);
        values.put("reason", reason);
        values.put("user_jid", SessionManager.getCurrentJid());
        values.put("target_jid", targetJid);
        if (UIHelper.isFriend(targetJid)) {
            final String friendType = UIHelper.isAnchor(targetJid) ? "goddess" : "user";
            values.put("friend_type", friendType);
        } else {
            values.put("friend_type", "");
        }
        String friendState = UIHelper.isFriend(targetJid) ? "friend" : "noFriend";
        values.put("friend_state", friendState);
        values.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        if (UIHelper.isAnchor(SessionManager.getCurrentJid())) {
            sendEvent("event_goddess_send_message_deducting_coins_confirm_result", values);
        } else {
            sendEvent("event_send_message_deducting_coins_confirm_result", values);
        }
    }

    /**
     * result is "Success" when isUnblockBtn is true, else "Failure". jid is the current user and
     * target_jid the unblocked one.
     */
    public static void logUnblockDialogResult(String s, final boolean isUnblockBtn) {
        final Map<String, String> stringStringMap = createCommonParams();
        stringStringMap.put("jid", SessionManager.getCurrentJid());
        stringStringMap.put("target_jid", s);
        stringStringMap.put("is_goddess", String.valueOf(UIHelper.isAnchor(s)));
        stringStringMap.put("result", isUnblockBtn ? "Success" : "Failure");
        sendEvent("event_block_list_unblock_dialog_click_unblock_result", stringStringMap);
    }

    /**
     * Records removing a friend from the details screen, with result as "true" or "false".
     */
    public static void logDetailsRelieveFriendsResult(String targetId, boolean result, String reason) {
        Map<String, String> values = createCommonParams();
        values.put("target_jid", targetId);
        values.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetId)));
        values.put("result", String.valueOf(result));
        values.put("reason", reason);
        if (UIHelper.isAnchor(SessionManager.getCurrentJid())) {
            sendEvent("event_goddess_details_relieve_friends_result", values);
        } else {
            sendEvent("event_details_relieve_friends_result", values);
        }
    }

    /**
     * Records a video chat connect result, with the duration under connect_time and result as
     * "true" or "false".
     */
    public static void logVideoChatConnectResult(boolean result, String jid, String phoneSource, String phoneType, long duration, String price, String reason) {
        Map<String, String> values = createCommonParams();
        values.put("user_jid", SessionManager.getCurrentJid());
        values.put("target_jid", jid);
        values.put("phone_source", phoneSource);
        values.put("phone_type", phoneType);
        values.put("price", price);
        values.put("reason", reason);
        values.put("connect_time", String.valueOf(duration));
        values.put("result", String.valueOf(result));
        sendEvent("event_videochat_connect_result", values);
    }

    /**
     * Sends a purchase value to the tracker's value tracking when the server main info allows it.
     * The checks run in order: no main info or logPurchaseType 0 stops, a blocked sku stops, and
     * type 1 stops once the saved flag is set. Any other non-zero type reports every purchase that
     * is not blocked.
     */
    public static void logFacebookPurchase(double value, String originalPrice, Map<String, String> eventValue) {
        VCProto.MainInfoResponse mainInfo = SessionManager.getInstance().mainInfo;
        if (mainInfo == null || mainInfo.logPurchaseType == 0)
            return;

        if (isBlacklistedPurchase(eventValue, mainInfo))
            return;

        // With type 1, only the first unblocked purchase is reported; a second purchase finds the
        // flag true and returns here.
        if (mainInfo.logPurchaseType == 1 && AppConfig.getInstance().getBooleanConfig("has_record_facebook_billing")) {
            return;
        }
        // The flag is saved before tracking and for every type. A later switch to type 1 therefore
        // finds it already set and reports nothing more.
        AppConfig.getInstance().saveBoolean("has_record_facebook_billing", true);

        getEventManager().trackValue(value, originalPrice, eventValue);

    }

    public static void logTryShowCloudAnchorsResult(String result) {
        Map<String, String> values = createCommonParams();
        values.put("result", result);
        sendEvent("event_try_show_cloud_anchors_result", values);
    }

    /**
     * Records the quick match filter choice with the coins passed in.
     */
    public static void logQuickMatchFilterChoose(String type, int coins) {
        Map<String, String> values = createCommonParams();
        values.put("type", type);
        values.put("my_coins", String.valueOf(coins));
        sendEvent("event_quick_match_filter_condition_dialog_choose", values);
    }

    /**
     * Bundle fields go in first, so the sku argument replaces any sku the bundle carried.
     */
    public static void logDirectLaunchPayment(String skuId, Bundle data, String reason) {
        Map<String, String> values = createCommonParams();
        Map<String, String> valueKv = bundleToParams(data);
        values.putAll(valueKv);
        values.put("sku", skuId);
        values.put("reason", reason);
        sendEvent("event_direct_launch_payment", values);
    }

    /**
     * Records how the payment channels loaded. For a non-null response, payment_channel holds JSON
     * array text with one "type_name" entry per channel; for example type 2 named card gives
     * ["2_card"]. Any error while building leaves an empty string.
     */
    public static void logPaymentChannelLoadResult(String result, String reason, VCProto.PaymentChannelsV2Response response) {
        Map<String, String> values = createCommonParams();
        values.put("result", result);
        values.put("reason", reason);
        if (response != null) {
            String errVal = "";
            try {
                JsonArray arr = new JsonArray();
                for (VCProto.PaymentChannel channel : response.channels) {
                    arr.add(channel.channelType + "_" + channel.channelName);
                }
                errVal = arr.toString();
            } catch (Throwable e) {
            }
            values.put("payment_channel", errVal);
        }
        sendEvent("event_payment_channel_load_result", values);
    }

    public static void logPaymentChannelShowFailed(String reason, String err) {
        Map<String, String> channel = createCommonParams();
        channel.put("reason", reason);
        channel.put("error_detail", err);
        sendEvent("event_payment_channel_show_failed", channel);
    }

    /**
     * The sku argument replaces the bundle's sku.
     */
    public static void logPaymentChooseAppPageShow(Bundle bundle, String sku) {
        Map<String, String> values = createCommonParams();
        Map<String, String> kv = bundleToParams(bundle);
        values.putAll(kv);
        values.put("sku", sku);
        sendEvent("event_payment_choose_app_page_show", values);
    }

    /**
     * useJs is reported under auto_launch, and the sku argument replaces the bundle's sku.
     */
    public static void logPaymentBrowserLaunch(Bundle bundle, String sku, String from, boolean useJs) {
        Map<String, String> values = createCommonParams();
        Map<String, String> kv = bundleToParams(bundle);
        values.putAll(kv);
        values.put("sku", sku);
        values.put("from", from);
        values.put("auto_launch", String.valueOf(useJs));
        sendEvent("event_payment_browser_launch", values);
    }

    /**
     * Bundle fields come first, then result, reason and error detail.
     */
    public static void logPaymentCreateOrderResult(String result, Bundle bundle, String reason, String errorDetail) {
        Map<String, String> values = createCommonParams();
        Map<String, String> kv = bundleToParams(bundle);
        values.putAll(kv);
        values.put("result", result);
        values.put("reason", reason);
        values.put("error_detail", errorDetail);
        sendEvent("event_payment_create_order_result", values);
    }

    /**
     * Returns the common params plus account data. target_jid is the current user's own jid here.
     * Coins and VIP state are added only when account info and its user account are present, with
     * is_vip as "yes" or "no".
     */
    public static Map<String, String> buildAccountParams() {
        Map<String, String> values = AnalyticsEvents.createCommonParams();
        String jid = SessionManager.getCurrentJid();
        values.put("target_jid", jid);

        VCProto.AccountInfo accountInfo = SessionManager.getInstance().getAccountInfo();
        if (accountInfo != null && accountInfo.userAccount != null) {
            VCProto.UserAccount userAccount = accountInfo.userAccount;
            values.put("my_coins", String.valueOf(AccountManager.getGemsBalance(userAccount)));
            values.put("is_vip", userAccount.isVip ? "yes" : "no");
        }
        return values;
    }

    /**
     * Records cancel being tapped while connecting, with the waiting and connecting times in the
     * units the caller passes.
     */
    public static void logConnectCancelClick(String starJid, long waitingTime, long connectingTime, PresenceState anchorStatus, String root, String source) {
        Map<String, String> values = createCommonParams();
        values.put("star_jid", starJid);
        values.put("wait_time_millis", String.valueOf(waitingTime));
        values.put("real_connecting_time", String.valueOf(connectingTime));
        values.put("anchor_status", anchorStatusText(anchorStatus));
        values.put("source", source);
        values.put("root", root);
        sendEvent("event_user_connect_click_cancel", values);
    }

    /**
     * Bypasses sendEvent, so user_jid stays as addCommonParams wrote it, which is the text "null"
     * when there is no current jid.
     */
    public static void logRawEvent(String event) {
        Map<String, String> values = createCommonParams();
        getEventManager().track(event, values);
    }

    /**
     * Like logRawEvent with a source added; it also bypasses sendEvent.
     */
    public static void dispatchRawEvent(String event, String source) {
        Map<String, String> values = createCommonParams();
        values.put("source", source);
        getEventManager().track(event, values);
    }

    /**
     * Records the discover language choice with its type.
     */
    public static void logEventDiscoverLanguageSelect(String type, String language) {
        Map<String, String> values = createCommonParams();
        values.put("type", type);
        values.put("language", language);
        sendEvent("event_discover_language_list_show", values);
    }

    /**
     * The channel put here replaces the fixed channel value from the common params. Anchors also
     * get anchor_status, "offline" or "online" per SessionManager.
     */
    public static void logSigninSuccess(String signinType) {
        String signInStatus = null;
        Map<String, String> values = createCommonParams();
        values.put("channel", signinType);
        values.put("result", "Success");
        if (SessionManager.isCurrentUserAnchor()) {
            signInStatus = SessionManager.isOffline() ? "offline" : "online";
            values.put("anchor_status", signInStatus);
        }
        sendEvent("event_signin_result", values);
    }

    /**
     * The sign-in type also replaces the fixed common channel value here.
     */
    public static void logSigninFailure(String signinType, String message) {
        Map<String, String> values = createCommonParams();
        values.put("channel", signinType);
        values.put("reason", message);
        values.put("result", "Failure");
        sendEvent("event_signin_result", values);
    }

    /**
     * Writes the five common keys into any map: fixed channel and version values, whether the
     * session is paid, and the current jid. String.valueOf turns a missing jid into the text
     * "null".
     */
    public static void addCommonParams(Map<String, String> values) {
        values.put("channel", "B1");
        values.put("version_name", "1.0.4464");
        values.put("version_code", String.valueOf(36));
        values.put("is_paid", String.valueOf(SessionManager.getInstance().isPaid()));
        values.put("user_jid", String.valueOf(SessionManager.getCurrentJid()));
    }

    /**
     * Returns a fresh map on each call, so callers can add to it without affecting other events.
     */
    public static Map<String, String> createCommonParams() {
        ArrayMap<String, String> values = new ArrayMap<>();
        addCommonParams(values);
        return values;
    }

    /**
     * Sets user_jid to the current jid last, replacing any value a caller put, then passes the map
     * to the shared tracker. The map is changed in place.
     */
    public static void sendEvent(String event, Map<String, String> values) {
        values.put("user_jid", SessionManager.getCurrentJid());
        getEventManager().track(event, values);
    }

    /**
     * Generic success event with one data value.
     */
    public static void logSuccessWithData(String event, String data) {
        Map<String, String> values = createCommonParams();
        values.put("data", data);
        values.put("result", "Success");
        sendEvent(event, values);
    }

    /**
     * Records a gift picked by an anchor; price is stored as a decimal string.
     */
    public static void logStarChooseGift(String giftId, long price, String giftName, String fromJid, String toJid, String source) {
        Map<String, String> values = createCommonParams();
        values.put("gift_id", giftId);
        values.put("price", String.valueOf(price));
        values.put("gift_name", giftName);
        values.put("from_jid", fromJid);
        values.put("to_jid", toJid);
        values.put("source", source);
        sendEvent("event_star_choose_gift", values);
    }

    /**
     * Records a paid unlock of a private video, with the anchor, source and type.
     */
    public static void logUnlockPrivateVideoPaid(String starJid, String source, String type) {
        Map<String, String> values = createCommonParams();
        values.put("star_jid", starJid);
        values.put("source", source);
        values.put("type", type);
        sendEvent("event_unlock_private_video_paid", values);
    }

    /**
     * Sends only the bundle's payment fields besides the common params.
     */
    public static void logUpiPaymentSuccessDialogShow(Bundle bundle) {
        Map<String, String> values = createCommonParams();
        values.putAll(bundleToParams(bundle));
        sendEvent("event_upi_payment_successful_dialog_show", values);
    }

    /**
     * The sku argument replaces the bundle's sku.
     */
    public static void logPaymentNotInstalledApp(Bundle bundle, String skuId) {
        Map<String, String> values = createCommonParams();
        values.putAll(bundleToParams(bundle));
        values.put("sku", skuId);
        sendEvent("event_payment_not_installed_app", values);
    }

    /**
     * The bundle is read directly for the three launch keys, so it must be non-null here, even
     * though bundleToParams alone would accept null.
     */
    public static void logPaymentIntentLaunch(Bundle bundle) {
        Map<String, String> values = createCommonParams();
        values.putAll(bundleToParams(bundle));
        values.put("launch_type", bundle.getString("launch_type"));
        values.put("url_type", bundle.getString("url_type"));
        values.put("auto_launch", bundle.getString("auto_launch"));
        sendEvent("event_payment_intent_launch", values);
    }

    /**
     * This event uses lower-case "success" and "failed".
     */
    public static void logRecordVideoResult(boolean result, String reason) {
        Map<String, String> values = createCommonParams();
        String resultValue = result ? "success" : "failed";
        values.put("result", resultValue);
        values.put("reason", reason);
        sendEvent("event_record_video_result", values);
    }

    /**
     * unlockMessage must be non-null. The reason is sent only on failure, and the target goes
     * under the camelCase key targetJid.
     */
    public static void logUnlockMessageResult(UnlockMessageModel unlockMessage, boolean result, String reason) {
        Map<String, String> values = createCommonParams();
        values.put("price", String.valueOf(unlockMessage.price));
        values.put("message_id", unlockMessage.messageId);
        values.put("targetJid", unlockMessage.targetJid);
        values.put("category", unlockMessage.category);
        values.put("url", unlockMessage.url);
        values.put("jid", SessionManager.getCurrentJid());
        values.put("result", result ? "Success" : "Failure");
        if (!result) {
            values.put("reason", reason);
        }
        sendEvent("event_unlock_message_result", values);
    }

    /**
     * Parameter names do not match the keys they fill. token is sent as is_vip, name as
     * emoji_name, number as result, duration as my_coins, source as from_jid, error as to_jid,
     * level as price and count as remain_invite_times. The source key is added only when id is
     * non-empty.
     */
    public static void logChatroomMessageSentWithSource(
            String type,
            String token,
            String name,
            String giftName,
            String giftId, String number,
            String reason, long duration, String source,
            String error,
            int level, int count, String id) {
        Map<String, String> values = createCommonParams();
        values.put("type", type);
        values.put("is_vip", token);
        values.put("emoji_name", name);
        values.put("gift_name", giftName);
        values.put("gift_id", giftId);
        values.put("result", number);
        values.put("reason", reason);
        values.put("my_coins", String.valueOf(duration));
        // String.valueOf turns a null sender or receiver into the text "null".
        values.put("from_jid", String.valueOf(source));
        values.put("to_jid", String.valueOf(error));
        values.put("price", String.valueOf(level));
        values.put("remain_invite_times", String.valueOf(count));
        if (!TextUtils.isEmpty(id)) {
            values.put("source", id);
        }
        sendEvent("event_chatroom_send_message", values);
    }

    public static void logChatroomMessageSent(
            String type,
            String token,
            String name,
            String giftName,
            String giftId, String number,
            String reason, long duration, String source,
            String error,
            int level, int count) {
        // Passes an empty id, so the source key is left out of this event.
        logChatroomMessageSentWithSource(type, token, name, giftName, giftId, number, reason, duration, source, error, level, count, "");
    }

    /**
     * Copies fields from the JSON object. optString gives an empty string and optInt gives 0 for a
     * missing key, so absent fields still appear. eventValue must be non-null.
     */
    public static void logUploadVideoResult(JSONObject eventValue, boolean success, String err) {
        Map<String, String> json = createCommonParams();
        String s = eventValue.optString("videoMd5");
        json.put("videoMd5", s);
        json.put("videoTime", String.valueOf(eventValue.optInt("videoTime")));
        json.put("targetJid", eventValue.optString("targetJid"));
        json.put("sid", eventValue.optString("sid"));
        json.put("liveId", eventValue.optString("liveId"));
        json.put("videoFace", eventValue.optString("videoFace"));
        json.put("result", success ? "success" : "failed");
        json.put("reason", err);
        sendEvent("event_upload_video", json);
    }

    /**
     * Overload for a prop object. The argument named source is the gift and must be non-null.
     * result fills the source key, reason fills source_page, type fills phone_source, name fills
     * match_type, number fills is_robot and robot fills is_alive.
     */
    public static void logGiftSendResult(
            String event,
            String targetId, String result,
            VCProto.VPBProp source,
            String reason,
            String giftType,
            String type,
            String name,
            boolean number,
            boolean robot) {
        Map<String, String> values = createCommonParams();
        values.put("target_jid", targetId);
        values.put("gift_type", giftType);
        values.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetId)));
        values.put("gift_id", source.id);
        values.put("gift_name", source.title);
        // is_vip is "true" only when the gift's obtainMethod is 1.
        values.put("is_vip", String.valueOf(source.obtainMethod == 1));
        values.put("source", result);
        values.put("source_page", reason);
        values.put("phone_source", type);
        values.put("match_type", name);
        if (UIHelper.isFriend(targetId)) {
            final String friendType = UIHelper.isAnchor(targetId) ? "goddess" : "user";
            values.put("friend_type", friendType);
        } else {
            values.put("friend_type", "");
        }
        String friendState = UIHelper.isFriend(targetId) ? "friend" : "noFriend";
        values.put("friend_state", friendState);
        // Puts the same value that is_goddess already holds from above.
        values.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetId)));
        values.put("is_robot", String.valueOf(number));
        values.put("is_alive", String.valueOf(robot));

        values.put("price", String.valueOf(source.gemsPrice));
        sendEvent(event, values);
    }

    /**
     * Overload for a message; messageInfo must be non-null. url is sent as gift_id, path as
     * gift_name, width as price, isTranslated as is_vip, and the status enum's name as result.
     */
    public static void logGiftSendResult(
            String eventName,
            String targetJid,
            String source,
            TranslatableMediaMessage messageInfo,
            String sourcePage,
            String giftType,
            String phoneSource,
            String matchType,
            boolean isRobot, boolean isAlive) {
        Map<String, String> values = createCommonParams();
        values.put("target_jid", targetJid);
        values.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        values.put("gift_type", giftType);
        values.put("gift_id", messageInfo.url);
        values.put("gift_name", messageInfo.path);
        values.put("source", source);
        values.put("is_vip", String.valueOf(messageInfo.isTranslated));
        values.put("price", String.valueOf(messageInfo.width));
        values.put("result", messageInfo.status.name());
        values.put("source_page", sourcePage);
        values.put("phone_source", phoneSource);
        values.put("match_type", matchType);
        if (UIHelper.isFriend(targetJid)) {
            final String friendType = UIHelper.isAnchor(targetJid) ? "goddess" : "user";
            values.put("friend_type", friendType);
        } else {
            values.put("friend_type", "");
        }
        String friendState = UIHelper.isFriend(targetJid) ? "friend" : "noFriend";
        values.put("friend_state", friendState);
        values.put("is_robot", String.valueOf(isRobot));
        values.put("is_alive", String.valueOf(isAlive));
        sendEvent(eventName, values);
    }

    /**
     * Generic failure event with a reason.
     */
    public static void logFailureEvent(String event, String reason) {
        Map<String, String> values = createCommonParams();
        values.put("reason", reason);
        values.put("result", "Failure");
        sendEvent(event, values);
    }

    /**
     * Generic event whose only extra field is a Success or Failure result.
     */
    public static void logResultEvent(String event, boolean success) {
        Map<String, String> values = createCommonParams();
        String resultValue = success ? "Success" : "Failure";
        values.put("result", resultValue);
        sendEvent(event, values);
    }

    /**
     * Returns "unknown" for null, else the presence's string form.
     */
    public static String anchorStatusText(PresenceState ps) {
        return ps == null ? "unknown" : String.valueOf(ps);
    }

    /**
     * Adds "af_" unless the key already starts with it; null and empty keys come back unchanged.
     * For example "media_source" gives "af_media_source".
     */
    public static String prefixAfKey(String key) {
        if (!TextUtils.isEmpty(key) && !key.startsWith("af_")) {
            key = "af_" + key;
        }
        return key;
    }

    /**
     * This derives a bucket from the device id. When the device id is empty, it uses a random id
     * kept in system settings or in the app config, so the same device keeps the same bucket across calls. Example: an
     * id whose hashCode is 12345 gives 12345 % 100 = 45.
     */
    public static int getRandomBucket(Context context) {
        // The id is looked up in fallback order: device id, then system settings, then app config,
        // then a new random id.
        String appId = AppUtils.getDeviceId(context);
        appId = TextUtils.isEmpty(appId) ? Settings.System.getString(context.getContentResolver(), "com.live.veegopro.chat.random_id") : appId;
        appId = TextUtils.isEmpty(appId) ? AppConfig.getInstance().getStringConfig("com.live.veegopro.chat.random_id") : appId;
        if (TextUtils.isEmpty(appId)) {
            // 130 random bits printed in base 32 give at most 26 digits. The value is saved only
            // in app config, where the lookup above finds it on later calls.
            appId = new BigInteger(130, new SecureRandom()).toString(32);
            AppConfig.getInstance().saveString("com.live.veegopro.chat.random_id", appId);
        }
        int bucket = Math.abs(appId.hashCode()) % 100;
        return bucket;
    }

    /**
     * Returns the shared tracker built with the application instance. Locking on Analytics.class
     * makes concurrent first calls create only one object, as long as Analytics.instance is not
     * assigned elsewhere.
     */
    public static Analytics getEventManager() {
        MiApp context = MiApp.instance;
        Analytics manager;
        // lazily creates the shared analytics instance
        synchronized (Analytics.class) {
            if (Analytics.instance == null) {
                Analytics.instance = new Analytics(context);
            }
            manager = Analytics.instance;
        }
        return manager;
    }

    /**
     * Stores attribution fields in app config; an empty map does nothing. Values pass through
     * String.valueOf, so a missing key becomes the text "null", which isEmptyOrNull treats as
     * absent.
     */
    public static void saveAdChannelInfo(Map<String, Object> data) {
        // AppsFlyer Attribution Data save locally
        {
            if (data.size() <= 0) return;

            String network = String.valueOf(data.get("network"));
            String mediaSource = null;
            // Without a network value, media_source is used instead. If that is also absent and
            // af_status is "Organic" in any letter case, the network becomes "Organic".
            if (isEmptyOrNull(network)) {
                mediaSource = String.valueOf(data.get("media_source"));
                String afStatus = String.valueOf(data.get("af_status"));

                if (isEmptyOrNull(mediaSource) && "Organic".equalsIgnoreCase(afStatus)) {
                    mediaSource = "Organic";
                }
                network = mediaSource;
            }

            // The three branches save when nothing is stored yet, or when the new value is not
            // Organic and differs from the stored one. An Organic value never replaces a stored
            // non-Organic one. For example, stored "Organic" and new "x" saves "x", while stored
            // "x" and new "Organic" keeps "x".
            if (!isEmptyOrNull(network)) {
                final String afNetChannel = "ad_channel_net_work";
                String oldNetChannel = AppConfig.getInstance().getStringConfig(afNetChannel);
                if (isEmptyOrNull(oldNetChannel)) {
                    AppConfig.getInstance().saveString(afNetChannel, network);
                } else if ("Organic".equalsIgnoreCase(oldNetChannel) && !"Organic".equalsIgnoreCase(network)) {
                    AppConfig.getInstance().saveString(afNetChannel, network);
                } else if (!"Organic".equalsIgnoreCase(network) && !network.equalsIgnoreCase(oldNetChannel)) {
                    AppConfig.getInstance().saveString(afNetChannel, network);
                }
            }

            // Campaign and ad group are overwritten whenever a value is present, with no Organic
            // rule.
            String campaign = String.valueOf(data.get("campaign"));
            if (!isEmptyOrNull(campaign)) {
                AppConfig.getInstance().saveString("ad_channel_campaign", campaign);
            }

            String adGroup = String.valueOf(data.get("adgroup"));
            if (!isEmptyOrNull(adGroup)) {
                AppConfig.getInstance().saveString("ad_channel_ad_group", adGroup);
            }
        }
    }

    /**
     * True for null, for empty, and for the text "null" in any letter case, which String.valueOf
     * produces for a missing value.
     */
    public static boolean isEmptyOrNull(String str) {
        return TextUtils.isEmpty(str) || "null".equalsIgnoreCase(str);
    }

    /**
     * Records another payment verify, with the source argument filling result. m must be non-null
     * because its keys are looped over.
     */
    public static void logOtherPaymentVerify(String source, String reason, String err, Bundle m) {
        Map<String, String> values = createCommonParams();
        Map<String, String> kv = bundleToParams(m);
        values.putAll(kv);
        values.put("result", source);
        values.put("reason", reason);
        values.put("error_detail", err);
        // Every raw bundle entry is copied after the fixed keys, so a bundle key such as result or
        // reason replaces the value put above. my_coins is put after the loop and cannot be
        // replaced.
        for (String key : m.keySet()) {
            Object o = m.get(key);
            try {
                values.put(key, String.valueOf(o));
            } catch (Exception e) {
            }
        }
        values.put("my_coins", String.valueOf(AccountManager.getInstance().getGems()));
        sendEvent("event_other_payment_purchase_verify", values);
    }
}
