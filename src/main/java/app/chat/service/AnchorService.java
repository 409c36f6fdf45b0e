package app.chat.service;

import co.weldania.core.types.AnchorVideoInfo;
import co.weldania.core.types.WorkReport;

import i.b.b_2;
import i.b.p_2;

import app.chat.model3.FollowList;
import app.chat.model3.IqResult;
import app.chat.model3.KeyValue;
import app.chat.model3.Pagination;
import app.chat.model3.PresenceInfo;
import app.chat.model3.Profile;
import app.chat.model3.SortOrder;

import java.util.List;

/**
 * Anchor-side calls: follows, matching, reports, gifts, push and anchor video settings.
 */
public interface AnchorService {
    p_2<Pagination> getFollowCount();

    /**
     * page and pageSize select one slice of the list; the FollowList says whether more remain.
     */
    p_2<FollowList> getFollowingList(int page, int pageSize);

    p_2<FollowList> getFollowerList(int page, int pageSize);

    p_2<List<WorkReport>> getWorkReport(String str, String str2);

    p_2<String> purchaseVideo(String id, String anchorId);

    /**
     * Each argument is forwarded to the match request in the order given; the flags are ints, not
     * booleans.
     */
    p_2<IqResult> matchUsers(String anchorId, String gender, String fakeid, List<String> phoneList, int level, int showRobot, int type, int onlineStatus, boolean needAnchor, int autoMatch, int online, String chatId, int canDial);

    b_2 matchCancel();

    b_2 getQueryReportMonitorIQ();

    /**
     * All call details of one report are sent together, naming both caller and callee sides.
     */
    b_2 reportMonitor(String nickname ,String userId, String choices, String target_jid, int call_duration, String call, String caller, String callee, String caller_nickname, String callee_nickname);

    b_2 enablePush(String deviceType, String mac, String ip, int idType);

    b_2 disEnablePush();

    b_2 followSomeone(String userId);

    b_2 unFollowSomeone(String userId);

    b_2 reportYou(String peer, int reason, String content, String extra);

    p_2<Boolean> isFollowing(String userId);

    p_2<List<Profile>> getPaidUsers(String userId);

    b_2 sendAnchorGift(String toUserId, String giftId, String giftExtra, String chatType, String callId);

    /**
     * cursor continues a listing from where an earlier call stopped.
     */
    p_2<List<PresenceInfo>> getAnchorList(SortOrder sortOrder, String cursor, String anchorType);

    /**
     * Returns one PresenceInfo per anchor asked for in anchorIds.
     */
    p_2<List<PresenceInfo>> getAnchorStatus(List<String> anchorIds);

    p_2<List<KeyValue>> getAnchorHideType(String anchorId);

    /**
     * hideType is set together with its key/value pairs in one call.
     */
    b_2 setAnchorHideType(String hideType, List<KeyValue> keyValues);

    p_2<List<AnchorVideoInfo>> getAnchorVideo(String anchorId);

    b_2 updateAnchorVideo(List<AnchorVideoInfo> videos);
}
