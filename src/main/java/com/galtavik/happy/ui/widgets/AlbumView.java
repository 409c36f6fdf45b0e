/*
 * Photo album whose items are tagged with String values, holding up to five. Thumbnails load into
 * leftIcon, rightIcon marks the cover item, and a tapped item opens in MiDisplayPictureActivity
 * with a shared-element transition. It keeps the base class title.
 */
package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.databinding.ImagePairBinding;
import app.main.core.module.util.ChatHelper;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.display.MiDisplayPictureActivity;

public class AlbumView extends AlbumViewBase<ImagePairBinding, String> {
    public AlbumView(Context context) {
        super(context);
    }

    public AlbumView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlbumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getHintTextRes() {
        return R.string.edit_album_hint;
    }

    @Override
    public int getItemArrayRes() {
        return R.array.edit_photo_selections;
    }

    @Override
    public int getItemViewRes() {
        return R.layout.view_album_image;
    }

    @Override
    public int getMaxCount() {
        return 5;
    }

    /**
     * Because this returns false, AlbumItemClickListener hides the second and third menu entries
     * when only one photo is left.
     */
    @Override
    public boolean isEnableDeleteAll() {
        return false;
    }

    @Override
    public void setAddButtonResource(ImagePairBinding binding) {
        binding.leftIcon.setImageResource(R.drawable.add_photo);
    }

    @Override
    public void setCoverVisible(ImagePairBinding binding, boolean visible) {
        binding.rightIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setItemBitmap(ImagePairBinding binding, String filePath) {
        ChatHelper.loadImage(binding.leftIcon, filePath);
    }

    /**
     * Does nothing, so the lock mark requested by addBitmap has no effect on photos.
     */
    @Override
    public void setLockVisible(ImagePairBinding binding, boolean visible) {

    }

    @Override
    public void viewItem(View view, String tag) {
        MiDisplayPictureActivity.startWithTransition(getContext(), view,
                "message_picture", tag);
    }
}
