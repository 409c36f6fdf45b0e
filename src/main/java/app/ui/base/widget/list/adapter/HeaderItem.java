package app.ui.base.widget.list.adapter;

import android.view.View;

/**
 * A fixed header row of the list Adapter, shown above the data items.
 */
public class HeaderItem {

    public final Adapter adapter;
    public final View view;

    public HeaderItem(Adapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }
}
