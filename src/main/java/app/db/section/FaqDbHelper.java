/*
 * Owns the SQLite file holding the faqs and sections tables, and builds both on first creation. A
 * single instance is created through the nested holder class with the context from AppGlobals. Any
 * change of schema version, up or down, first notifies AppContext and then drops and recreates
 * both tables, so all stored FAQ and section data is discarded.
 */
package app.db.section;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galtavik.happy.utility.AppGlobals;

import app.chat.model.AppContext;

public class FaqDbHelper extends SQLiteOpenHelper {
    public static final int DEFAULT_ID = 0;
    private static final String FAQ_DB_NAME = "__elva__db_faq";
    public static final int VERSION = 3;
    private FaqDbHelper(Context context) {
        super(context,FAQ_DB_NAME , null, VERSION);
    }

    /**
     * Java initializes INSTANCE only when this holder class is first used, and the class loader
     * creates it exactly once.
     */
    public static class FaqDbHelperHolder {
        public static final FaqDbHelper INSTANCE = new FaqDbHelper(AppGlobals.getContext());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // create tables
        final String sqlFaq = "CREATE TABLE faqs ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "faqId TEXT NOT NULL,"
                + "publishId TEXT NOT NULL,"
                + "sectionId TEXT NOT NULL,"
                + "title TEXT NOT NULL,"
                + "body TEXT NOT NULL,"
                + "isValid INTEGER NOT NULL,"
                + "isHelpFull INTEGER NOT NULL);";
        db.execSQL(sqlFaq);

        // Unlike the module database, the sections table here also stores a parent section id and
        // title, both nullable.
        final String sqlSection = "CREATE TABLE sections ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "sectionId TEXT NOT NULL,"
                + "title TEXT NOT NULL,"
                + "isValid INTEGER NOT NULL, "
                + "parentSectionId TEXT, "
                + "parentSectionTitle TEXT);";
        db.execSQL(sqlSection);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // AppContext is notified before the tables are dropped, while the old data is still in
        // place.
        AppContext.getInstance().onFaqDbRecreated();
        dropTables(db);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        AppContext.getInstance().onFaqDbRecreated();
        dropTables(db);
        onCreate(db);
    }

    /**
     * IF EXISTS lets this run even when one or both tables are absent.
     */
    public void dropTables(SQLiteDatabase db) {
        final String dropFaq = "DROP TABLE IF EXISTS faqs";
        db.execSQL(dropFaq);

        final String dropSection = "DROP TABLE IF EXISTS sections";
        db.execSQL(dropSection);
    }
}
