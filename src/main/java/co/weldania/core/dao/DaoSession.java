/*
 * Opens or creates the named database file in the constructor and builds one dao per stored entity
 * type. All the daos share one SQLiteDatabase. getDao maps an entity class to its dao for
 * DaoCore's generic calls.
 */
package co.weldania.core.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The open chat database and its daos. The table and column names are the ones the app's own SQL reads
 * (USER, THREAD, MESSAGE, USER_THREAD_LINK, ...).
 */
public class DaoSession {

    /**
     * SQLiteOpenHelper calls onUpgrade when this number is higher than the one stored in the file.
     */
    private static final int SCHEMA_VERSION = 1;

    /**
     * Each statement uses IF NOT EXISTS, so running the list again only adds missing tables and
     * never changes the columns of an existing one. USER.ENTITY_ID is UNIQUE, so a duplicate fails
     * in insert and replaces the old row in insertOrReplace. CONTACT_LINK and USER_THREAD_LINK
     * have no dao here and are reached only through raw SQL.
     */
    private static final String[] SCHEMA = {
            "CREATE TABLE IF NOT EXISTS USER (_id INTEGER PRIMARY KEY AUTOINCREMENT, ENTITY_ID TEXT UNIQUE,"
                    + " METADATA TEXT, LAST_ONLINE INTEGER, ONLINE INTEGER)",
            "CREATE TABLE IF NOT EXISTS THREAD (_id INTEGER PRIMARY KEY AUTOINCREMENT, ENTITY_ID TEXT, TYPE INTEGER,"
                    + " CREATION_DATE INTEGER, CREATOR_ENTITY_ID TEXT)",
            "CREATE TABLE IF NOT EXISTS MESSAGE (_id INTEGER PRIMARY KEY AUTOINCREMENT, ENTITY_ID TEXT, DATE INTEGER,"
                    + " IS_READ INTEGER, TEXT TEXT, TYPE INTEGER, STATUS INTEGER, DELIVERED INTEGER, SENDER_ID INTEGER,"
                    + " THREAD_ID INTEGER, RESOURCES_PATH TEXT, THUMBNAIL_RESOURCES_PATH TEXT, TRANSLATE_TEXT_SNS TEXT,"
                    + " IS_PLAYED_SNS INTEGER, NEED_PAY INTEGER)",
            "CREATE TABLE IF NOT EXISTS USER_THREAD_LINK (_id INTEGER PRIMARY KEY AUTOINCREMENT, USER_ID INTEGER,"
                    + " THREAD_ID INTEGER)",
            "CREATE TABLE IF NOT EXISTS CONTACT_LINK (_id INTEGER PRIMARY KEY AUTOINCREMENT, USER_ID INTEGER,"
                    + " LINKED_USER_ID INTEGER, TYPE INTEGER)",
            "CREATE TABLE IF NOT EXISTS VIDEO_HISTORY_INFO (_id INTEGER PRIMARY KEY AUTOINCREMENT, JID TEXT,"
                    + " USER_ID INTEGER, VIDEO_TYPE INTEGER, VIDEO_START_TIME INTEGER, VIDEO_END_TIME INTEGER, SOURCE TEXT)",
    };

    private final SQLiteDatabase database;
    private final UserDao userDao;
    private final ThreadDao threadDao;
    private final MessageDao messageDao;
    private final VideoHistoryInfoDao videoHistoryInfoDao;

    public DaoSession(Context context, String name) {
        // getWritableDatabase opens the file on the calling thread, running onCreate the first
        // time. It throws SQLiteException if the file cannot be opened.
        database = new SQLiteOpenHelper(context, name, null, SCHEMA_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String sql : SCHEMA) {
                    db.execSQL(sql);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                onCreate(db);
            }
        }.getWritableDatabase();
        // Every dao gets the same handle, so DaoCore's transactions and raw SQL act on the same
        // connection as the daos.
        userDao = new UserDao(database);
        threadDao = new ThreadDao(database);
        messageDao = new MessageDao(database);
        videoHistoryInfoDao = new VideoHistoryInfoDao(database);
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public ThreadDao getThreadDao() {
        return threadDao;
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public VideoHistoryInfoDao getVideoHistoryInfoDao() {
        return videoHistoryInfoDao;
    }

    @SuppressWarnings("unchecked")
    <T> AbstractDao<T> getDao(Class<T> entityClass) {
        if (entityClass == User.class) {
            return (AbstractDao<T>) userDao;
        } else if (entityClass == Thread.class) {
            return (AbstractDao<T>) threadDao;
        } else if (entityClass == Message.class) {
            return (AbstractDao<T>) messageDao;
        } else if (entityClass == VideoHistoryInfo.class) {
            return (AbstractDao<T>) videoHistoryInfoDao;
        }
        throw new IllegalArgumentException("No dao for " + entityClass);
    }
}
