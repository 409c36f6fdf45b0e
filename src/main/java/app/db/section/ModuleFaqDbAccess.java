/*
 * Stores and reads FAQ rows for the module database through the shared ModuleFaqDbHelper instance.
 * Beyond the base FAQ columns, each row also holds lastUpdateTime, lastUpdateDate and imgUrl.
 * insertFaqs converts each JSON entry via toContentValues, applying a default image URL. Lookups
 * and updates synchronize on the helper, open it, run a single statement and close it, so
 * instances sharing the helper never use it at the same time.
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

public class ModuleFaqDbAccess implements FaqDao {
        // Database fields
    public final ModuleFaqDbHelper helper;
    public SQLiteDatabase database;

    public ModuleFaqDbAccess() {
        helper = ModuleFaqDbHelper.ModuleFaqDbHelperHolder.INSTANCE;
    }

    public void openReadable() {
        database = helper.getReadableDatabase();
    }

    /**
     * Inserts every entry and returns true if any entry has isValid 1. If an entry has no isValid
     * key, the exception stops the loop, and the entries already inserted stay inserted.
     */
    public static boolean insertFaqs(SQLiteDatabase db, String sectionId, JSONArray faqArray, String defaultImgUrl) {
        boolean sectionValid = false;
        try {
            for(int i=0;i<faqArray.length();i++){
                JSONObject json = faqArray.getJSONObject(i);
                db.insert("faqs", null, ModuleFaqDbAccess.toContentValues(sectionId, json, defaultImgUrl));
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
     * Reads eleven columns in table order: _id, faqId, publishId, sectionId, title, body, isValid,
     * isHelpFull, lastUpdateTime, lastUpdateDate, imgUrl.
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
                cursor.getInt(7),
                cursor.getString(8),
                cursor.getString(9),
                cursor.getString(10)
        );
    }

    /**
     * Expects nine projected columns: four strings, two ints, then three strings. The id is set to
     * 0 and the body to null.
     */
    public static Faq readFaqSummary(Cursor cursor) {
        return new Faq(0,
                cursor.getString(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3),
                null /*body*/,
                cursor.getInt(4),
                cursor.getInt(5),
                cursor.getString(6),
                cursor.getString(7),
                cursor.getString(8));
    }

    /**
     * Requires kmContentId, kmMainid, question, content and isValid; the three update and image
     * keys are optional. defaultImgUrl must not be null, because isEmpty is called on it whenever
     * the entry's imgUrl is empty.
     */
    public static ContentValues toContentValues(String sectionId, JSONObject json, String defaultImgUrl) throws JSONException {
        ContentValues values = new ContentValues();
        values.put("faqId", json.getString("kmContentId"));
        values.put("publishId", json.getString("kmMainid"));
        values.put("sectionId", sectionId);
        values.put("title", json.getString("question"));
        values.put("body", json.getString("content"));
        values.put("isValid", json.getInt("isValid"));
        values.put("isHelpFull", 0); // no feedback yet
        // Optional fields start as empty strings, so their columns hold "" rather than NULL when
        // the key is absent.
        String lastUpdateTime = "";
        String lastUpdateDate = "";
        String imgUrl = "";
        if(json.has("lastUpdateTime")){
            lastUpdateTime = json.getString("lastUpdateTime");
        }
        if(json.has("lastUpdateDate")){
            lastUpdateDate = json.getString("lastUpdateDate");
        }
        if(json.has("imgUrl")){
            imgUrl = json.getString("imgUrl");
        }
        // The default applies to a missing key or an empty imgUrl: with no imgUrl and a default of
        // "d.png", the row stores "d.png". A non-empty imgUrl always wins over the default.
        if(imgUrl.isEmpty() && !defaultImgUrl.isEmpty()){
            imgUrl = defaultImgUrl;
        }
        values.put("lastUpdateTime", lastUpdateTime);
        values.put("lastUpdateDate", lastUpdateDate);
        values.put("imgUrl", imgUrl);
        return values;
    }

    @Override
    public Faq findById(String id) {
        // A null or empty id returns an empty Faq, while a lookup with no match returns null.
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
        // 1 means helpful, -1 means not helpful, and 0 is the value insert uses for no feedback.
        values.put("isHelpFull", helpful ? 1 : -1);
        synchronized (helper) {
            database = helper.getWritableDatabase();
            database.update("faqs", values, "faqId = ?", new String[]{faqId});
            helper.close();
        }
    }

    @Override
    public Faq findByPublishId(String publishId) {
        // Blank input gives an empty Faq; a publishId that matches no row gives null.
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
                    FaqFields.extendedFields,
                    "sectionId = ? and isValid=1",
                    new String[]{sectionId},
                    null,
                    null,
                    null);

            // On an empty cursor moveToFirst is false and no summaries are added.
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
