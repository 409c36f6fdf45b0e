/*
 * Runs the menu action stored at its row position and then closes the popup.
 */
package app.chat.message.action;

import android.view.View;

import app.chat.message.ChatManager;

/**
 * On click listener implementation for menu item clicks
 */
public class MenuItemClickListener implements View.OnClickListener {

    public final ActionMenuAdapter adapter;
    public final int position;

    public MenuItemClickListener(ActionMenuAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The thread comes from ChatManager's lastSelection, not from the adapter, so it must be
        // set before a row is clicked. The popup is dismissed only after execute returns.
        MenuAction item = adapter.items.get(position);
        item.execute(ChatManager.getInstance().lastSelection, adapter.message);
        adapter.popup.dismiss();
    }
}
