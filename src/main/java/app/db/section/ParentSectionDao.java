/*
 * Stores FAQ sections in the "sections" table through a shared FaqDbHelper, recording for each
 * section an optional parent section id and title, and reads them back either as plain Sections or
 * grouped under ParentSection entries. Every method locks on the helper instance, opens a database
 * into the shared database field and closes the helper before unlocking. insertSections rebuilds
 * the tables from a JSON array; findAllSections lists one ParentSection per parent id followed by
 * sections that have no parent.
 */
package app.db.section;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ljoy.chatbot.db.model.ParentSection;
import com.ljoy.chatbot.db.model.Section;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Section DAO whose sections may belong to parent sections.
 */
public class ParentSectionDao implements SectionDao{
	
	public SQLiteDatabase database;
	public final FaqDbHelper helper;
	
	public ParentSectionDao(){
		// reading a static field makes sure the helper class is loaded
		int version = FaqDbHelper.VERSION;
		helper = FaqDbHelper.FaqDbHelperHolder.INSTANCE;
	}
	
	/**
	 * Mapping data from {@link Cursor} to {@link Section} Object
	 * @param cursor the cursor to mapping data
	 * @return the instance of {@link Section} Object
	 */
	public static Section cursorToSection(Cursor cursor){
		// Reads positions 0 to 3 only; the parent columns are read by position in findAllSections.
		Section section = new Section(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3));
		return section;
	}
	
	/**
	 * Add the attribute values of a section JSON object
	 * to {@link android.content.ContentValues}
	 * @param json the Object which stores section data
	 * @return the instance of {@link android.content.ContentValues}
	 * @throws JSONException
	 */
	public static ContentValues toContentValues(JSONObject json) throws JSONException{
		ContentValues values = new ContentValues();
		values.put("sectionId", json.getString("sectionId"));
		values.put("title", json.getString("sectionName"));
		values.put("isValid", json.getInt("isValid"));
		// Without sectionBId both parent columns are empty strings, which puts the row in the
		// no-parent group of findAllSections; with sectionBId present, a missing sectionBName
		// throws JSONException.
		if (!json.has("sectionBId")) {
			values.put("parentSectionId", "");
			values.put("parentSectionTitle", "");
		} else {
			values.put("parentSectionId", json.getString("sectionBId"));
			values.put("parentSectionTitle", json.getString("sectionBName"));
		}		
		return values;
	}
	
	@Override
	public Section findSection(String key){
		
		// A null or empty key returns an empty Section, but an unmatched key returns null.
		if (key == null || key.equals("")) {
			Section section = new Section();
			return section;
		}
		
		Section section = null;
		synchronized(helper){
			openReadableDatabase();

			String selection = "sectionId = ?";
			String[] selectionArgs = {key};
			
			Cursor cursor = database.query("sections", null, selection, selectionArgs, null, null, null);
			cursor.moveToFirst();
			// Only the first matching row is converted before the loop breaks.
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
					// Sections without FAQs are skipped and never cause the table reset.
					if(faqListJson == null || faqListJson.length() <= 0){
						continue;
					}
					// The tables are dropped and recreated once, before the first section that has
					// FAQs, so an array where no section has FAQs leaves the stored data intact.
					if (isValid){
						helper.dropTables(database);
						helper.onCreate(database);
						isValid = false;
					}
					String sectionId = json.getString("sectionId");
					// Writes the section row only after its FAQs were stored, and one such section
					// makes the result true.
					if (FaqDbAccess.insertFaqs(database, sectionId, faqListJson)){
						ContentValues values = toContentValues(json);
						database.insert("sections", null, values);
						isInsertSuccess = true;
					}
				}
				database.setTransactionSuccessful();
			} catch (JSONException e) {
				// The transaction is left unmarked, so endTransaction rolls back the reset and all
				// inserts.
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

			// Unlike findSection, this matches on parentSectionId, returning every child of that
			// parent.
			String selection = "parentSectionId = ?";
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
			boolean isGetParentSectionList = false;
			try{
				// Groups valid rows that have a parent id and title by parentSectionId, so each
				// parent appears once.
				String selection = "isValid = 1 and parentSectionId !='' and parentSectionId != '(null)' and parentSectionTitle !=''";				
				Cursor parentCursor = database.query("sections", null, selection, null, "parentSectionId", null, null);
				if(parentCursor.moveToFirst()){
					while(!parentCursor.isAfterLast()){
						// Builds the ParentSection from column 0, positions 4 and 5 as parent id
						// and title, and the isValid column; the table must keep the parent
						// columns at those positions.
						Section parentSection = new ParentSection(parentCursor.getLong(0), parentCursor.getString(4), parentCursor.getString(5), parentCursor.getInt(3));
						list.add(parentSection);
						parentCursor.moveToNext();
					}
				}
				parentCursor.close();
				isGetParentSectionList = true;
			} catch (Exception e1){
				// fall back to all valid sections
				String ss = "isValid = 1";				
				Cursor allCursor = database.query("sections", null, ss, null, null, null, null);
				allCursor.moveToFirst();
				while(!allCursor.isAfterLast()){
					list.add(cursorToSection(allCursor));
					allCursor.moveToNext();
				}
				allCursor.close();
				helper.close();
			}

			// append the sections which do not have a parent section to the list
			if(isGetParentSectionList){
				// Example: valid rows A and B with parent P1, C with an empty parent and D with
				// parent P2 give a ParentSection for P1 and one for P2 from the first query, then
				// C from this one.
				String faqSelection = "isValid = 1 and (parentSectionId = 0 or parentSectionId = '' or parentSectionTitle = '')";
				Cursor faqCursor = database.query("sections", null, faqSelection, null, null, null, null);
				if (faqCursor.moveToFirst()) {
					while (!faqCursor.isAfterLast()) {
						list.add(cursorToSection(faqCursor));
						faqCursor.moveToNext();
					}
				}
				faqCursor.close();
				helper.close();
			}
		}
		return list;
	}
	
	public void openReadableDatabase(){
		database = helper.getReadableDatabase();
	}
}
