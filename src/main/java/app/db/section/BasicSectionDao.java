/*
 * Stores FAQ sections in the "sections" table through a shared BasicDatabaseHolder and reads them
 * back as Section objects. Every operation locks on the helper instance, opens a database into the
 * shared database field, does its work and closes the helper before releasing the lock, so
 * operations on one helper never overlap. insertSections replaces the stored tables wholesale, and
 * the three finders turn cursor rows into Sections with cursorToSection.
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

public class BasicSectionDao implements SectionDao{
	
	public SQLiteDatabase database;
	public final BasicDatabaseHolder helper;
	
	public BasicSectionDao(){
		// reading a static field makes sure the helper class is loaded
		int version = BasicDatabaseHolder.VERSION;
		helper = BasicDatabaseHolder.Holder.INSTANCE;
	}
	
	/**
	 * Reads the first four columns by position, so the table's column order must match the Section
	 * constructor's arguments.
	 */
	public static Section cursorToSection(Cursor cursor){
		Section section = new Section(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3));
		return section;
	}
	
	/**
	 * The JSON key sectionName becomes the title column; a missing sectionId, sectionName or
	 * isValid key throws JSONException.
	 */
	public static ContentValues toContentValues(JSONObject json) throws JSONException{
		ContentValues values = new ContentValues();
		values.put("sectionId", json.getString("sectionId"));
		values.put("title", json.getString("sectionName"));
		values.put("isValid", json.getInt("isValid"));
		return values;
	}
	
	@Override
	public Section findSection(String key){
		
		// A null or empty key yields an empty Section, while a key with no matching row yields
		// null.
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
			// The body breaks at once, so only the first matching row is used.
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
					JSONArray faqListJson = json.optJSONArray("faqs");
					// Sections without FAQs are skipped and never trigger the table reset.
					if(faqListJson == null || faqListJson.length() <= 0){
						continue;
					}
					// The first section that has FAQs drops and recreates the tables, so if no
					// section has FAQs the stored data stays as it was. Example: with [no faqs, 2
					// faqs, 3 faqs] the reset happens once, at index 1.
					if (isValid){
						helper.dropTables(database);
						helper.onCreate(database);
						isValid = false;
					}
					String sectionId = json.getString("sectionId");
					// The section row is written only when its FAQs were stored; one such section
					// is enough for a true result.
					if (FaqDbAccessAlt.insertFaqs(database, sectionId, faqListJson)){
						ContentValues values = toContentValues(json);
						database.insert("sections", null, values);
						isInsertSuccess = true;
					}
				}
				database.setTransactionSuccessful();
			} catch (JSONException e) {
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
		if (parentId == null || parentId.equals("")) {
			return list;
		}
		synchronized(helper){
			openReadableDatabase();

			// Matches the argument against the sectionId column.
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
