/*
 * Shows a grid of media thumbnails inside the album layout, with square tiles sized so that three
 * fit across the screen width. setData clears the FlexboxLayout and adds one tile per
 * AnchorVideoInfo through addBitmap. Tapping a tile reports its list index to an
 * AdapterView.OnItemClickListener.
 */
package com.galtavik.happy.ui.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.AbstractTagsBinding;
import app.databinding.DualImageBinding;
import app.main.core.module.util.ChatHelper;
import app.util2.AppUtils;

import co.weldania.core.types.AnchorVideoInfo;

import com.google.android.flexbox.FlexboxLayout;
import com.live.veegopro.chat.R;
import com.galtavik.happy.utility.UIHelper;

import java.util.List;

public class DetailVideoView extends FrameLayout {
    private static final int COLUMNS = 3;
    private static final int MARGIN = 8;
    private AbstractTagsBinding mBinding;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    /**
     * mSize and mMargin are computed in the constructor, and every tile added by addBitmap relies
     * on them.
     */
    private int mSize;
    private int mMargin;

    public DetailVideoView(Context context) {
        this(context, null);
    }

    @SuppressLint("InflateParams")
    public void addBitmap(String url, final boolean isVideo, final int position) {
        final DualImageBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_detail_video, null, false);

        // Entries with isVideo true get a blurred thumbnail at strength 60. The others load
        // normally and have the rightImage background cleared. setData passes
        // TextUtils.isEmpty(videoUrl) as this flag, so entries without a video URL take the
        // blurred branch.
        if (isVideo) {
            ChatHelper.loadBlurredImage(itemBinding.leftImage, url, 60);
        } else {
            ChatHelper.loadImage(itemBinding.leftImage, url);
            itemBinding.rightImage.setBackground(null);
        }
        // Each tile is an mSize square with mMargin on all four sides.
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(mSize, mSize);
        params.setMargins(mMargin, mMargin, mMargin, mMargin);
        itemBinding.getRoot().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The listener receives a null parent and an id of 0; only the view and the
                    // position, which is the index in the setData list, are meaningful.
                    mOnItemClickListener.onItemClick(null, itemBinding.getRoot(), position, 0);
                }
            }
        });
        mBinding.tagsLayout.addView(itemBinding.getRoot(), params);
    }

    public void setData(List<AnchorVideoInfo> paths) {
        // paths must be non-null. An empty list leaves the grid empty.
        mBinding.tagsLayout.removeAllViews();
        for (int i = 0; i < paths.size(); i++) {
            AnchorVideoInfo file = paths.get(i);
            addBitmap(file.thumbnailUrl, TextUtils.isEmpty(file.videoUrl), i);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public DetailVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final int width = UIHelper.getScreenWidth(context);
        mMargin = AppUtils.dp2px(MARGIN);
        // The formula reserves 2*(COLUMNS+1) margins, i.e. eight. For example, on a 1080px screen
        // with an 8dp margin of 24px: (1080 - 24*2*4) / 3 = 888 / 3 = 296px per tile.
        mSize = (width - mMargin * 2 * (COLUMNS + 1)) / COLUMNS;
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_album, this, true);
        mBinding.hintText.setText(R.string.private_videos);
        mBinding.nameText.setVisibility(GONE);
        mBinding.countText.setVisibility(GONE);
    }
}
