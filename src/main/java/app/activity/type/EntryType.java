/*
 * Keys of ActivityEntryManager's entry map, one each for the main and chat entries.
 */
package app.activity.type;

public enum EntryType {
    ENTRY_TYPE_MAIN, ENTRY_TYPE_CHAT
}
