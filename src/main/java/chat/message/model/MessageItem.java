/*
 * Base chat message holding an id, type, status, timestamp and flags, plus a database Message
 * loaded lazily by entityId. Equality and hashing use only entityId and type, so two items with
 * the same id and type but different status are equal.
 */
package chat.message.model;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.MessageDao;

/**
 * 消息基类
 */
public class MessageItem {

    public String entityId;
    public MessageType type;
    public MessageStatus status;
    public long timestamp;
    public boolean unread;
    public boolean deleted;
    public Message message;

    public MessageItem() {
        this.entityId = null;
        this.type = MessageType.Nil;
        this.status = MessageStatus.Nil;
        // -1 marks an unset time.
        this.timestamp = -1;
        this.unread = false;
        this.deleted = false;
        this.message = null;
    }

    /**
     * Returns the cached row or looks it up by EntityID. With no entityId the result is null, and
     * a failed lookup leaves the cache null, so the next call tries again.
     */
    public Message getMessage() {
        Message message = this.message;
        if (message == null) {
            String entityId = this.entityId;
            if (entityId != null) {
                message = DaoCore.fetchEntityWithProperty(Message.class, MessageDao.Properties.EntityID, entityId);
            }
            this.message = message;
        }
        return message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MessageItem that = (MessageItem) o;

        if (entityId != null ? !entityId.equals(that.entityId) : that.entityId != null) {
            return false;
        }
        return type == that.type;

    }

    @Override
    public int hashCode() {
        int result = entityId != null ? entityId.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }

}
