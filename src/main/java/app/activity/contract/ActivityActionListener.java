/*
 * Callbacks for an item click with its internal URL and for opening.
 */
package app.activity.contract;

public interface ActivityActionListener extends ItemCountSource {

    void onItemClick(String internalUrl);

    void onOpen();
}
