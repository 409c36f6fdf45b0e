/*
 * A static facade over the single DaoSession held in daoSession. Every helper reads that field, so
 * init must run before any other call; calling init again swaps the whole session. Entity calls
 * choose a dao from the entity's exact class and pass through to AbstractDao. The thread helpers
 * also run raw SQL on the shared database.
 */
package co.weldania.core.dao;

import android.content.ContentValues;
import android.content.Context;

import app.chat.constant.EntityAware;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Set;

/**
 * Entry point of the chat database: opens it (one file per signed-in user) and stores, finds and deletes
 * entities.
 */
public class DaoCore {

    public static final int ORDER_ASC = 0;
    public static final int ORDER_DESC = 1;

    private static final String DB_NAME = "chat-database";

    public static DaoSession daoSession;

    public static void init(Context context) {
        init(context, null);
    }

    /** Opens the database of the given user (the local part of the jid), or the default one for null. */
    public static void init(Context context, String userName) {
        // For example, userName "u1" opens the file "chat-database-u1".
        daoSession = new DaoSession(context, userName == null ? DB_NAME : DB_NAME + "-" + userName);
    }

    public static String generateRandomName() {
        // 130 random bits printed in base 32 give at most 26 characters; fewer when the top bits
        // are zero.
        return new BigInteger(130, new SecureRandom()).toString(32);
    }

    @SuppressWarnings("unchecked")
    private static <T extends EntityAware> AbstractDao<T> dao(Class<T> c) {
        return daoSession.getDao(c);
    }

    @SuppressWarnings("unchecked")
    private static <T extends EntityAware> AbstractDao<T> dao(T entity) {
        // Uses the runtime class, so getDao's exact class match must find that very class.
        return dao((Class<T>) entity.getClass());
    }

    public static <T extends EntityAware> T fetchEntityWithEntityID(Class<T> c, Object entityID) {
        return fetchEntityWithProperty(c, UserDao.Properties.EntityID, entityID);
    }

    public static <T extends EntityAware> T fetchEntityWithProperty(Class<T> c, Property property, Object value) {
        // A null value returns null without running a query.
        return value == null ? null : dao(c).unique(property, value);
    }

    /** A new, not yet stored entity. */
    public static <T extends EntityAware> T getEntityForClass(Class<T> c) {
        // newInstance needs an accessible no-argument constructor. Reflection failures are
        // rethrown as IllegalArgumentException.
        try {
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Null passes through untouched. Otherwise insert fills in the entity's id.
     */
    public static <T extends EntityAware> T createEntity(T entity) {
        if (entity != null) {
            dao(entity).insert(entity);
        }
        return entity;
    }

    public static <T extends EntityAware> T updateEntity(T entity) {
        if (entity != null) {
            dao(entity).update(entity);
        }
        return entity;
    }

    public static <T extends EntityAware> void deleteEntity(T entity) {
        if (entity != null) {
            dao(entity).delete(entity);
        }
    }

    /** Deletes the threads with their messages and member links. */
    public static void deleteThreads(Thread... threads) {
        // Each thread's message rows and member links are removed by THREAD_ID first, then the
        // thread row itself. The steps are separate statements, not one transaction.
        for (Thread thread : threads) {
            String[] key = {String.valueOf(thread.getId())};
            daoSession.getDatabase().delete("MESSAGE", "THREAD_ID = ?", key);
            daoSession.getDatabase().delete("USER_THREAD_LINK", "THREAD_ID = ?", key);
            deleteEntity(thread);
        }
    }

    public static void markThreadAsRead(Thread thread) {
        ContentValues values = new ContentValues();
        // SQLite stores the boolean as 1.
        values.put("IS_READ", true);
        daoSession.getDatabase().update("MESSAGE", values, "THREAD_ID = ?", new String[]{String.valueOf(thread.getId())});
        // The row update does not touch Message objects already held in the dao's cache, so those
        // are marked read by hand. The loop holds the set's own lock while it iterates.
        Set<Message> cached = daoSession.getMessageDao().cached;
        synchronized (cached) {
            for (Message message : cached) {
                if (thread.getId().equals(message.getThreadId())) {
                    message.setIsRead(true);
                }
            }
        }
    }
}
