package app.text;

/**
 * String building helpers the code calls in place of inline concatenation.
 */
public class StringJoiner {

    /** A builder that starts with the given text. */
    public static StringBuilder startingWith(String start) {
        return new StringBuilder(start);
    }

    /** The name with the extension appended, e.g. ("a_1", ".png") gives "a_1.png". */
    public static String withExtension(String name, String extension) {
        return name + extension;
    }
}
