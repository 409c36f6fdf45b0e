/*
 * Single-video variant of AlbumVideoView: it holds at most one item, its count text is hidden and
 * its lock badge never shows. Titles and hints use public-video strings. Each constructor runs
 * init after super, and by then the base layout already exists.
 */
package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.databinding.IconPairBaseBinding;

import com.live.veegopro.chat.R;

public class AlbumPublicVideoView extends AlbumVideoView {
    public AlbumPublicVideoView(Context context) {
        super(context);
        init();
    }

    public AlbumPublicVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AlbumPublicVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        hideCountText();
    }

    @Override
    public int getHintTextRes() {
        return R.string.edit_public_video_hint;
    }

    @Override
    public int getMaxCount() {
        return 1;
    }

    @Override
    public int getTitleRes() {
        return R.string.edit_public_video;
    }

    @Override
    public boolean isEnableDeleteAll() {
        return true;
    }

    @Override
    public void setLockVisible(IconPairBaseBinding binding, boolean visible) {
        binding.imageB.setVisibility(View.GONE);
    }
}
