package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import app.db.section.ParentSectionDao;
import app.payment.PaymentIntentUtils;

import com.live.veegopro.chat.R;
import com.ljoy.chatbot.ChatMainActivity;
import com.ljoy.chatbot.FAQActivity;
import com.ljoy.chatbot.WebViewActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The help chat's FAQ screens: the FAQ screen lists the synced sections, a tapped section lists its
 * sub-sections or FAQs, a tapped FAQ opens its stored text in the web page screen, and a chat FAQ
 * link that is not stored opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class FaqScreensTest {

    @After
    public void tearDown() {
        PaymentIntentUtils.faqActivityRef = null;
    }

    private static FAQActivity faqScreenWith(String sections) throws Exception {
        new ParentSectionDao().insertSections(new JSONArray(sections));
        return Robolectric.buildActivity(FAQActivity.class).setup().get();
    }

    /** Taps the row showing title. */
    private static void tap(FAQActivity activity, String title) {
        ListAdapter adapter = activity.listView.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, activity.listView);
            if (title.equals(((TextView) row.findViewById(R.id.ab__faq_list_tv)).getText().toString())) {
                row.findViewById(R.id.ab__faq_list_rl).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void tappedSectionListsItsFaqsAndATappedFaqShowsItsText() throws Exception {
        FAQActivity activity = faqScreenWith("[{\"sectionId\":\"pay1\",\"sectionName\":\"Paying\",\"isValid\":1,"
                + "\"faqs\":[{\"kmContentId\":\"faq1\",\"kmMainid\":\"m1\",\"question\":\"Coins?\","
                + "\"content\":\"<p>Buy coins</p>\",\"isValid\":1}]}]");

        tap(activity, "Paying");
        assertEquals(FAQActivity.Level.FAQMENU, activity.level);
        tap(activity, "Coins?");

        Intent page = shadowOf(activity).getNextStartedActivity();
        WebViewActivity webPage = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals("<p>Buy coins</p>", shadowOf(webPage.webView).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void tappedGroupListsItsSubSections() throws Exception {
        FAQActivity activity = faqScreenWith("[{\"sectionId\":\"acc2\",\"sectionName\":\"Login\",\"isValid\":1,"
                + "\"sectionBId\":\"grp1\",\"sectionBName\":\"Account\",\"faqs\":[{\"kmContentId\":\"faq2\","
                + "\"kmMainid\":\"m2\",\"question\":\"Password?\",\"content\":\"\",\"isValid\":1}]}]");

        tap(activity, "Account");

        assertEquals(FAQActivity.Level.SECONDARY, activity.level);
        assertEquals(1, activity.listView.getAdapter().getCount());
        assertEquals("Login", activity.sections.get(0).title);
    }

    @Test
    public void chatFaqLinkNotStoredOpensItsPage() {
        ChatMainActivity chat = Robolectric.buildActivity(ChatMainActivity.class).setup().get();

        chat.loadFaqOrUrl("nofaq", "https://help.example/faq/nofaq", null);

        Intent page = shadowOf(chat).getNextStartedActivity();
        WebViewActivity webPage = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals("https://help.example/faq/nofaq", shadowOf(webPage.webView).getLastLoadedUrl());
    }
}
