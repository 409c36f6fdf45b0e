/*
 * Reports whether a chat entry is enabled and supplies its info.
 */
package app.activity.config;

import app.activity.entry.ChatEntryInfo;

public interface EntryProvider {

    boolean isEnabled();

    ChatEntryInfo getEntry();
}
