package chat.cache;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class ProfanityFilter{

	public TrieNode root;
	public List<String> patterns;

	public static ProfanityFilter instance = null;

	/**
	 * Built once on first call; root and patterns start null, so nothing matches until they are
	 * set.
	 */
	public static ProfanityFilter getInstance(){
		if (instance == null)
		{
			synchronized(Object.class)
			{
				if (instance == null)
				{
					instance = new ProfanityFilter();
				}
			}
		}
		return instance;
	}

	public boolean containsProfanity(String sentence){

		String censoredSentence;

		// Without a trie no word can match.
		if(root == null){
			return false;
		}

		try{
			censoredSentence = censor("", sentence, 0);
		}catch(Exception e){
			censoredSentence = sentence;
		}
		// Any censored word changes the text, so a difference means profanity. If censor throws,
		// the sentence counts as clean.
		return !sentence.equals(censoredSentence);
	}

	public boolean matchesPattern(String content){

		if (this.patterns != null && !this.patterns.isEmpty()){

			for (String pattern : this.patterns) {
				try {
					// Pattern.matches needs the whole content to match; a pattern that fails to
					// compile or run is skipped.
					if (Pattern.matches(pattern, content)){
						return true;
					}
				}
				catch (Exception e){}
			}
		}
		return false;
	}

	/**
	 *
	 * Replaces profane words with asterisks (*) in the given string. A word is profane if it is
	 * found in the trie and stands between punctuation, whitespace or the ends of the string.
	 *
	 * @param censoredSentence the part of the sentence processed so far
	 * @param remainingSentence the sentence to process
	 * @param index the position to continue processing from
	 * @return a processed string with asterisks in place of profane words
	 */
	public final String censor(String censoredSentence, String remainingSentence, int index) {

		String asterisk = "***";

		scan:
		while(true){
		if(index == remainingSentence.length()){
			return censoredSentence;
		}

		TrieNode node = root;
		int initialIndex = index;

		do{
			// Characters are lowercased before lookup, so trie keys must be lowercase.
			node = node.children == null ? null : node.children.get(Character.toLowerCase(remainingSentence.charAt(index)));

			// Nothing starts here: copy one character and try again from the next one.
			if(node == null){
				//no matches found
				censoredSentence = censoredSentence + remainingSentence.substring(initialIndex, initialIndex + 1);
				index = initialIndex + 1;
				continue scan;
			} else if(node.endOfWord){
				// A trie word counts only between punctuation, whitespace or the ends of the text;
				// otherwise the scan goes on for a longer word.
				boolean match = true;
				if(initialIndex != 0 && !" !\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~\177".contains(remainingSentence.substring(initialIndex-1, initialIndex)) ){
					match = false;
				}
				if(index < remainingSentence.length()-1 && !" !\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~\177".contains(remainingSentence.substring(index+1, index+2)) ){
					match = false;
				}
				// With "ass" in the trie, "ass!" becomes "***!" but "pass" is unchanged. A word of
				// any length becomes three asterisks.
				if(match){
					//whole word found
					censoredSentence = censoredSentence + asterisk;
					index++;
					continue scan;
				}
			}

			index++;

		} while(index != remainingSentence.length());

		return (censoredSentence + remainingSentence.substring(initialIndex, index));
		}
	}

	public static class TrieNode{

		public HashMap<Character, TrieNode> children;
		public boolean endOfWord;

		/**
		 * The character is not stored, and children stays null until assigned.
		 */
		public TrieNode(char c, boolean endOfWord){
			this.endOfWord = endOfWord;
		}
	}
}
