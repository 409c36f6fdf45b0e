package app.util2;

import chat.cache.ProfanityFilter;

import java.util.HashMap;
import java.util.List;

/**
 * Builds the profanity trie from the downloaded sensitive word list (one word a line) and installs
 * it in ProfanityFilter. Words are stored lowercased, as ProfanityFilter looks them up.
 */
public final class SensitiveWordLoader implements WordCache.WordListCallback {

    @Override
    public void onWordsLoaded(List<String> words) {
        ProfanityFilter.TrieNode root = new ProfanityFilter.TrieNode(' ', false);
        for (String word : words) {
            String w = word.trim().toLowerCase();
            ProfanityFilter.TrieNode node = root;
            for (int i = 0; i < w.length(); i++) {
                if (node.children == null) {
                    node.children = new HashMap<>();
                }
                ProfanityFilter.TrieNode child = node.children.get(w.charAt(i));
                if (child == null) {
                    child = new ProfanityFilter.TrieNode(w.charAt(i), false);
                    node.children.put(w.charAt(i), child);
                }
                node = child;
            }
            if (node != root) {
                node.endOfWord = true;
            }
        }
        ProfanityFilter.getInstance().root = root;
    }
}
