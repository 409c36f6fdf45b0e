/*
 * Maps chat messages to and from rows of the MESSAGE table for the AbstractDao base, which is
 * given the table name and the key accessors. toValues turns each field into a column value, and
 * read rebuilds a Message from the cursor's current row. Both insert and read also put the message
 * into the weak cache field.
 */
package co.weldania.core.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import org.joda.time.DateTime;

public class MessageDao extends AbstractDao<Message> {

    /**
     * Column names for building queries; they must match the keys that toValues and read use.
     */
    public static class Properties {
        public static final Property Id = new Property("_id");
        public static final Property EntityID = new Property("ENTITY_ID");
        public static final Property ThreadId = new Property("THREAD_ID");
    }

    public MessageDao(SQLiteDatabase db) {
        super(db, "MESSAGE");
    }

    /** The messages read or stored, held weakly: a change made with SQL (DaoCore.markThreadAsRead) sets them too. */
    final Set<Message> cached = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    @Override
    public long insert(Message m) {
        // The message is cached before the base insert runs, so it is tracked even if that insert
        // throws.
        cached.add(m);
        return super.insert(m);
    }

    @Override
    protected ContentValues toValues(Message m) {
        ContentValues values = new ContentValues();
        values.put("ENTITY_ID", m.getEntityID());
        // DATE is stored as epoch milliseconds taken from the Joda DateTime, and a null date stays
        // null; read turns the number back into a DateTime.
        values.put("DATE", m.getDate() == null ? null : m.getDate().getMillis());
        values.put("IS_READ", m.getIsRead());
        values.put("TEXT", m.getText());
        values.put("TYPE", m.getType());
        values.put("STATUS", m.getStatusOrNull());
        values.put("DELIVERED", m.getDelivered());
        values.put("SENDER_ID", m.getSenderId());
        values.put("THREAD_ID", m.getThreadId());
        values.put("RESOURCES_PATH", m.getResourcesPath());
        values.put("THUMBNAIL_RESOURCES_PATH", m.getThumbnailResourcesPath());
        values.put("TRANSLATE_TEXT_SNS", m.getTranslateText_sns());
        values.put("IS_PLAYED_SNS", m.wasPlayed_sns());
        values.put("NEED_PAY", m.isNeedPay());
        return values;
    }

    @Override
    protected Message read(Cursor c) {
        Message m = new Message();
        m.setId(getLong(c, "_id"));
        m.setEntityID(getString(c, "ENTITY_ID"));
        Long date = getLong(c, "DATE");
        m.setDate(date == null ? null : new DateTime(date.longValue()));
        m.setIsRead(getBoolean(c, "IS_READ"));
        m.setText(getString(c, "TEXT"));
        m.setType(getInt(c, "TYPE"));
        m.setStatus(getInt(c, "STATUS"));
        m.setDelivered(getInt(c, "DELIVERED"));
        m.setSenderId(getLong(c, "SENDER_ID"));
        m.setThreadId(getLong(c, "THREAD_ID"));
        m.setResourcesPath(getString(c, "RESOURCES_PATH"));
        m.setThumbnailResourcesPath(getString(c, "THUMBNAIL_RESOURCES_PATH"));
        m.setTranslateText_sns(getString(c, "TRANSLATE_TEXT_SNS"));
        // Boolean.TRUE.equals maps a null column to false for these two flags, while IS_READ above
        // keeps a null as null.
        m.setIsPlayed_sns(Boolean.TRUE.equals(getBoolean(c, "IS_PLAYED_SNS")));
        m.setNeedPay(Boolean.TRUE.equals(getBoolean(c, "NEED_PAY")));
        // Every message rebuilt from a row joins the cache too, not only the inserted ones.
        cached.add(m);
        return m;
    }

    @Override
    protected Long getKey(Message m) {
        return m.getId();
    }

    @Override
    protected void setKey(Message m, long key) {
        m.setId(key);
    }
}
