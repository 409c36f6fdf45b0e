/*
 * Carries the result of a server query as one flat mutable object: a ResultType outcome plus
 * optional groups of fields for a user's profile and tags, a call's two ends, a media or link
 * card, and a match. Which groups are filled depends on the query; the others keep their defaults
 * of null, false or zero.
 */
package app.chat.model3;

import java.util.List;

public class IqResult {


    public enum ResultType {
        success,
        paymentRequired,
        alreadyRoster,
        pendingRoster,
        invalidResponse,
        subscriptionExpired,
        unMatched,
        unknownType
    }

    public enum UserKind {
        normal,
        robot,
        blocked,
        qc,
        anchor,
    }

    public enum ResultLevel {
        a1,
        a2,
        a3,
    }

    /**
     * Outcome of the query; the field groups below matter only for the outcome and query that fill
     * them.
     */
    public ResultType resultType;
    public String messageId;
    public boolean finished;

    public String nickname;
    public String jid;
    public String avatar;
    public String cover;
    public String description;
    public UserKind category;

    public List<Label> tags;
    public List<MediaInfo> mediaItems;

    public String caller;
    public String callee;
    public long timestamp;
    public String errorMessage;

    public String imageUrl;
    public String text;
    public String link;
    public String thumbUrl;

    // match result: full jids of both call ends, the robot's recorded live video, and the
    // server's action, with the seconds to wait before matching again, when nobody matched
    public String callerFullJid;
    public String calleeFullJid;
    public boolean isAlive;
    public String recordInfo;
    public String action;
    public int waitSeconds;

    @Override
    public String toString() {
        // Prints only the outcome, message ID, jid, caller and callee, under the label
        // WebIQResult, so nickname, media, match and error fields never appear in this output.
        final StringBuilder sb = new StringBuilder("WebIQResult{");
        sb.append("resultType=").append(resultType);
        sb.append(", mid='").append(messageId).append('\'');
        sb.append(", jid='").append(jid).append('\'');
        sb.append(", caller='").append(caller).append('\'');
        sb.append(", callee='").append(callee).append('\'');
        sb.append('}');
        return sb.toString();
    }

}
