/*
 * Watches unread-count results and passes each successful, non-null count to the fragment's tab 0
 * badge.
 */
package app.account;

import app.resource.Resource;

import androidx.lifecycle.Observer;

public final class BadgeResultConsumer implements Observer {
    public final MessagesFragment fragment;

    public BadgeResultConsumer(MessagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onChanged(Object o) {
        Resource r = (Resource) o;
        // Loading or failed results leave the badge unchanged.
        if (r != null && r.data != null && r.status == Resource.Status.SUCCESS) {
            fragment.updateTabBadge((Integer) r.data, 0);
        }
    }
}
