/*
 * Stores FAQ sections in the "sections" table through a shared ModuleFaqDbHelper, passing each
 * section's optional image URL along with its FAQs, and reads sections back as Section objects.
 * Each method locks on the helper instance, opens a database into the shared database field, runs
 * its query or transaction and closes the helper before unlocking, so calls through one helper are
 * serialized. insertSections rebuilds the tables from a JSON array, and the finders convert rows
 * with cursorToSection.
 */
package app.db.section;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ljoy.chatbot.db.model.Section;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Section DAO that stores each section's image URL together with its FAQs
 *
 */
public class ImageSectionDao implements SectionDao{
	
	public SQLiteDatabase database;
	public final ModuleFaqDbHelper helper;
	
	public ImageSectionDao(){
		// reading a static field makes sure the helper class is loaded
		int version = ModuleFaqDbHelper.VERSION;
		helper = ModuleFaqDbHelper.ModuleFaqDbHelperHolder.INSTANCE;
	}
	
	/**
	 * Mapping data from {@link Cursor} to {@link Section} Object
	 * @param cursor the cursor to mapping data
	 * @return the instance of {@link Section} Object
	 */
	public static Section cursorToSection(Cursor cursor){
		// Columns are read by position 0 to 3, so the table layout must list them in the Section
		// constructor's argument order.
		Section section = new Section(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3));
		return section;
	}
	
	/**
	 * Add the attribute values of a section JSON object
	 * to {@link android.content.ContentValues}
	 * @param json the Object which stores section data
	 * @return the instance of {@link android.content.ContentValues}
	 * @throws org.json.JSONException
	 */
	public static ContentValues toContentValues(JSONObject json) throws JSONException{
		ContentValues values = new ContentValues();
		// No image URL is written here; the sections row holds only the id, the title taken from
		// sectionName, and isValid.
		values.put("sectionId", json.getString("sectionId"));
		values.put("title", json.getString("sectionName"));
		values.put("isValid", json.getInt("isValid"));
		return values;
	}
	
	@Override
	public Section findSection(String key){
		
		// A null or empty key returns an empty Section; a key with no matching row returns null
		// instead.
		if (key == null || key.equals("")) {
			return new Section();
		}
		
		Section section = null;
		synchronized(helper){
			openReadableDatabase();

			String selection = "sectionId = ?";
			String[] selectionArgs = {key};
			
			Cursor cursor = database.query("sections", null, selection, selectionArgs, null, null, null);
			cursor.moveToFirst();
			// Breaks after the first row, so duplicate section ids yield only the first one.
			while(!cursor.isAfterLast()){
				section = cursorToSection(cursor);
				break;
			}
			cursor.close();
			helper.close();			
		}
		return section;
	}
	
	@Override
	public boolean insertSections(JSONArray jsonArray){
		boolean isInsertSuccess = false;
		synchronized(helper){
			boolean isValid = true;
			database = helper.getWritableDatabase();
			try {
				database.beginTransaction();
				for(int i = 0; i < jsonArray.length(); i++){
					JSONObject json = jsonArray.getJSONObject(i);
					// secImgUrl is optional; when it is absent an empty string is passed down with
					// the FAQs.
					String sectionImageUrl = "";
					if (json.has("secImgUrl")) {
						sectionImageUrl = json.getString("secImgUrl");
					}
					JSONArray faqListJson = json.optJSONArray("faqs");
					// Sections with a missing or empty faqs array are skipped and do not count
					// toward the reset or the result.
					if(faqListJson == null || faqListJson.length() <= 0){
						continue;
					}
					// Only the first section with FAQs drops and recreates the tables; e.g. for [2
					// faqs, no faqs, 1 faq] the reset happens at index 0 and both FAQ sections are
					// then inserted.
					if (isValid){
						helper.dropTables(database);
						helper.onCreate(database);
						isValid = false;
					}
					String sectionId = json.getString("sectionId");
					// The section row is inserted only if its FAQs were stored; any one success
					// makes the method return true.
					if (ModuleFaqDbAccess.insertFaqs(database, sectionId, faqListJson, sectionImageUrl)){
						ContentValues values = toContentValues(json);
						database.insert("sections", null, values);
						isInsertSuccess = true;
					}
				}
				database.setTransactionSuccessful();
			} catch (JSONException e) {
				// Without setTransactionSuccessful, endTransaction rolls back the table reset and
				// all earlier inserts, so the old data remains.
				isInsertSuccess = false;
				e.printStackTrace();
			} finally {
				database.endTransaction();
			}
			helper.close();
		}
		return isInsertSuccess;
	}
	
	@Override
	public List<Section> findByParentId(String parentId){
		List<Section> list = new ArrayList<Section>();
		// A null or empty argument returns an empty list without opening the database.
		if (parentId == null || parentId.equals("")) {
			return list;
		}
		synchronized(helper){
			openReadableDatabase();

			// The argument is compared with the sectionId column.
			String selection = "sectionId = ?";
			String[] selectionArgs = {parentId};
			
			Cursor cursor = database.query("sections", null, selection, selectionArgs, null, null, null);
			cursor.moveToFirst();
			while(!cursor.isAfterLast()){
				list.add(cursorToSection(cursor));
				cursor.moveToNext();
			}
			cursor.close();
			helper.close();			
		}
		return list;
	}
	
	@Override
	public List<Section> findAllSections(){
		List<Section> list = new ArrayList<Section>();
		synchronized(helper){
			openReadableDatabase();
			
			// Only rows whose isValid column equals 1 are returned.
			String selection = "isValid=1";
			Cursor cursor = database.query("sections", null, selection, null, null, null, null);
			cursor.moveToFirst();
			while(!cursor.isAfterLast()){
				list.add(cursorToSection(cursor));
				cursor.moveToNext();
			}
			cursor.close();			
			helper.close();
		}
		return list;
	}
	
	public void openReadableDatabase(){
		database = helper.getReadableDatabase();
	}
}
