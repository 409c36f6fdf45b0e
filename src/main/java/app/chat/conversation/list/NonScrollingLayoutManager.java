/*
 * A LinearLayoutManager that reports it cannot scroll vertically, so the list it lays out never
 * scrolls on that axis; the fragment argument is not stored.
 */
package app.chat.conversation.list;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NonScrollingLayoutManager extends LinearLayoutManager {
    public NonScrollingLayoutManager(ConversationTabsFragment conversationTabsFragment, Context context, int i, boolean z) {
        super(context, i, z);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
