package app.account;

import app.resource.Resource;

import e.p.q_2;

public final class BadgeResultConsumer implements q_2 {
    public final MessagesFragment fragment;

    public BadgeResultConsumer(MessagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void a(Object o) {
        Resource r = (Resource) o;
        // Only a successful resource with data updates the badge; loading and error states leave
        // it as it is.
        if (r != null && r.data != null && r.status == Resource.Status.SUCCESS) {
            // Tab 0 gets the badge; any positive count shows it.
            fragment.updateTabBadge((Integer) r.data, 0);
        }
    }
}
