/*
 * Opens a bottom-sheet menu for a tapped album item. The menu is built from the owning view's
 * string array, and AlbumItemMenuListener handles the choice using this listener, the same strings
 * and the tapped view.
 */
package com.galtavik.happy.ui.widgets;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.dialog2.BottomDialog;

import java.util.Arrays;
import java.util.List;

public class AlbumItemClickListener implements View.OnClickListener {
    public final AlbumViewBase albumView;
    public final ViewDataBinding binding;

    public AlbumItemClickListener(AlbumViewBase pictureManageView, ViewDataBinding viewDataBinding) {
        albumView = pictureManageView;
        binding = viewDataBinding;
    }

    @Override
    public void onClick(View view) {
        List list =
                Arrays.asList(albumView.getResources().getStringArray(albumView.getItemArrayRes()));
        BottomDialog bottomSheetDialog =
                new BottomDialog(albumView.getContext(), list, new AlbumItemMenuListener(this, list, view));

        // When delete-all is off and only one item is left, the second and third children of the
        // dialog root are hidden. The child-count check keeps getChildAt in range for shorter
        // menus.
        if (!albumView.isEnableDeleteAll() && albumView.mSubBindings.size() == 1) {
            if (bottomSheetDialog.binding.root.getChildCount() >= 3) {
                bottomSheetDialog.binding.root.getChildAt(1).setVisibility(View.GONE);
                bottomSheetDialog.binding.root.getChildAt(2).setVisibility(View.GONE);
            }
        }

        bottomSheetDialog.show();
    }
}
