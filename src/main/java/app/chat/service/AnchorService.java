/*
 * Declares anchor and matching operations as RxJava streams. Queries such as follow lists, anchor
 * status and videos, paid users and work reports emit their data through Observable. Actions such
 * as following, reporting, gifting, cancelling a match or toggling push return Completable, which
 * signals only completion or failure and carries no value.
 */
package app.chat.service;

import io.reactivex.Completable;
import io.reactivex.Observable;

import co.weldania.core.types.AnchorVideoInfo;
import co.weldania.core.types.WorkReport;


import app.chat.model3.FollowList;
import app.chat.model3.IqResult;
import app.chat.model3.KeyValue;
import app.chat.model3.Pagination;
import app.chat.model3.PresenceInfo;
import app.chat.model3.Profile;
import app.chat.model3.SortOrder;

import java.util.List;

public interface AnchorService {
    Observable<Pagination> getFollowCount();

    /**
     * page and pageSize select one slice; the returned FollowList carries totalCount and hasMore
     * for further paging.
     */
    Observable<FollowList> getFollowingList(int page, int pageSize);

    Observable<FollowList> getFollowerList(int page, int pageSize);

    Observable<List<WorkReport>> getWorkReport(String str, String str2);

    Observable<String> purchaseVideo(String id, String anchorId);

    /**
     * Takes thirteen positional parameters with several adjacent ints, so a swapped argument still
     * compiles; the IqResult carries the match fields such as callerFullJid, action and
     * waitSeconds.
     */
    Observable<IqResult> matchUsers(String anchorId, String gender, String fakeid, List<String> phoneList, int level, int showRobot, int type, int onlineStatus, boolean needAnchor, int autoMatch, int online, String chatId, int canDial);

    Completable matchCancel();

    Completable getQueryReportMonitorIQ();

    /**
     * Ten arguments, mostly Strings in a row with one int duration, so the argument order must be
     * kept exactly.
     */
    Completable reportMonitor(String nickname ,String userId, String choices, String target_jid, int call_duration, String call, String caller, String callee, String caller_nickname, String callee_nickname);

    Completable enablePush(String deviceType, String mac, String ip, int idType);

    Completable disEnablePush();

    Completable followSomeone(String userId);

    Completable unFollowSomeone(String userId);

    Completable reportYou(String peer, int reason, String content, String extra);

    Observable<Boolean> isFollowing(String userId);

    Observable<List<Profile>> getPaidUsers(String userId);

    Completable sendAnchorGift(String toUserId, String giftId, String giftExtra, String chatType, String callId);

    Observable<List<PresenceInfo>> getAnchorList(SortOrder sortOrder, String cursor, String anchorType);

    Observable<List<PresenceInfo>> getAnchorStatus(List<String> anchorIds);

    /**
     * Returns key-value pairs of the same shape that setAnchorHideType takes.
     */
    Observable<List<KeyValue>> getAnchorHideType(String anchorId);

    Completable setAnchorHideType(String hideType, List<KeyValue> keyValues);

    Observable<List<AnchorVideoInfo>> getAnchorVideo(String anchorId);

    Completable updateAnchorVideo(List<AnchorVideoInfo> videos);
}
