package com.galtavik.happy.module.rank.listener;

/**
 * Click on a rank row or top card; the item is the model it last bound (RichUserModel or AnchorModel).
 */
public interface OnRankItemClickListener {
    void onRankItemClick(Object item);
}
