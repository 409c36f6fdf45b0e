package app.chat.model;

import java.util.List;

/**
 * Session model; choices is never filled by the constructor, so it stays null until assigned.
 */
public class ChatSession {
    /**
     * a choice with its index and label
     */
    public static class Choice {
        public int index;

        public String label;

        public Choice(int index, String label) {
            this.index = index;
            this.label = label;
        }
    }

    public String sessionId;

    public String title;

    public String content;

    public int status;

    /** list of choices */
    public List<Choice> choices;

    // the choices argument is not stored
    public ChatSession(
        String sessionId,
        String title,
        String content,
        String choices,
        int status
    ) {
        // The String choices parameter is ignored, so callers must set the choices list
        // themselves.
        this.sessionId = sessionId;
        this.title = title;
        this.content = content;
        this.status = status;
    }

}
