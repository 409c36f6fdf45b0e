/*
 * Feeds word and pattern lists through the loader classes and checks the shared ProfanityFilter
 * singleton. Its root and patterns fields are cleared after each test, so lists loaded in one test
 * do not carry into the next.
 */
package app.util2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import chat.cache.ProfanityFilter;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

/** The downloaded word and pattern lists make the chat filter catch sensitive messages. */
public class SensitiveWordLoaderTest {

    @After
    public void clearFilter() {
        ProfanityFilter.getInstance().root = null;
        ProfanityFilter.getInstance().patterns = null;
    }

    @Test
    public void loadedWordsAreCaughtAsWholeWordsInAnyCase() {
        // Words match in any case but only as whole words, and a multi-word entry matches as a
        // phrase; "badge" shows that a loaded word inside a longer word is not caught.
        new SensitiveWordLoader().onWordsLoaded(Arrays.asList("Bad", "worse word"));

        ProfanityFilter filter = ProfanityFilter.getInstance();
        assertTrue(filter.containsProfanity("that is BAD!"));
        assertTrue(filter.containsProfanity("a worse word here"));
        assertFalse(filter.containsProfanity("badge"));
    }

    @Test
    public void aMessageOfSeveralThousandCharactersIsChecked() {
        new SensitiveWordLoader().onWordsLoaded(Arrays.asList("bad"));
        StringBuilder text = new StringBuilder();
        // About 20,000 characters of harmless text check that a long message is scanned to its
        // end, where the appended word is still found.
        while (text.length() < 20000) {
            text.append("hello there ");
        }

        ProfanityFilter filter = ProfanityFilter.getInstance();
        assertFalse(filter.containsProfanity(text.toString()));
        assertTrue(filter.containsProfanity(text + "bad"));
    }

    @Test
    public void loadedPatternsMatchWholeMessages() {
        // WordListSaver supplies regex patterns; matchesPattern needs the whole message to match,
        // so ten digits alone match but the same digits after other text do not.
        new WordListSaver().onWordsLoaded(Arrays.asList("\\d{10}"));

        assertTrue(ProfanityFilter.getInstance().matchesPattern("0123456789"));
        assertFalse(ProfanityFilter.getInstance().matchesPattern("call 0123456789"));
    }
}
