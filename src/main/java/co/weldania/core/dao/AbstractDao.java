/*
 * Base for the table daos. A subclass supplies four mappings: entity to ContentValues, cursor row
 * to entity, and reading and writing the key. Every read goes through queryRaw and then rawRows,
 * which builds one entity per row with read. Writes store the row id back into the entity through
 * setKey.
 */
package co.weldania.core.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * One table of the chat database: rows keyed by _id, mapped to entities by the subclass. Values go to SQLite as
 * parameters.
 */
public abstract class AbstractDao<T> {

    protected final SQLiteDatabase db;
    protected final String table;

    protected AbstractDao(SQLiteDatabase db, String table) {
        this.db = db;
        this.table = table;
    }

    protected abstract ContentValues toValues(T entity);

    protected abstract T read(Cursor cursor);

    protected abstract Long getKey(T entity);

    protected abstract void setKey(T entity, long key);

    /**
     * insertOrThrow throws SQLException when the row is refused, for example on a UNIQUE column
     * clash. Writing the new row id back makes later update calls change this row instead of
     * adding another.
     */
    public long insert(T entity) {
        long key = db.insertOrThrow(table, null, toValues(entity));
        setKey(entity, key);
        return key;
    }

    /**
     * With a key, the _id clashes with the stored row and CONFLICT_REPLACE replaces that row.
     * Without a key, a new row is added. A clash on any other UNIQUE column also replaces the old
     * row.
     */
    public long insertOrReplace(T entity) {
        ContentValues values = toValues(entity);
        if (getKey(entity) != null) {
            values.put("_id", getKey(entity));
        }
        long key = db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        setKey(entity, key);
        return key;
    }

    /**
     * A null key means the entity was never stored, so update falls back to insert. A key that
     * matches no row changes nothing and raises no error.
     */
    public void update(T entity) {
        if (getKey(entity) == null) {
            insert(entity);
        } else {
            db.update(table, toValues(entity), "_id = ?", new String[]{String.valueOf(getKey(entity))});
        }
    }

    /**
     * An entity with no key has no row, so nothing is deleted.
     */
    public void delete(T entity) {
        if (getKey(entity) != null) {
            deleteByKey(getKey(entity));
        }
    }

    public void deleteByKey(Long key) {
        db.delete(table, "_id = ?", new String[]{String.valueOf(key)});
    }

    /**
     * All deletes commit together. An exception before setTransactionSuccessful makes
     * endTransaction roll every one of them back.
     */
    public void deleteByKeyInTx(Long... keys) {
        db.beginTransaction();
        try {
            for (Long key : keys) {
                deleteByKey(key);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public T load(Long key) {
        if (key == null) {
            return null;
        }
        List<T> rows = queryRaw("_id = ?", String.valueOf(key));
        return rows.isEmpty() ? null : rows.get(0);
    }

    public List<T> loadAll() {
        return queryRaw(null);
    }

    /** The first row whose column holds the value, or null. */
    public T unique(Property property, Object value) {
        // Only the value is bound. The column name and LIMIT 1 are pasted into the SQL, so this
        // builds "SELECT * FROM <table> WHERE <column> = ? LIMIT 1". The value is passed through
        // String.valueOf.
        List<T> rows = queryRaw(property.columnName + " = ? LIMIT 1", String.valueOf(value));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * A null where reads the whole table. Any where text is inserted as raw SQL, so values belong
     * in args.
     */
    public List<T> queryRaw(String where, String... args) {
        return rawRows("SELECT * FROM " + table + (where == null ? "" : " WHERE " + where), args);
    }

    protected List<T> rawRows(String sql, String... args) {
        List<T> list = new ArrayList<>();
        // The cursor is closed in finally even when read throws partway through.
        Cursor cursor = db.rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                list.add(read(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException if the column is absent. The isNull
     * check keeps SQL NULL as null instead of a number.
     */
    static Long getLong(Cursor c, String column) {
        int i = c.getColumnIndexOrThrow(column);
        return c.isNull(i) ? null : c.getLong(i);
    }

    static Integer getInt(Cursor c, String column) {
        int i = c.getColumnIndexOrThrow(column);
        return c.isNull(i) ? null : c.getInt(i);
    }

    static String getString(Cursor c, String column) {
        return c.getString(c.getColumnIndexOrThrow(column));
    }

    /**
     * Any non-zero value is true; for example, 2 gives true and 0 gives false.
     */
    static Boolean getBoolean(Cursor c, String column) {
        Integer value = getInt(c, column);
        return value == null ? null : value != 0;
    }
}
