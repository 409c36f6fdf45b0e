/*
 * Manages a separate SQLite file for module FAQs and a single shared instance of it. The faqs
 * table extends the base schema with three nullable text columns for update time, update date and
 * image URL. Any version change in either direction notifies AppContext, then drops both tables
 * and recreates them empty.
 */
package app.db.section;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galtavik.happy.utility.AppGlobals;

import app.chat.model.AppContext;

public class ModuleFaqDbHelper extends SQLiteOpenHelper {
    public static final int DEFAULT_ID = 0;
    private static final String FAQ_DB_NAME = "__elva__db_faqyymodule";
    public static final int VERSION = 3;
    private ModuleFaqDbHelper(Context context) {
        super(context,FAQ_DB_NAME , null, VERSION);
    }

    /**
     * The holder defers building INSTANCE until first access, and Java guarantees that happens
     * only once.
     */
    public static class ModuleFaqDbHelperHolder {
        public static final ModuleFaqDbHelper INSTANCE = new ModuleFaqDbHelper(AppGlobals.getContext());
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
                + "isHelpFull INTEGER NOT NULL,"
                + "lastUpdateTime TEXT,"
                + "lastUpdateDate TEXT,"
                + "imgUrl TEXT);";
        db.execSQL(sqlFaq);

        // This sections table keeps only id, title and validity, without the parent section
        // columns.
        final String sqlSection = "CREATE TABLE sections ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "sectionId TEXT NOT NULL,"
                + "title TEXT NOT NULL,"
                + "isValid INTEGER NOT NULL);";
        db.execSQL(sqlSection);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The callback runs before the drop and recreate, so stored module FAQ data is lost on any
        // version change.
        AppContext.getInstance().onModuleFaqDbRecreated();
        dropTables(db);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        AppContext.getInstance().onModuleFaqDbRecreated();
        dropTables(db);
        onCreate(db);
    }

    /**
     * Dropping with IF EXISTS avoids errors when a table was never created.
     */
    public void dropTables(SQLiteDatabase db) {
        final String dropFaq = "DROP TABLE IF EXISTS faqs";
        db.execSQL(dropFaq);

        final String dropSection = "DROP TABLE IF EXISTS sections";
        db.execSQL(dropSection);
    }
}
