/*
 * Plain holder of one call-history record, which VideoHistoryInfoDao maps to the
 * VIDEO_HISTORY_INFO table; the Builder fills only part of it.
 */
package co.weldania.core.dao;

/**
 * One video call or match in the call history: who (jid, user id), what kind (video type), when and where from.
 */
public class VideoHistoryInfo {

    /**
     * The row id stays null on a new object until the dao assigns it through setKey.
     */
    private Long id;
    private String jId;
    /**
     * Primitive fields default to 0 when never set.
     */
    private long userId;
    private int videoType;
    private long videoStartTime;
    private long videoEndTime;
    private String source;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getJId() {
        return jId;
    }

    public void setJId(String jId) {
        this.jId = jId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public long getVideoStartTime() {
        return videoStartTime;
    }

    public void setVideoStartTime(long videoStartTime) {
        this.videoStartTime = videoStartTime;
    }

    public long getVideoEndTime() {
        return videoEndTime;
    }

    public void setVideoEndTime(long videoEndTime) {
        this.videoEndTime = videoEndTime;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public static final class Builder {

        /**
         * The builder fills a single object that build returns as it is. Any with-call made after
         * build changes that same returned object, and a second build returns it again.
         */
        private final VideoHistoryInfo info = new VideoHistoryInfo();

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder withJId(String jId) {
            info.setJId(jId);
            return this;
        }

        public Builder withUserId(long userId) {
            info.setUserId(userId);
            return this;
        }

        public Builder withVideoType(int videoType) {
            info.setVideoType(videoType);
            return this;
        }

        /**
         * Start time, end time and source are not set here, so they keep 0, 0 and null.
         */
        public VideoHistoryInfo build() {
            return info;
        }
    }
}
