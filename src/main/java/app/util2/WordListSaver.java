package app.util2;

import java.util.List;

public final class WordListSaver implements WordCache.WordListCallback {

    @Override
    public void onWordsLoaded(List<String> words) {
        // Replaces the filter's list reference outright; the list passed in is not copied here.
        feature.text.filter.word.WordFilter.getInstance().words = words;
    }

}
