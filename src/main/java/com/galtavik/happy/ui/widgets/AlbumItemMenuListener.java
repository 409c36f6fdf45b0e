/*
 * Acts on a bottom-sheet choice by its position: 0 opens the item, 1 deletes it and 2 makes it the
 * cover. After 1 or 2 it reports the album's tags through the view's add-item listener, if one is
 * set.
 */
package com.galtavik.happy.ui.widgets;

import android.view.View;

import app.dialog2.BottomDialog;

import java.util.List;

public class AlbumItemMenuListener implements BottomDialog.OnItemSelectedListener {
    public final AlbumItemClickListener clickListener;
    public final List list;
    public final View view;

    public AlbumItemMenuListener(AlbumItemClickListener albumItemClickListener, List list, View view) {
        clickListener = albumItemClickListener;
        this.list = list;
        this.view = view;
    }

    @Override
    public void onItemSelected(int position) {
        String clickString = (String) list.get(position);
        switch (position) {
            case 0:
                // The tapped view's tag is the S value that AlbumViewBase.addBitmap stored on it.
                clickListener.albumView.viewItem(view, view.getTag());
                return;
            case 1:
                // resetDelete only reorders the remaining tiles, so resetCount must follow. It
                // refreshes the count text and shows the add tile again once the album is below
                // its maximum.
                clickListener.albumView.resetDelete(view, clickListener.binding);
                clickListener.albumView.resetCount();

                if (clickListener.albumView.mOnAddItemListener != null) {
                    clickListener.albumView.mOnAddItemListener.onItemDeleted(
                            clickListener.albumView.getDataList());
                }

                return;
            case 2:
                clickListener.albumView.resetCover(clickListener.binding);
                if (clickListener.albumView.mOnAddItemListener != null) {
                    clickListener.albumView.mOnAddItemListener.onCoverChanged(
                            clickListener.albumView.getDataList());
                }

                return;
            // Positions above 2 are ignored.
            default:
                return;
        }
    }
}
