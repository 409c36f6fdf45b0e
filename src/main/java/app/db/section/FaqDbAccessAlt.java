/*
 * Provides the same FaqDao operations and JSON conversions as FaqDbAccess, but against the
 * database held by the shared BasicDatabaseHolder.Holder instance. Inserts go through a database
 * handle the caller passes in. Lookups and updates synchronize on that shared holder, open a
 * handle, run one statement and close the holder again, so instances never overlap their access.
 * Each record is rebuilt from cursor columns in fixed positions.
 */
package app.db.section;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ljoy.chatbot.db.model.Faq;

import app.faq.fields.FaqFields;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaqDbAccessAlt implements FaqDao {
    // Database fields
    public final BasicDatabaseHolder helper;
    /**
     * Each call overwrites this handle, so it carries no state from one call to the next.
     */
    public SQLiteDatabase database;

    public FaqDbAccessAlt() {
        helper = BasicDatabaseHolder.Holder.INSTANCE;
    }

    public void openReadable() {
        database = helper.getReadableDatabase();
    }

    /**
     * Writes every array entry as a row and reports whether any entry had isValid 1. With entries
     * 1, 0, the first sets the flag and both rows are still written. A parse error ends the loop
     * with the flag as computed so far.
     */
    public static boolean insertFaqs(SQLiteDatabase db, String sectionId, JSONArray faqArray) {
        boolean sectionValid = false;
        try {
            for(int i=0;i<faqArray.length();i++){
                JSONObject json = faqArray.getJSONObject(i);
                db.insert("faqs", null, FaqDbAccessAlt.toContentValues(sectionId, json));
                // Once the flag is true, it is not changed again.
                if(!sectionValid){
                    sectionValid = (1 == json.getInt("isValid"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return sectionValid;
    }

    /**
     * Reads eight columns by position, matching the full faqs row: _id, the four id and text
     * columns, body, then isValid and isHelpFull.
     */
    public static Faq readFaq(Cursor cursor) {
        return new Faq(
                cursor.getLong(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3),
                cursor.getString(4),
                cursor.getString(5),
                cursor.getInt(6),
                cursor.getInt(7));
    }

    /**
     * The summary uses only the first six projection columns: four strings, then two ints. The id
     * becomes 0 and the body null.
     */
    public static Faq readFaqSummary(Cursor cursor) {
        return new Faq(0,
                cursor.getString(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3),
                null /*body*/,
                cursor.getInt(4),
                cursor.getInt(5));
    }

    /**
     * All seven values are required JSON keys, so an entry missing any of them throws and is not
     * inserted.
     */
    public static ContentValues toContentValues(String sectionId, JSONObject json) throws JSONException {
        ContentValues values = new ContentValues();
        values.put("faqId", json.getString("kmContentId"));
        values.put("publishId", json.getString("kmMainid"));
        values.put("sectionId", sectionId);
        values.put("title", json.getString("question"));
        values.put("body", json.getString("content"));
        values.put("isValid", json.getInt("isValid"));
        values.put("isHelpFull", 0); // no feedback yet
        return values;
    }

    @Override
    public Faq findById(String id) {
        // A blank id short-circuits to an empty Faq without touching the database; a missing row
        // yields null instead.
        if (TextUtils.isEmpty(id)) {
            return new Faq();
        }
        synchronized (helper) {
            openReadable();
            Cursor cursor = database.query(
                    "faqs",
                    null,
                    "faqId = ?",
                    new String[]{id},
                    null,
                    null,
                    null);

            Faq faq = null;
            if (cursor.moveToFirst()) {
                faq = readFaq(cursor);
            }
            cursor.close();
            helper.close();
            return faq;
        }
    }

    @Override
    public void updateHelpful(boolean helpful, String faqId){
        ContentValues values = new ContentValues();
        // Maps true to 1 and false to -1, keeping 0 for rows with no feedback.
        values.put("isHelpFull", helpful ? 1 : -1);
        synchronized (helper) {
            database = helper.getWritableDatabase();
            database.update("faqs", values, "faqId = ?", new String[]{faqId});
            helper.close();
        }
    }

    @Override
    public Faq findByPublishId(String publishId) {
        // A blank publishId returns an empty Faq, and a publishId with no row returns null.
        if (TextUtils.isEmpty(publishId)) {
            return new Faq();
        }
        synchronized (helper) {
            openReadable();
            Cursor cursor = database.query(
                    "faqs",
                    null,
                    "publishId = ?",
                    new String[]{publishId},
                    null,
                    null,
                    null);

            Faq faq = null;
            if (cursor.moveToFirst()) {
                faq = readFaq(cursor);
            }
            cursor.close();
            helper.close();
            return faq;
        }
    }

    @Override
    public List<Faq> findBySection(String sectionId) {
        if (TextUtils.isEmpty(sectionId)) {
            return new ArrayList<>();
        }

        List<Faq> faqList = new ArrayList<>();
        synchronized (helper) {
            openReadable();
            Cursor cursor = database.query(
                    "faqs",
                    FaqFields.basicFields,
                    "sectionId = ? and isValid=1",
                    new String[]{sectionId},
                    null,
                    null,
                    null);

            // The loop is skipped when the cursor has no rows.
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    faqList.add(readFaqSummary(cursor));
                    cursor.moveToNext();
                }
            }
            cursor.close();
            helper.close();
        }

        return faqList;
    }
}
