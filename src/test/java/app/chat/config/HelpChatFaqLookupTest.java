package app.chat.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.db.section.BasicSectionDao;
import app.db.section.ParentSectionDao;

import com.ljoy.chatbot.db.model.Faq;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The help chat's FAQ look-ups: a bot answer's FAQ link opens the stored FAQ text when the synced
 * database has it, and the FAQ's web page otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpChatFaqLookupTest {

    private static JSONArray section(String faqId, String content) throws Exception {
        return new JSONArray("[{\"sectionId\":\"s1\",\"sectionName\":\"Payments\",\"isValid\":1,\"faqs\":["
                + "{\"kmContentId\":\"" + faqId + "\",\"kmMainid\":\"p1\",\"question\":\"How to pay?\",\"content\":\""
                + content + "\",\"isValid\":1}]}]");
    }

    @Test
    public void syncedFaqIsShownFromTheDatabase() throws Exception {
        assertTrue(new ParentSectionDao().insertSections(section("f1", "<p>With coins</p>")));

        FaqRepository repository = new FaqRepository();
        assertTrue(repository.isOpen());
        Faq faq = repository.findById("f1");
        assertEquals("<p>With coins</p>", faq.body);
        assertEquals(1, repository.faqDao.findBySection("s1").size());
    }

    @Test
    public void formFaqOfAChatLinkComesFromTheFormDatabase() throws Exception {
        new BasicSectionDao().insertSections(section("form1", "<form></form>"));

        ChatConfig config = new ChatConfig();
        assertTrue(config.isOpen());
        assertEquals("<form></form>", config.faqDao.findById("form1").body);
        // The main FAQ database does not hold form FAQs.
        assertNull(new FaqRepository().findById("form1"));
    }

    @Test
    public void unknownFaqGivesNoTextSoThePageIsLoaded() {
        assertNull(new FaqRepository().findById("missing"));
        assertNull(new ChatConfig().faqDao.findById("missing"));
    }
}
