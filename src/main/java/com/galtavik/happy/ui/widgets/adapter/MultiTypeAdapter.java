package com.galtavik.happy.ui.widgets.adapter;

import java.util.List;

/**
 * Name kept for the callers that build a multi-type list under it; it is a BaseRecyclerAdapter.
 */
public class MultiTypeAdapter extends BaseRecyclerAdapter {

    public MultiTypeAdapter() {
        super();
    }

    public MultiTypeAdapter(List items) {
        super(items);
    }
}
