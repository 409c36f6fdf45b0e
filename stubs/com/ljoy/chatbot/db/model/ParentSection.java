package com.ljoy.chatbot.db.model;

/**
 * Stand-in for the help-chat SDK's parent FAQ section (com.ljoy.chatbot.db.model.ParentSection),
 * which no registry serves: a section that groups other sections.
 */
public class ParentSection extends Section {

    public ParentSection(long id, String sectionId, String title, int isValid) {
        super(id, sectionId, title, isValid);
    }
}
