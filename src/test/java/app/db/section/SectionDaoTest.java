/*
 * Feeds a JSON array of FAQ sections to BasicSectionDao, which stores the sections together with
 * their FAQs, then reads them back through both the section DAO and FaqDbAccessAlt. The JSON field
 * names map onto the model fields checked here: sectionName to title, question to title, content
 * to body. Sections are written through one DAO and FAQs read through the other, so both work on
 * the same stored tables.
 */
package app.db.section;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ljoy.chatbot.db.model.Faq;
import com.ljoy.chatbot.db.model.Section;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The help FAQ's local database: sections and their FAQs stored from the server's JSON and read
 * back.
 */
@RunWith(RobolectricTestRunner.class)
public class SectionDaoTest {

    /**
     * Two sections: s1 carries one FAQ, while s2 has an empty faqs array.
     */
    private static JSONArray sections() throws Exception {
        return new JSONArray("[{\"sectionId\":\"s1\",\"sectionName\":\"Payments\",\"isValid\":1,\"faqs\":["
                + "{\"kmContentId\":\"f1\",\"kmMainid\":\"p1\",\"question\":\"How to pay?\",\"content\":\"With coins\",\"isValid\":1}]},"
                + "{\"sectionId\":\"s2\",\"sectionName\":\"Empty\",\"isValid\":1,\"faqs\":[]}]");
    }

    @Test
    public void storesSectionsWithFaqsAndReadsThemBack() throws Exception {
        BasicSectionDao sections = new BasicSectionDao();
        assertTrue(sections.insertSections(sections()));

        List<Section> all = sections.findAllSections();
        // Only s1 comes back, so a section whose faqs array is empty is not listed, and
        // findSection returns null for it.
        assertEquals(1, all.size());
        assertEquals("s1", all.get(0).sectionId);
        assertEquals("Payments", all.get(0).title);
        assertNull(sections.findSection("s2"));

        FaqDbAccessAlt faqs = new FaqDbAccessAlt();
        Faq faq = faqs.findById("f1");
        assertNotNull(faq);
        assertEquals("How to pay?", faq.title);
        assertEquals("With coins", faq.body);
        assertEquals(1, faqs.findBySection("s1").size());
    }

    @Test
    public void helpfulFeedbackIsSaved() throws Exception {
        new BasicSectionDao().insertSections(sections());
        FaqDbAccessAlt faqs = new FaqDbAccessAlt();
        // Marks FAQ f1 as helpful. The row then reads back with isHelpful set to 1.
        faqs.updateHelpful(true, "f1");
        assertEquals(1, faqs.findById("f1").isHelpful);
    }

    @Test
    public void emptyKeysGiveBlankRowsAndNoSections() throws Exception {
        BasicSectionDao sections = new BasicSectionDao();
        // An empty id returns a row object whose sectionId is null, not the plain null that
        // findSection gives for the unknown s2.
        assertNull(sections.findSection("").sectionId);
        // A null parent id gives an empty list rather than an exception.
        assertTrue(sections.findByParentId(null).isEmpty());
        // A section with no faqs key at all makes insertSections report false.
        assertFalse(sections.insertSections(new JSONArray("[{\"sectionId\":\"s3\",\"sectionName\":\"x\",\"isValid\":1}]")));
    }
}
