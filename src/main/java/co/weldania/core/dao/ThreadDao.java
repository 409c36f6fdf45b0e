/*
 * Maps Thread objects to and from rows of the THREAD table for the AbstractDao base, using the row
 * id as the key.
 */
package co.weldania.core.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Date;

public class ThreadDao extends AbstractDao<Thread> {

    /**
     * Column names used in lookups such as fetching a thread by its ENTITY_ID; they must match the
     * keys that toValues and read use.
     */
    public static class Properties {
        public static final Property Id = new Property("_id");
        public static final Property EntityID = new Property("ENTITY_ID");
    }

    public ThreadDao(SQLiteDatabase db) {
        super(db, "THREAD");
    }

    @Override
    protected ContentValues toValues(Thread thread) {
        ContentValues values = new ContentValues();
        values.put("ENTITY_ID", thread.getEntityID());
        values.put("TYPE", thread.getType());
        // The creation date is stored as epoch milliseconds, or null when unset; read turns the
        // number back into a Date.
        values.put("CREATION_DATE", thread.getCreationDate() == null ? null : thread.getCreationDate().getTime());
        values.put("CREATOR_ENTITY_ID", thread.getCreatorEntityId());
        return values;
    }

    @Override
    protected Thread read(Cursor c) {
        Thread thread = new Thread();
        thread.setId(getLong(c, "_id"));
        thread.setEntityID(getString(c, "ENTITY_ID"));
        thread.setType(getInt(c, "TYPE"));
        Long created = getLong(c, "CREATION_DATE");
        thread.setCreationDate(created == null ? null : new Date(created));
        thread.setCreatorEntityId(getString(c, "CREATOR_ENTITY_ID"));
        return thread;
    }

    @Override
    protected Long getKey(Thread thread) {
        return thread.getId();
    }

    @Override
    protected void setKey(Thread thread, long key) {
        thread.setId(key);
    }
}
