/*
 * A message entity whose fields mirror the MESSAGE columns. The payload lives as a JSON string in
 * text. Every key read parses that string again, and every key write parses, changes and
 * re-serialises it. Sender and thread are not held as objects; they are loaded by id through
 * DaoCore.daoSession on each call, so that session must be open. update and delete hand the entity
 * to DaoCore.
 */
package co.weldania.core.dao;

import app.chat.constant.EntityAware;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A stored chat message. Its payload (the text and every other key set by setValueForKey) is kept as one JSON
 * object in the TEXT column, which the conversation queries read back.
 */
public class Message implements EntityAware {

    private Long id;
    private String entityID;
    private DateTime date;
    /**
     * A boxed Boolean, so it can be null as well as true or false.
     */
    private Boolean isRead;
    private String text;
    private Integer type;
    private Integer status;
    private Integer delivered;
    private Long senderId;
    private Long threadId;
    private String resourcesPath;
    private String thumbnailResourcesPath;
    private String translateText_sns;
    /**
     * Primitive flags, so they default to false.
     */
    private boolean isPlayed_sns;
    private boolean needPay;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEntityID() {
        return entityID;
    }

    @Override
    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    public DateTime getDate() {
        return date;
    }

    public void setDate(DateTime date) {
        this.date = date;
    }

    public Boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    public boolean wasRead() {
        // Null counts as not read.
        return Boolean.TRUE.equals(isRead);
    }

    /** The raw JSON payload. */
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getStatusOrNull() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getDelivered() {
        return delivered;
    }

    public void setDelivered(Integer delivered) {
        this.delivered = delivered;
    }

    public Long getSenderId() {
        return senderId;
    }

    public void setSenderId(Long senderId) {
        this.senderId = senderId;
    }

    public Long getThreadId() {
        return threadId;
    }

    public void setThreadId(Long threadId) {
        this.threadId = threadId;
    }

    public String getResourcesPath() {
        return resourcesPath;
    }

    public void setResourcesPath(String resourcesPath) {
        this.resourcesPath = resourcesPath;
    }

    public String getThumbnailResourcesPath() {
        return thumbnailResourcesPath;
    }

    public void setThumbnailResourcesPath(String thumbnailResourcesPath) {
        this.thumbnailResourcesPath = thumbnailResourcesPath;
    }

    public String getTranslateText_sns() {
        return translateText_sns;
    }

    public void setTranslateText_sns(String translateText_sns) {
        this.translateText_sns = translateText_sns;
    }

    public boolean wasPlayed_sns() {
        return isPlayed_sns;
    }

    public void setIsPlayed_sns(boolean isPlayed_sns) {
        this.isPlayed_sns = isPlayed_sns;
    }

    public boolean isNeedPay() {
        return needPay;
    }

    public void setNeedPay(boolean needPay) {
        this.needPay = needPay;
    }

    public User getSender() {
        // Reads the database on every call. A null senderId gives null without a query, because
        // load returns early.
        return DaoCore.daoSession.getUserDao().load(senderId);
    }

    public void setSender(User sender) {
        // A null sender, or one whose id is null, leaves senderId null.
        this.senderId = sender == null ? null : sender.getId();
    }

    public Thread getThread() {
        return DaoCore.daoSession.getThreadDao().load(threadId);
    }

    /**
     * A null or unparseable text yields a new empty object, so readers see missing keys instead of
     * an error. The object is a fresh copy, so changing it does not change text.
     */
    private JSONObject values() {
        if (text != null) {
            try {
                return new JSONObject(text);
            } catch (JSONException ignored) {
            }
        }
        return new JSONObject();
    }

    /** The payload value under key, or null. */
    public Object valueForKey(String key) {
        // opt returns null for a missing key, and the whole payload is parsed on each call.
        return values().opt(key);
    }

    /**
     * If the old text is not valid JSON it is dropped. For example, text "hi" followed by
     * setValueForKey("x", "k") leaves {"k":"x"}. With org.json, a null value removes the key.
     * JSONException, for example on a NaN number or a null key, is rethrown as
     * IllegalArgumentException.
     */
    public void setValueForKey(Object value, String key) {
        JSONObject values = values();
        try {
            values.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        text = values.toString();
    }

    public String getTextString() {
        // Values that are not strings are turned into text with toString; for example, 5 gives
        // "5".
        Object value = valueForKey("text");
        return value == null ? null : value.toString();
    }

    public void setTextString(String text) {
        setValueForKey(text, "text");
    }

    public String getTextAction() {
        // Both casts throw ClassCastException if the stored value is not a string.
        return (String) valueForKey("text-action");
    }

    public String getPeerJid() {
        return (String) valueForKey("text-jid");
    }

    public void update() {
        // Goes through AbstractDao.update, so a message with no id yet is inserted.
        DaoCore.updateEntity(this);
    }

    public void delete() {
        DaoCore.deleteEntity(this);
    }
}
