package com.galtavik.happy.ui.widgets.adapter;

/**
 * Picks, for one item, the class of the binder (one of a MultiItemBinder's binders) that draws it.
 * Implementations override one of the two names.
 */
public interface ClassSelector {

    default Class select(Object item) {
        return selectItemClass(item);
    }

    default Class selectItemClass(Object item) {
        return select(item);
    }
}
