/*
 * Album of video items, each tagged with an AnchorVideoInfo, holding up to eight. It gives the
 * base class its layout, menu strings and texts, and loads thumbnails into imageA. It also shows
 * the lock badge in imageB and opens a tapped video in MiVideoActivity.
 */
package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.databinding.IconPairBaseBinding;
import app.billing.gems.SessionManager;
import app.main.core.module.util.ChatHelper;

import co.weldania.core.types.AnchorVideoInfo;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.mine.MiVideoActivity;

public class AlbumVideoView extends AlbumViewBase<IconPairBaseBinding, AnchorVideoInfo> {
    public AlbumVideoView(Context context) {
        super(context);
    }

    public AlbumVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlbumVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getHintTextRes() {
        return R.string.edit_private_video_hint;
    }

    @Override
    public int getItemArrayRes() {
        return R.array.edit_video_selections;
    }

    @Override
    public int getItemViewRes() {
        return R.layout.view_album_video;
    }

    @Override
    public int getMaxCount() {
        return 8;
    }

    @Override
    public int getTitleRes() {
        return R.string.edit_private_video;
    }

    @Override
    public boolean isEnableDeleteAll() {
        return true;
    }

    @Override
    public void setAddButtonResource(IconPairBaseBinding binding) {
        binding.imageA.setImageResource(R.drawable.add_video);
    }

    @Override
    public void setCoverVisible(IconPairBaseBinding binding, boolean visible) {
        //do nothing
    }

    @Override
    public void setItemBitmap(IconPairBaseBinding binding, String filePath) {
        ChatHelper.loadImage(binding.imageA, filePath);
    }

    @Override
    public void setLockVisible(IconPairBaseBinding binding, boolean visible) {
        binding.imageB.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void viewItem(View view, AnchorVideoInfo tag) {
        MiVideoActivity.startWithVideo(getContext(), tag, SessionManager.getInstance().getUserInfo().jid, "edit");
    }
}
