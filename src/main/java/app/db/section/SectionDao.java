/*
 * Declares section lookups by parent, by id or all at once, plus a bulk insert from JSON.
 */
package app.db.section;

import com.ljoy.chatbot.db.model.Section;

import java.util.List;

import org.json.JSONArray;

public interface SectionDao {
    List<Section> findByParentId(String parentId);
    List<Section> findAllSections();
    Section findSection(String id);
    boolean insertSections(JSONArray sections);
}
