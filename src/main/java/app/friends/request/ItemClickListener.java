/*
 * Callback for a click on a list item, given the item and the view that was clicked.
 */
package app.friends.request;

import android.view.View;

public interface ItemClickListener<T> {
    void onItemClick(T t, View view);
}
