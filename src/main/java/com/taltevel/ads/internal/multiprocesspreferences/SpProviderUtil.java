/*
 * Stores named sets of key-value preferences in one SQLite table that several processes share,
 * with an in-memory cache for each set. getInstance hands out one object per set name, and each
 * object loads all rows of its set when it is built. Reads come from the cache, and a key is
 * reread from the database only after invalidate has flagged it stale. Each database access from
 * these methods goes through a DbSession, which holds a ReentrantLock for the whole JVM and an
 * exclusive lock on a shared lock file until it is closed, so threads and processes take turns.
 * Writes and clears send broadcasts that name the set, the key and the sending process id.
 */
package com.taltevel.ads.internal.multiprocesspreferences;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;

public final class SpProviderUtil {

    /**
     * Created on the first getInstance call and shared by all instances, so every set uses the
     * same lock file and the same database.
     */
    private static DbLockHolder dbLock;
    /**
     * One instance per file name, guarded only by the synchronized getInstance; asking again for
     * the same name returns the existing object.
     */
    private static Map<String, SpProviderUtil> instances = new HashMap<>();
    /**
     * this is the uri to access the content provider
     */
    private Uri uri;
    private Context context;
    /**
     * the config file name
     */
    private String prefsName;
    /**
     * Maps each key to its cached Entry. It is also the monitor for every public method, so the
     * lock order is always this monitor first, then the session's thread lock, then the file lock.
     */
    private Map<String, Entry> cache;

    /**
     * @param context   {@link Context}
     * @param fileName  the config file name
     */
    public static synchronized SpProviderUtil getInstance(Context context, String fileName) {
        if (dbLock == null) {
            // The lock file lives in the app's private files directory, which every process of the
            // same app resolves to the same path.
            dbLock = new DbLockHolder(context, context.getFileStreamPath("virgo_mpsp.lock"));
        }
        SpProviderUtil instance = instances.get(fileName);
        if (instance == null) {
            // The application context is stored because the instance stays in a static map for the
            // rest of the process.
            instance = new SpProviderUtil(context.getApplicationContext(), fileName);
            instances.put(fileName, instance);
        }
        return instance;
    }

    private SpProviderUtil(Context context, String prefsName) {
        this.context = context;
        this.prefsName = prefsName;
        uri = Uri.parse("content://" + context.getPackageName() + ".multiprocess.preference/" + prefsName);
        cache = new HashMap<>();
        // loadAll fills the cache, so it runs under the same monitor that every other cache user
        // takes.
        synchronized (cache) {
            loadAll();
        }
    }

    /**
     * get value by key
     *
     * @return the returned value may be null if value not exist
     */
    public final Object get(String key) {
        synchronized (cache) {
            Entry entry = cache.get(key);
            if (entry == null) {
                return null;
            }
            // A stale entry is reread first; if its row is gone, refreshEntry drops the key from
            // the cache and get answers null, as if the key had never been stored.
            if (entry.stale) {
                if (!refreshEntry(entry)) {
                    return null;
                }
            }
            // getValue hands back a copy for sets, so callers cannot change the cached set.
            return entry.getValue();
        }
    }

    /**
     * 判断key-value对是否存在
     */
    public final boolean contains(String key) {
        synchronized (cache) {
            Entry entry = cache.get(key);
            if (entry == null) {
                return false;
            }
            // Same stale handling as get: a key whose row was deleted elsewhere counts as absent
            // and leaves the cache.
            if (entry.stale) {
                boolean refreshed = refreshEntry(entry);
                if (!refreshed) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * batch insert data
     *
     * @param contents   one or more data key-value pair, the structure is key - value
     * @param ignoreVal  keys whose value is this object (or null) are removed instead of stored
     */
    public final boolean putAll(Map<String, Object> contents,
                         Object ignoreVal) {
        // Collects only the keys whose stored row was actually deleted or written; it drives both
        // the broadcasts and the return value.
        Set<String> keySet = new HashSet<>();
        DbSession db = null;
        try {
            synchronized (cache) {
                // If open fails it returns null; the first use of db then throws, and the catch
                // below ends the batch with the keys gathered so far.
                db = dbLock.open(true);
                for (Map.Entry<String, Object> entry : contents.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    // The check uses reference identity, so only the very object passed as
                    // ignoreVal, or null, removes a key; an equal but distinct object is stored.
                    boolean shouldRemove = ignoreVal == value || value == null;
                    // remove this key if value is null or ignore value
                    if (shouldRemove) {
                        cache.remove(key);
                        // Only the first call in a session starts a transaction, and close commits
                        // it, so all deletes and writes of the batch are committed together.
                        db.beginTransaction();
                        String selection = SpProviderUtil.buildSelection(
                                Columns.nameColumn + " = ? ",
                                Columns.keyColumn + "= ?");
                        // A key counts as changed only if a row for this set and key existed and
                        // was deleted.
                        int updated = db.database.delete(Columns.tableName,
                                selection,
                                new String[]{prefsName, key});
                        if (updated > 0) {
                            keySet.add(key);
                        }
                        continue;
                    }
                    Entry cachedEntry = cache.get(key);
                    if (cachedEntry == null) {
                        cachedEntry = new Entry();
                        cache.put(key, cachedEntry);
                    }
                    // A new Entry starts with stale false, so this reread only runs for keys
                    // flagged by invalidate; it brings in the current stored value before the
                    // comparison below.
                    if (cachedEntry.stale) {
                        Cursor cursor = db.database.query(Columns.tableName,
                                Columns.entryColumns,
                                SpProviderUtil.buildSelection(
                                        Columns.nameColumn + " = ? ",
                                        Columns.keyColumn + "= ?"),
                                new String[]{prefsName, cachedEntry.key},
                                null, null, null);
                        if (cursor.moveToNext()) {
                            Object val = parseValue(cursor.getString(1),
                                    cursor.getString(2));
                            cachedEntry.value = val;
                        } else {
                            cachedEntry.value = null;
                        }
                        cursor.close();
                        cachedEntry.stale = false;
                    }
                    // For example, a cached Integer 5 and a new Integer 5 are equal, so nothing is
                    // written or broadcast. Integer 5 and Long 5L are not equal, so the row is
                    // rewritten with the long tag.
                    boolean changed;
                    if (value != null) {
                        changed = !value.equals(cachedEntry.value);
                    } else {
                        changed = cachedEntry.value != null;
                    }
                    if (!changed) {
                        continue;
                    }
                    keySet.add(key);
                    cachedEntry.key = key;
                    cachedEntry.value = value;
                    db.beginTransaction();
                    ContentValues values = new ContentValues();
                    values.put(Columns.keyColumn, key);
                    String valStr;
                    // Sets become JSON array text, booleans become "1" or "0", and anything else
                    // uses String.valueOf; for example, Double 1.5 is stored as "1.5".
                    if (value instanceof Set) {
                        Set<String> set = (Set<String>) value;
                        valStr = new JSONArray(new ArrayList<String>(set)).toString();
                    } else if (value instanceof Boolean) {
                        valStr = ((Boolean) value) ? "1" : "0";
                    } else {
                        valStr = String.valueOf(value);
                    }
                    values.put(Columns.valueColumn, valStr);
                    // The tag decides how parseValue reads the text back. A type not listed here,
                    // such as Double, gets the string tag and comes back as a String.
                    MetaTag tag;
                    if (value instanceof Integer) {
                        tag = MetaTag.TAG_INTEGER;
                    } else if (value instanceof String) {
                        tag = MetaTag.TAG_STRING;
                    } else if (value instanceof Float) {
                        tag = MetaTag.TAG_FLOAT;
                    } else if (value instanceof Long) {
                        tag = MetaTag.TAG_LONG;
                    } else if (value instanceof Set) {
                        tag = MetaTag.TAG_SET;
                    } else if (value instanceof Boolean) {
                        tag = MetaTag.TAG_BOOLEAN;
                    } else {
                        tag = MetaTag.TAG_STRING;
                    }
                    values.put(Columns.tagColumn, tag.tagValue);
                    values.put(Columns.nameColumn, prefsName);
                    // save the data
                    db.database.replace(Columns.tableName, null, values);
                }
            }
        } catch (Exception e) {
            // After an exception, keys handled before the failure still count, are broadcast, and
            // are committed when close ends the transaction.
            e.printStackTrace();
        } finally {
            if (db != null) {
                // close marks any open transaction successful and ends it, so work done before an
                // exception is kept.
                db.close();
            }
        }
        // Broadcasts go out after all locks are released, one intent per changed key.
        notifyChanged(keySet);
        return keySet.size() > 0;
    }

    /**
     * Get all data
     */
    public final Map<String, Object> getAll() {
        Map<String, Object> result = new HashMap<>();
        synchronized (cache) {
            boolean reloadAll = false;
            // One stale entry is enough to trigger a full reload instead of refreshing single
            // keys. The reload also drops placeholder entries that invalidate made for keys with
            // no row.
            for (Map.Entry<String, Entry> entry : cache.entrySet()) {
                if (entry.getValue().stale) {
                    reloadAll = true;
                    break;
                }
            }
            if (reloadAll) {
                cache.clear();
                loadAll();
            }
            for (Map.Entry<String, Entry> entry : cache.entrySet()) {
                // Values go out through getValue, so sets in the result are copies.
                result.put(entry.getKey(), entry.getValue().getValue());
            }
        }
        return result;
    }

    /**
     * Clear all data
     */
    public final boolean clearAll() {
        int result = 0;
        synchronized (cache) {
            // The cache is emptied before the delete, so it stays empty even if the delete fails,
            // until reload or getAll runs loadAll.
            cache.clear();
            DbSession db = dbLock.open(true);
            try {
                String selection = Columns.nameColumn + " = ? ";
                result = db.database.delete(Columns.tableName, selection, new String[]{prefsName});
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null) {
                    db.close();
                }
            }
        }
        // The broadcast and the true result happen only when at least one row of this set was
        // deleted.
        if (result > 0) {
            Intent intent = new Intent("shared_pref_clear");
            intent.putExtra(Columns.nameColumn, prefsName);
            intent.putExtra("pid", android.os.Process.myPid());
            context.sendBroadcast(intent);
            return true;
        }
        return false;
    }

    /**
     * Reload data from the data source and synchronize all data to the memory
     */
    public final void reload() {
        synchronized (cache) {
            cache.clear();
            loadAll();
        }
    }

    /**
     * Invalidate the value of the key
     */
    public final void invalidate(String key) {
        synchronized (cache) {
            Entry entry = cache.get(key);
            if (entry == null) {
                // A key not yet cached gets a placeholder, so a key added by another process
                // becomes visible on the next get or contains.
                entry = new Entry();
                cache.put(key, entry);
            }
            entry.key = key;
            entry.stale = true;
        }
    }

    /**
     * send broadcast when data has been changed
     */
    private void notifyChanged(Set<String> keySet) {
        for (String key : keySet) {
            Intent intent = new Intent("shared_pref_change");
            intent.putExtra(Columns.nameColumn, prefsName);
            intent.putExtra(Columns.keyColumn, key);
            intent.putExtra("pid", android.os.Process.myPid());
            context.sendBroadcast(intent);
        }
    }

    /**
     * Load all data from database
     */
    private void loadAll() {
        // Opens a read-only session. loadAll only adds to the cache and never clears it, so
        // callers clear the cache first when they want a full replacement.
        DbSession db = dbLock.open(false);
        try {
            Cursor cursor = db.database.query(Columns.tableName,
                    Columns.entryColumns,
                    Columns.nameColumn + " = ? ",
                    new String[]{prefsName},
                    null,
                    null,
                    null);
            while (cursor.moveToNext()) {
                Entry entry = new Entry();
                entry.key = cursor.getString(0);
                // Cursor columns follow entryColumns: 0 is the key, 1 is the value text and 2 is
                // the tag.
                Object val = parseValue(cursor.getString(1), cursor.getString(2));
                entry.value = val;
                entry.stale = false;
                cache.put(entry.key, entry);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Reload the entry data
     *
     * @return true if it is reloaded successfully
     */
    private boolean refreshEntry(Entry entry) {
        // Called from get and contains while they hold the cache monitor.
        DbSession db = dbLock.open(false);
        boolean shouldRemove = false;
        try {
            Cursor cursor = db.database.query(Columns.tableName,
                    Columns.entryColumns,
                    SpProviderUtil.buildSelection(
                            Columns.nameColumn + " = ? ",
                            Columns.keyColumn + "= ?"),
                    new String[]{prefsName, entry.key},
                    null,
                    null,
                    null);
            if (cursor.moveToNext()) {
                Object val = parseValue(cursor.getString(1), cursor.getString(2));
                entry.value = val;
            } else {
                // If no row is left, the key is removed below and false is returned. If the query
                // throws instead, the entry is marked fresh and keeps its previous value.
                shouldRemove = true;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        if (shouldRemove) {
            cache.remove(entry.key);
            return false;
        }
        entry.stale = false;
        return true;
    }

    /**
     * Use in the conversion from string to primitive data type
     *
     * @return the return value may be null if a set value cannot be parsed
     */
    private static Object parseValue(String valueStr, String tag) {
        // Unknown tag text maps to TAG_STRING, so such values come back as plain strings.
        MetaTag column = MetaTag.fromTagValue(tag);
        switch (column) {
            case TAG_INTEGER:
                return Integer.valueOf(valueStr);
            case TAG_STRING:
                return String.valueOf(valueStr);
            case TAG_FLOAT:
                return Float.valueOf(valueStr);
            case TAG_LONG:
                return Long.valueOf(valueStr);
            case TAG_BOOLEAN:
                // Booleans are stored as "1" or "0": "1" gives true, and "0" or any other integer
                // gives false.
                return Integer.valueOf(valueStr) == 1;
            case TAG_SET:
                try {
                    // JSON text that cannot be parsed is printed and gives null.
                    JSONArray array = new JSONArray(valueStr);
                    Set<String> set = new HashSet<>();
                    for (int i = 0; i < array.length(); i++) {
                        set.add((String) array.get(i));
                    }
                    return set;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            default:
                // do nothing
                return null;
        }
    }

    /**
     * build compound sql conditions
     */
    private static String buildSelection(String conditionA, String conditionB) {
        // For "a = ? " and "b = ?" this returns "(a = ? ) AND (b = ?)"; if one side is empty, the
        // other side is returned unchanged.
        if (TextUtils.isEmpty(conditionA)) {
            return conditionB;
        } else if (TextUtils.isEmpty(conditionB)) {
            return conditionA;
        } else {
            return "(" + conditionA + ") AND (" + conditionB + ")";
        }
    }

    /**
     * Assistant object
     */
    public final static class Columns {
        public static String idColumn = "_id";
        public static String keyColumn = "sp_key";
        public static String valueColumn = "sp_value";
        public static String tagColumn = "sp_tag";
        public static String nameColumn = "sp_name";
        public static String tableName = "sp_form";
        //Index name
        public static String indexName = "sp_index";

        /**
         * The table has no primary key; rows are unique only through the index below.
         */
        public static String createTableSql = "CREATE TABLE if not exists "
                + tableName + " ("
                + keyColumn + " TEXT, "
                + valueColumn + " TEXT ,"
                + tagColumn + " TEXT ,"
                + nameColumn + " TEXT )";

        /**
         * This unique index on set name and key is what lets replace in putAll and onUpgrade
         * overwrite rows.
         */
        public static String createIndexSql = "CREATE UNIQUE INDEX if not exists "
                + indexName + " on " + tableName + " ("
                + nameColumn + ", " + keyColumn
                + ")";

        public final static String dropTableSql = "DROP TABLE IF EXISTS " + tableName;

        // key, value, tag
        public final static String[] entryColumns = {keyColumn, valueColumn, tagColumn};

        // name, key, value, tag
        public final static String[] allColumns = {nameColumn, keyColumn, valueColumn, tagColumn};

    }

    /**
     * The tagValue strings are the text stored in the tag column.
     */
    enum MetaTag {

        TAG_INTEGER("tag_integer"), TAG_SET("tag_set"), TAG_BOOLEAN("tag_boolean"),
        TAG_LONG("tag_long"), TAG_FLOAT("tag_float"), TAG_STRING("tag_string");

        String tagValue;

        MetaTag(String tag) {
            tagValue = tag;
        }

        /**
         * Text that matches no tag falls back to TAG_STRING, the same result as an explicit string
         * tag.
         */
        public static MetaTag fromTagValue(String tagValue) {
            switch (tagValue) {
                case "tag_integer":
                    return TAG_INTEGER;
                case "tag_long":
                    return TAG_LONG;
                case "tag_set":
                    return TAG_SET;
                case "tag_boolean":
                    return TAG_BOOLEAN;
                case "tag_float":
                    return TAG_FLOAT;
                case "tag_string":
                    return TAG_STRING;
            }
            return TAG_STRING;
        }

    }

    /**
     * Sp data model
     */
    final static class Entry {
        public String key;
        /**
         * True after invalidate until the entry is reread. Entries loaded from rows, and new
         * entries, start false.
         */
        public boolean stale;

        /**
         * The parsed value. It is null in a placeholder made by invalidate or putAll until it is
         * reread or set.
         */
        Object value;

        private Entry() {
        }

        /**
         * Sets are copied on the way out; other value types are returned as the cached object.
         */
        public final Object getValue() {
            if (value instanceof Set) {
                return new HashSet<>((Set<? extends String>) value);
            } else {
                return value;
            }
        }
    }

    /**
     * Thread and process lock
     */
    final static class DbLockHolder {
        private Context context;
        private FileChannel channel;

        public DbLockHolder(Context context, File lockFile) {
            this.context = context;
            try {
                // If the file cannot be opened, channel stays null; each later DbSession then
                // fails when it locks, and open returns null.
                channel = new RandomAccessFile(lockFile, "rw").getChannel();
            } catch (Exception e) {
            }
        }

        /**
         * Prints any failure and returns null instead of throwing, so callers receive null when
         * locking or opening the database fails.
         */
        public final DbSession open(boolean readWrite) {
            try {
                return new DbSession(context, channel, readWrite);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

    }

    /**
     * database session
     */
    final static class DbSession {
        /**
         * A Java FileLock is held for the whole JVM and does not keep out other threads of the
         * same process, so this static lock orders threads inside a process while the file lock
         * orders processes.
         */
        private static ReentrantLock threadLock = new ReentrantLock();
        SQLiteDatabase database;
        private FileLock fileLock;
        private SQLiteOpenHelper helper;
        private boolean inTransaction;
        private boolean closed;

        /**
         * Takes the thread lock, then the file lock, then opens the database. It returns holding
         * both locks, and the caller must call close. On failure it releases what it took and
         * rethrows.
         */
        public DbSession(Context context, FileChannel channel, boolean readWrite) throws IOException {
            threadLock.lock();
            try {
                fileLock = channel.lock();
                // Each session builds its own helper and database handle, and close shuts both.
                helper = new DbHelper(context);
                if (readWrite) {
                    database = helper.getWritableDatabase();
                } else {
                    database = helper.getReadableDatabase();
                }
            } catch (Exception e) {
                if (fileLock != null) {
                    try {
                        fileLock.release();
                    } catch (Exception ignored) {

                    }
                }
                threadLock.unlock();
                throw e;
            }
        }

        public final void close() {
            // The closed flag makes a second close, such as the one from finalize, do nothing, so
            // the ReentrantLock is not unlocked twice.
            if (closed) {
                return;
            }
            try {
                // Any transaction begun through beginTransaction is always marked successful here,
                // so it is committed, never rolled back.
                if (inTransaction) {
                    inTransaction = false;
                    database.setTransactionSuccessful();
                    database.endTransaction();
                }
                database.close();
                helper.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Release the file lock
            try {
                fileLock.release();
            } catch (Exception ignored) {

            }
            // The thread lock is released last, after the file lock, in reverse order of taking.
            threadLock.unlock();
            closed = true;
        }

        /**
         * At most one transaction is open per session; later calls do nothing.
         */
        public final void beginTransaction() {
            if (!inTransaction) {
                inTransaction = true;
                database.beginTransaction();
            }
        }

        @Override
        protected final void finalize() throws Throwable {
            // Delegates to close, which does nothing if the session was already closed.
            close();
        }

    }

    /**
     * database assistant class
     */
    final static class DbHelper extends SQLiteOpenHelper {

        public DbHelper(Context context) {
            // Version 2; a database file still at version 1 goes through onUpgrade when it is
            // opened.
            super(context, "virgo_mpsp.db", null, 2);
        }

        @Override
        public final void onCreate(SQLiteDatabase db) {
            // Drops any existing table first, so a new database starts with an empty table and its
            // unique index.
            db.execSQL(Columns.dropTableSql);
            db.execSQL(Columns.createTableSql);
            db.execSQL(Columns.createIndexSql);
        }

        @Override
        public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only version 1 is migrated: its rows are read before the drop and reinserted under
            // the new table and index. An upgrade from any other version leaves the table as it
            // is.
            if (oldVersion == 1) {
                Map<String, Map<String, Row>> datas = readLegacy(db);

                db.execSQL(Columns.dropTableSql);
                db.execSQL(Columns.createTableSql);
                db.execSQL(Columns.createIndexSql);
                try {
                    db.beginTransaction();
                    // Insert data
                    for (Map.Entry<String, Map<String, Row>> entry : datas.entrySet()) {
                        String name = entry.getKey();
                        Map<String, Row> map = entry.getValue();
                        for (Map.Entry<String, Row> mapEntry : map.entrySet()) {
                            String key = mapEntry.getKey();
                            Row column = mapEntry.getValue();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put(Columns.nameColumn, name);
                            contentValues.put(Columns.keyColumn, key);
                            contentValues.put(Columns.valueColumn, column.value);
                            contentValues.put(Columns.tagColumn, column.tag);
                            // With the unique index, a repeated set name and key overwrites the
                            // earlier row instead of failing.
                            db.replace(Columns.tableName, null, contentValues);
                        }
                    }
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // If an exception skipped setTransactionSuccessful, endTransaction rolls back,
                    // and the recreated table stays empty.
                    db.endTransaction();
                }
            }
        }

        /**
         * Query collection data
         */
        private static Map<String, Map<String, Row>> readLegacy(SQLiteDatabase db) {
            // Groups rows by set name, then by key. Rows with any empty field are skipped, a later
            // row with the same name and key overwrites an earlier one, and a failure partway
            // returns what was read so far.
            Map<String, Map<String, Row>> result = new HashMap<>();
            try {
                Cursor cursor = db.query(Columns.tableName, Columns.allColumns, null, null, null, null, null);
                while (cursor.moveToNext()) {
                    String name = cursor.getString(0);
                    String key = cursor.getString(1);
                    String value = cursor.getString(2);
                    String tag = cursor.getString(3);
                    if (TextUtils.isEmpty(name) || TextUtils.isEmpty(key)
                            || TextUtils.isEmpty(value) || TextUtils.isEmpty(tag)) {
                        continue;
                    }
                    Map<String, Row> map = result.get(name);
                    if (map == null) {
                        map = new HashMap<>();
                        result.put(name, map);
                    }
                    Row data = map.get(key);
                    if (data == null) {
                        data = new Row();
                        map.put(key, data);
                    }
                    data.tag = tag;
                    data.value = value;
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        /**
         * A record of the row
         */
        static final class Row {
            /**
             * Keeps the raw value text and tag text exactly as read, without parsing.
             */
            public String value;
            public String tag;

            private Row() {
            }
        }
    }
}
