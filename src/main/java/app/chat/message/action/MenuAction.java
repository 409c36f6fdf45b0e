/*
 * Base for message menu entries: a label for the menu row, plus an execute step run on the chosen
 * thread and message.
 */
package app.chat.message.action;

import chat.message.model.MessageItem;
import app.chat.model2.ThreadItem;

public abstract class MenuAction {
    public String label = null;

    public MenuAction(String label) {
        this.label = label;
    }

    public abstract void execute(ThreadItem thread, MessageItem message);

}
