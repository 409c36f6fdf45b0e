/*
 * Maps User objects to and from rows of the USER table for AbstractDao; all the profile fields
 * travel inside the single METADATA text.
 */
package co.weldania.core.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Date;

public class UserDao extends AbstractDao<User> {

    /**
     * Column names for lookups such as finding a user by ENTITY_ID.
     */
    public static class Properties {
        public static final Property Id = new Property("_id");
        public static final Property EntityID = new Property("ENTITY_ID");
    }

    public UserDao(SQLiteDatabase db) {
        super(db, "USER");
    }

    @Override
    protected ContentValues toValues(User user) {
        ContentValues values = new ContentValues();
        values.put("ENTITY_ID", user.getEntityID());
        values.put("METADATA", user.getMetadata());
        // LAST_ONLINE is stored as epoch milliseconds, or null when unset, and read back into a
        // Date.
        values.put("LAST_ONLINE", user.getLastOnline() == null ? null : user.getLastOnline().getTime());
        values.put("ONLINE", user.getOnline());
        return values;
    }

    @Override
    protected User read(Cursor c) {
        User user = new User();
        user.setId(getLong(c, "_id"));
        user.setEntityID(getString(c, "ENTITY_ID"));
        user.setMetadata(getString(c, "METADATA"));
        Long lastOnline = getLong(c, "LAST_ONLINE");
        user.setLastOnline(lastOnline == null ? null : new Date(lastOnline));
        // ONLINE keeps a null column as a null Boolean rather than turning it into false.
        user.setOnline(getBoolean(c, "ONLINE"));
        return user;
    }

    @Override
    protected Long getKey(User user) {
        return user.getId();
    }

    @Override
    protected void setKey(User user, long key) {
        user.setId(key);
    }
}
