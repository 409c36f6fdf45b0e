/*
 * Opens, creates and rebuilds a small SQLite database of FAQ entries and sections, shared through
 * one lazily built instance. SQLiteOpenHelper calls onCreate when the file is new and onUpgrade
 * when the stored version is below VERSION. An upgrade drops both tables and recreates them, so
 * every stored row is lost.
 */
package app.db.section;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galtavik.happy.utility.AppGlobals;

/**
 * Shared helper of the basic FAQ database: faqs with the eight core columns and sections without
 * parent links (the tables BasicSectionDao and FaqDbAccessAlt read by column position).
 */
public class BasicDatabaseHolder extends SQLiteOpenHelper {
    public static final int VERSION = 3;
    private static final String DB_NAME = "__elva__db_faq_basic";

    private BasicDatabaseHolder(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    /**
     * The JVM builds INSTANCE once, thread-safely, on the first access to Holder, using whatever
     * context AppGlobals returns at that moment.
     */
    public static class Holder {
        public static final BasicDatabaseHolder INSTANCE = new BasicDatabaseHolder(AppGlobals.getContext());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE faqs ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "faqId TEXT NOT NULL,"
                + "publishId TEXT NOT NULL,"
                + "sectionId TEXT NOT NULL,"
                + "title TEXT NOT NULL,"
                + "body TEXT NOT NULL,"
                + "isValid INTEGER NOT NULL,"
                + "isHelpFull INTEGER NOT NULL);");
        db.execSQL("CREATE TABLE sections ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "sectionId TEXT NOT NULL,"
                + "title TEXT NOT NULL,"
                + "isValid INTEGER NOT NULL);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dropTables(db);
        onCreate(db);
    }

    /**
     * DROP TABLE IF EXISTS lets this run even when a table is already gone. The method is public,
     * so it can wipe the data without a version change.
     */
    public void dropTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS faqs");
        db.execSQL("DROP TABLE IF EXISTS sections");
    }
}
