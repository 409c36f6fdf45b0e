/*
 * Callback that installs each loaded word list as the profanity filter's patterns, replacing the
 * previous list.
 */
package app.util2;

import chat.cache.ProfanityFilter;

import java.util.List;

public final class WordListSaver implements WordCache.WordListCallback {

    @Override
    public void onWordsLoaded(List<String> words) {
        ProfanityFilter.getInstance().patterns = words;
    }

}
