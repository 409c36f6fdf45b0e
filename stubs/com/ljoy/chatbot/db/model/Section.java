package com.ljoy.chatbot.db.model;

/**
 * Stand-in for the help-chat SDK's FAQ section row (com.ljoy.chatbot.db.model.Section), which no
 * registry serves: the values of one row of the sections table.
 */
public class Section extends AbstractFaq {
    public long id;
    public String sectionId;
    public int isValid;

    public Section() {
    }

    public Section(long id, String sectionId, String title, int isValid) {
        this.id = id;
        this.sectionId = sectionId;
        this.title = title;
        this.isValid = isValid;
    }
}
