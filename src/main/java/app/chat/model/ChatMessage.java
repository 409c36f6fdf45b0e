/*
 * Plain holder of one help chat row: every field is public and most setters just store their
 * argument, but three write fields under other names: setFromName into userName, setUrlTitle into
 * urlLabel and setUrlContent into url. Fields without a setter, such as the rating, critic and
 * option fields, can only be assigned directly through their public names.
 */
package app.chat.model;

/**
 * One row of the help chat: a bot answer, an agent message or the user's own, with the state of
 * its rating (commentStatus: 0 none, 1 waiting, 2 liked or rated, 3 disliked) and of its links,
 * options and uploads.
 */
public class ChatMessage {
    public int type;
    public int status;
    public String msgId;
    public String content;
    public String time;
    public String timeStamp;
    public String timeStr;
    public boolean showTime;
    public String toName;
    public String userName;

    /**
     * Read back through getCommentStatus; the other rating fields (rating, feedbackFlag, feedback)
     * have no accessors in this class.
     */
    public int commentStatus;
    public int rating;
    public int feedbackFlag;
    public String feedback;
    public String rateStore;
    public boolean storeReview;

    public int startFlag;
    public String startStr;
    public int imgFlag;
    public boolean localFile;
    public int uploadFlag;
    public boolean uploadInProgress;

    /**
     * The second link keeps its own title and content fields, unlike the first, whose label goes
     * to urlLabel and whose address goes to url.
     */
    public int url2Flag;
    public String url2Title;
    public String url2Content;
    public String url2Id;
    public String url2Type;
    public int urlFlag;
    public String url;
    public String urlLabel;
    public int actionFlag;
    public String actionText;
    public String replyText;

    public String faqId;
    public String faqType;
    public String callbackId;
    public int kind;
    public int optionFlag;
    /** The options' labels and values, each list joined with "|". */
    public String optionKeys;
    public String optionValues;
    public int selectedValue;

    public int criticState;
    public String criticContent;
    public String criticResult;
    public int criticResultFlag;
    public String criticResultText;

    /**
     * getContent, getTime and getCommentStatus are the only getters; every other field is read
     * through its public name.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * No getter exists for msgId in this class; the field itself is public.
     */
    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    /** The card the list shows: 0 the user's, 1 the bot's or agent's (10 a rating card). */
    public void setMessageType(int messageType) {
        this.type = messageType;
    }

    /**
     * The sender's name lands in userName; there is no fromName field.
     */
    public void setFromName(String fromName) {
        this.userName = fromName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public void setStartFlag(int startFlag) {
        this.startFlag = startFlag;
    }

    public void setStartStr(String startStr) {
        this.startStr = startStr;
    }

    public void setImgFlag(int imgFlag) {
        this.imgFlag = imgFlag;
    }

    public void setLocalFile(boolean localFile) {
        this.localFile = localFile;
    }

    /**
     * setUrlContent writes this same url field, so whichever of the two runs last decides the
     * link's address.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlFlag(int urlFlag) {
        this.urlFlag = urlFlag;
    }

    /** The link's label. */
    public void setUrlTitle(String urlTitle) {
        // Stored as urlLabel, since the class has no field named urlTitle.
        this.urlLabel = urlTitle;
    }

    /** The link's address. */
    public void setUrlContent(String urlContent) {
        this.url = urlContent;
    }

    public void setActionFlag(int actionFlag) {
        this.actionFlag = actionFlag;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public void setReplyText(String replyText) {
        this.replyText = replyText;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public void setUrl2Flag(int url2Flag) {
        this.url2Flag = url2Flag;
    }

    public void setUrl2Title(String url2Title) {
        this.url2Title = url2Title;
    }

    public void setUrl2Content(String url2Content) {
        this.url2Content = url2Content;
    }

    public void setUrl2Id(String url2Id) {
        this.url2Id = url2Id;
    }

    public void setUrl2Type(String url2Type) {
        this.url2Type = url2Type;
    }
}
