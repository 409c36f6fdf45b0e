package com.ljoy.chatbot.db.model;

/**
 * Stand-in for the help-chat SDK's common FAQ list entry (com.ljoy.chatbot.db.model.AbstractFaq),
 * which no registry serves: what FAQ rows and sections share in a list, their title.
 */
public abstract class AbstractFaq {
    public String title;
}
