/*
 * Adapts each AnchorService call to one XMPPIQManager request. Every method wraps the request in
 * Observable.create or Completable.create and passes the emitter into the manager, so results,
 * completion and errors all come from the manager's side. Nothing is sent until subscription, and
 * since create runs its lambda per subscriber, each subscription sends its own request.
 */
package co.weldania.xmpp.handlers;

import app.chat.model3.FollowList;
import app.chat.model3.IqResult;
import app.chat.model3.KeyValue;
import app.chat.model3.Pagination;
import app.chat.model3.PresenceInfo;
import app.chat.model3.Profile;
import app.chat.model3.SortOrder;
import app.chat.service.AnchorService;

import co.weldania.core.types.AnchorVideoInfo;
import co.weldania.core.types.WorkReport;
import co.weldania.xmpp.XMPPIQManager;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

/**
 * The back end's services (match, follow, anchor list and videos, reports, gifts, push) as streams over
 * XMPPIQManager's requests.
 */
public class XMPPAnchorHandler implements AnchorService {

    /**
     * Looked up on each call rather than held, so the current shared instance is used.
     */
    private static XMPPIQManager iq() {
        return XMPPIQManager.share();
    }

    @Override
    public Observable<Pagination> getFollowCount() {
        // Lazy: nothing goes out until subscribe, and two subscribers send two requests.
        return Observable.create(e -> iq().getFollowCount(e));
    }

    @Override
    public Observable<FollowList> getFollowingList(int page, int pageSize) {
        return Observable.create(e -> iq().getFollowingList(page, pageSize, e));
    }

    @Override
    public Observable<FollowList> getFollowerList(int page, int pageSize) {
        return Observable.create(e -> iq().getFollowerList(page, pageSize, e));
    }

    @Override
    public Observable<List<WorkReport>> getWorkReport(String from, String to) {
        return Observable.create(e -> iq().getWorkReport(from, to, e));
    }

    @Override
    public Observable<String> purchaseVideo(String jid, String checkSum) {
        return Observable.create(e -> iq().purchaseVideo(jid, checkSum, e));
    }

    /** The arguments in the match request's order; the ninth (whether a member) goes as "true"/"false". */
    @Override
    public Observable<IqResult> matchUsers(String myLang, String matchType, String productId, List<String> ignoreJids,
                                           int ageMin, int ageMax, int radius, int priority, boolean membership,
                                           int pageIdx, int pageSize, String from, int browse) {
        // Arguments pass unchanged in the same order with the emitter last; only membership is
        // converted, e.g. true travels as the string "true".
        return Observable.create(e -> iq().matchUsers(myLang, matchType, productId, ignoreJids, ageMin, ageMax, radius,
                priority, String.valueOf(membership), pageIdx, pageSize, from, browse, e));
    }

    @Override
    public Completable matchCancel() {
        return Completable.create(e -> iq().matchCancel(e));
    }

    @Override
    public Completable getQueryReportMonitorIQ() {
        return Completable.create(e -> iq().queryReportMonitor(e));
    }

    @Override
    public Completable reportMonitor(String peer, String ip, String text, String pkgName, int version,
                                     String videoType, String callerMatchType, String matchId, String sid, String md5) {
        // Here the manager takes the emitter fourth, between text and pkgName, not last as in the
        // other requests.
        return Completable.create(e -> iq().reportMonitor(peer, ip, text, e, pkgName, version, videoType,
                callerMatchType, matchId, sid, md5));
    }

    @Override
    public Completable enablePush(String token, String lang, String pkgName, int version) {
        return Completable.create(e -> iq().enablePush(token, lang, pkgName, version, e));
    }

    @Override
    public Completable disEnablePush() {
        return Completable.create(e -> iq().disEnablePush(e));
    }

    @Override
    public Completable followSomeone(String userId) {
        // The manager emits the follow reply as a string; ignoreElements drops it, so callers only
        // see completion or the error.
        return Observable.<String>create(e -> iq().follow(userId, e)).ignoreElements();
    }

    @Override
    public Completable unFollowSomeone(String userId) {
        // Same shape as followSomeone: the reply value is dropped and only the outcome reaches the
        // caller.
        return Observable.<String>create(e -> iq().unFollow(userId, e)).ignoreElements();
    }

    @Override
    public Completable reportYou(String jid, int reason, String text, String content) {
        return Completable.create(e -> iq().reportYou(jid, reason, text, content, e));
    }

    @Override
    public Observable<Boolean> isFollowing(String userId) {
        // Each emission is the follow state the manager reports for userId.
        return Observable.create(e -> iq().getFollowStatus(userId, e));
    }

    @Override
    public Observable<List<Profile>> getPaidUsers(String ip) {
        return Observable.create(e -> iq().getPaidUsers(ip, e));
    }

    @Override
    public Completable sendAnchorGift(String anchorJid, String giftId, String cost, String giftSource, String sid) {
        return Completable.create(e -> iq().sendAnchorGift(anchorJid, giftId, cost, giftSource, sid, e));
    }

    @Override
    public Observable<List<PresenceInfo>> getAnchorList(SortOrder sortOrder, String ip, String anchorLanguage) {
        return Observable.create(e -> iq().getAnchorList(sortOrder, ip, anchorLanguage, e));
    }

    @Override
    public Observable<List<PresenceInfo>> getAnchorStatus(List<String> anchorIds) {
        return Observable.create(e -> iq().getAnchorStatus(anchorIds, e));
    }

    @Override
    public Observable<List<KeyValue>> getAnchorHideType(String ip) {
        return Observable.create(e -> iq().getAnchorHideType(ip, e));
    }

    @Override
    public Completable setAnchorHideType(String ip, List<KeyValue> keyValues) {
        return Completable.create(e -> iq().setAnchorHideType(ip, keyValues, e));
    }

    @Override
    public Observable<List<AnchorVideoInfo>> getAnchorVideo(String anchorId) {
        return Observable.create(e -> iq().getAnchorVideo(anchorId, e));
    }

    @Override
    public Completable updateAnchorVideo(List<AnchorVideoInfo> videos) {
        return Completable.create(e -> iq().updateAnchorVideo(videos, e));
    }
}
