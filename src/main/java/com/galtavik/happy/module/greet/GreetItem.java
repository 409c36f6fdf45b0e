package com.galtavik.happy.module.greet;

import app.goddess.list.ListEntry;

/**
 * One host offered for a greeting, with the message that would be sent; every item starts
 * selected and a tap toggles it.
 */
public class GreetItem {
    public final ListEntry entry;
    public final String msgId;
    public final String msgContent;
    public boolean selected = true;

    public GreetItem(ListEntry entry, String msgId, String msgContent) {
        this.entry = entry;
        this.msgId = msgId;
        this.msgContent = msgContent;
    }
}
