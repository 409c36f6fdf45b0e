/*
 * Adds an entry click carrying its URL to the item count contract.
 */
package app.activity.contract;

public interface ActivityEntryView extends ItemCountSource {

    void onEntryClick(String entryUrl);
}
