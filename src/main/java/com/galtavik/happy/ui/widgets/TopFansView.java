/*
 * Shows up to three avatar images loaded from URLs and hides the slots that are not used. The
 * constructor inflates the layout and keeps its three image views. setData() fills them from a
 * variable list of URLs.
 */
package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import app.main.core.module.util.ChatHelper;
import app.databinding.RoundedImagesBinding;

import com.live.veegopro.chat.R;

public class TopFansView extends FrameLayout {

    private ImageView iv1;
    private ImageView iv2;
    private ImageView iv3;

    public TopFansView(Context context) {
        this(context, null);
    }

    public TopFansView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopFansView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RoundedImagesBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_top_fans, this, true);
        iv1 = binding.avatarFirst;
        iv2 = binding.avatarSecond;
        iv3 = binding.avatarThird;
    }

    /**
     * All slots are hidden first, so a call with fewer URLs clears the ones left over from the
     * last call. A count of zero or more than three leaves every slot hidden. Filling runs in
     * reverse, so the last URL always lands in iv1. For example, two URLs put urls[0] in iv2 and
     * urls[1] in iv1, and iv3 stays hidden.
     */
    public void setData(String... urls) {
        iv1.setVisibility(GONE);
        iv2.setVisibility(GONE);
        iv3.setVisibility(GONE);

        switch (urls.length) {
            case 3:
                iv3.setVisibility(VISIBLE);
                ChatHelper.loadAvatar(iv3, urls[0]);
                iv2.setVisibility(VISIBLE);
                ChatHelper.loadAvatar(iv2, urls[1]);
                iv1.setVisibility(VISIBLE);
                ChatHelper.loadAvatar(iv1, urls[2]);
                break;
            case 2:
                iv2.setVisibility(VISIBLE);
                ChatHelper.loadAvatar(iv2, urls[0]);
                iv1.setVisibility(VISIBLE);
                ChatHelper.loadAvatar(iv1, urls[1]);
                break;
            case 1:
                iv1.setVisibility(VISIBLE);
                ChatHelper.loadAvatar(iv1, urls[0]);
                break;
        }
    }


}
