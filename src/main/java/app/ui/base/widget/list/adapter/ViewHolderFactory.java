package app.ui.base.widget.list.adapter;

import android.view.ViewGroup;

/**
 * Makes the holders of the list Adapter for the items it matches; the first factory that matches
 * an item draws it. Implementations override one name of each pair.
 */
public interface ViewHolderFactory<S extends BaseViewHolder> {

    default S createViewHolder(ViewGroup parent) {
        return create(parent);
    }

    default S create(ViewGroup parent) {
        return createViewHolder(parent);
    }

    default boolean matches(int position, Object item) {
        return matchesItem(position, item);
    }

    default boolean matchesItem(int position, Object item) {
        return isForViewType(position, item);
    }

    default boolean isForViewType(int position, Object item) {
        return accept(position, item);
    }

    /** A factory that names no rule matches every item. */
    default boolean accept(int position, Object item) {
        return true;
    }
}
