/*
 * Holds one chat thread's list entry: entity id, type, unread count, contact, profile and a lazily
 * loaded Thread record. Equality and hash code rest only on entityId and type, so the other fields
 * can change without moving an item in a hash set or map.
 */
package app.chat.model2;

import chat.message.model.MessageItem;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Thread;
import co.weldania.core.dao.ThreadDao;

import com.galtavik.happy.model.UserProfile;

public class ThreadItem {
    public String entityId = null;
    public ThreadType type = ThreadType.Normal;
    public int unreadCount = 0;
    public MessageItem contact = null;
    public UserProfile profile = null;

    /**
     * @see #getThread()
     */
    public Thread thread = null;
    /**
     * -1 means no stored thread; getThread then skips the database lookup.
     */
    public long threadId = -1L;
    public long seqId = -1L;
    public boolean hidden = false;

    public Thread getThread() {
        // Fetches once and caches; a null result is not cached, so later calls query again.
        if(thread == null && threadId != -1L) {
            thread = DaoCore.fetchEntityWithProperty(Thread.class, ThreadDao.Properties.Id, threadId);
        }
        return thread;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a subclass instance never equals a plain ThreadItem or another
        // subclass.
        if (o == null || getClass() != o.getClass()) return false;

        ThreadItem that = (ThreadItem) o;

        if (entityId != null ? !entityId.equals(that.entityId) : that.entityId != null) return false;
        return type == that.type;
    }

    @Override
    public int hashCode() {
        int result = entityId != null ? entityId.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }
}
