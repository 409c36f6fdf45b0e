/*
 * Holds a conversation row and reaches the database directly through DaoCore.daoSession to read
 * and write what belongs to it. Messages are found by their THREAD_ID column, and users through
 * rows of the USER_THREAD_LINK table. Both lookups bind this thread's row id as text, so the
 * thread needs a stored id before they can match anything.
 */
package co.weldania.core.dao;

import android.content.ContentValues;
import android.database.DatabaseUtils;

import app.chat.constant.EntityAware;

import java.util.Date;
import java.util.List;

/**
 * A conversation: its members are linked through USER_THREAD_LINK, its messages point at it by THREAD_ID.
 */
public class Thread implements EntityAware {

    private Long id;
    private String entityID;
    private Integer type;
    private Date creationDate;
    private String creatorEntityId;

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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /** Thread types are bit flags: true when this thread has any flag of type. */
    public boolean typeIs(int type) {
        // Example: with type 5 (binary 101), typeIs(4) gives 5 & 4 = 4, so true, and typeIs(2)
        // gives 0, so false; a null type matches no flag.
        return this.type != null && (this.type & type) > 0;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public String getCreatorEntityId() {
        return creatorEntityId;
    }

    public void setCreatorEntityId(String creatorEntityId) {
        this.creatorEntityId = creatorEntityId;
    }

    /** The messages, oldest first. */
    public List<Message> getMessages() {
        return getMessagesWithOrder(DaoCore.ORDER_ASC);
    }

    public List<Message> getMessagesWithOrder(int order) {
        // Any order other than ORDER_DESC sorts ascending, and the thread id is bound as text to
        // the THREAD_ID placeholder.
        return DaoCore.daoSession.getMessageDao().queryRaw("THREAD_ID = ? ORDER BY DATE "
                + (order == DaoCore.ORDER_DESC ? "DESC" : "ASC"), String.valueOf(id));
    }

    public boolean containsMessageWithID(String messageEntityID) {
        // Counts the MESSAGE rows that match both this thread and the entity id, so a message with
        // that id stored in another thread does not count.
        return DatabaseUtils.queryNumEntries(DaoCore.daoSession.getDatabase(), "MESSAGE",
                "THREAD_ID = ? AND ENTITY_ID = ?", new String[]{String.valueOf(id), messageEntityID}) > 0;
    }

    /** Stores the message in this thread. */
    public void addMessage(Message message) {
        // The thread id is set before the save so that the stored row points at this thread.
        message.setThreadId(id);
        DaoCore.updateEntity(message);
    }

    public List<User> getUsers() {
        return DaoCore.daoSession.getUserDao().rawRows("SELECT USER.* FROM USER JOIN USER_THREAD_LINK"
                + " ON USER._id = USER_THREAD_LINK.USER_ID WHERE USER_THREAD_LINK.THREAD_ID = ?", String.valueOf(id));
    }

    /** Links the user to this thread once, saving the thread's fields first (set after it was created). */
    public void addUser(User user) {
        DaoCore.updateEntity(this);
        // The argument order follows the placeholders below: the user id first, then the thread
        // id.
        String[] args = {String.valueOf(user.getId()), String.valueOf(id)};
        // Inserting only when no link row exists stops repeated calls from adding duplicate links.
        if (DatabaseUtils.queryNumEntries(DaoCore.daoSession.getDatabase(), "USER_THREAD_LINK",
                "USER_ID = ? AND THREAD_ID = ?", args) == 0) {
            ContentValues values = new ContentValues();
            values.put("USER_ID", user.getId());
            values.put("THREAD_ID", id);
            DaoCore.daoSession.getDatabase().insert("USER_THREAD_LINK", null, values);
        }
    }

    public void addUsers(List<User> users) {
        // Each user goes through addUser, so the thread is saved again once per user.
        for (User user : users) {
            addUser(user);
        }
    }

    public void addUsers(User... users) {
        for (User user : users) {
            addUser(user);
        }
    }
}
