/*
 * Holds one server result as public mutable fields that callers fill in and read directly: an
 * outcome category, message and call identifiers, descriptive strings and two lists. toString
 * reports only the result type and the four identifier fields.
 */
package co.weldania.core.types;

import java.util.List;

/**
 * WebIQ server result.
 */
public final class WebIQResult {

    public ResultType resultType;

    public String mid;
    public String jid;

    public String caller;
    public String callee;

    public boolean isRead;

    public Action action;
    public String token;

    public String nickname;
    public String avatar;
    public String message;
    public long timestamp;
    public RtcType rtcType;

    public String content;
    public String language;
    public String region;
    public String source;
    public String status;
    public String reason;
    public String extra;

    public List<WebIQItem> items;
    public List<WebIQEntry> entries;

    public String title;
    private boolean initialized = false;

    /**
     * Declared order fixes each constant's ordinal(), so inserting a constant shifts the ordinals
     * of every later one.
     */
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

    public enum RtcType {
        normal,
        robot,
        blocked,
        qc,
        anchor,
    }

    public enum Action {
        a1,
        a2,
        a3
    }

    @Override
    public String toString() {
        return "WebIQResult{" +
                "resultType=" + resultType +
                ", mid='" + mid + '\'' +
                ", jid='" + jid + '\'' +
                ", caller='" + caller + '\'' +
                ", callee='" + callee + '\'' +
                '}';
    }
}
