/*
 * Consumes updated list entries from a reactive stream and swaps each one into the
 * CloudAnchorsDialog adapter in place of the entry with the same id.
 */
package app.videocall.ui;

import android.text.TextUtils;

import app.goddess.list.ListEntry;

import io.reactivex.functions.Consumer;

import java.util.List;

public class ItemReplacer implements Consumer {
    public final CloudAnchorsDialog dialog;

    public ItemReplacer(CloudAnchorsDialog cloudAnchorsDialog) {
        this.dialog = cloudAnchorsDialog;
    }

    // Replaces the adapter item that has the same id and refreshes its row.
    @Override
    public void accept(Object obj) throws Exception {
        ListEntry entry = (ListEntry) obj;
        CloudAnchorsDialog cloudAnchorsDialog = this.dialog;
        // A null entry changes nothing.
        if (entry != null) {
            List<Object> items = cloudAnchorsDialog.adapter.items;
            if (!items.isEmpty()) {
                // Only the first match is replaced: for ids [a, b, c] and an entry with id b,
                // index 1 is set and row 1 refreshed. With no match, the list stays as it was.
                for (int i = 0; i <= items.size() - 1; i++) {
                    if (TextUtils.equals(((ListEntry) items.get(i)).id, entry.id)) {
                        items.set(i, entry);
                        cloudAnchorsDialog.adapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        }
    }
}
