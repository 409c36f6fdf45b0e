/*
 * Shows an anchor's video and photo album in a swipeable pager. The intent may carry one video,
 * shown first, then image URLs that each become an ImagePreviewFragment, plus the index of the
 * page to open. The fragment list is built once in initViews, and the inner adapter reads it
 * directly.
 */
package com.galtavik.happy.module.live;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.databinding.AbstractImagePagerBinding;
import app.camera.filter.CloseClickListener;
import app.camera.filter.ImagePreviewFragment;
import app.videocall.ui.AnchorVideoFragment;
import app.util2.AppUtils;

import co.weldania.core.types.AnchorVideoInfo;

import com.live.veegopro.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MiVideoPhotoActivity extends MiVideoChatActivity<AbstractImagePagerBinding> {


    @Override
    public int getLayoutId() {
        return R.layout.activity_video_photo;
    }
    /**
     * Pages in display order; shared with PhotoPagerAdapter, so it must be complete before the
     * adapter is set.
     */
    public List<Fragment> fragments;
    static final int DEFAULT_INDEX = 0;

    @Override
    public void initViews() {
        fragments = new ArrayList<>();
        // Stays -1 only when there is no intent, in which case the pager opens on its first page.
        int index = -1;
        if (getIntent() != null) {
            index = getIntent().getIntExtra("index", DEFAULT_INDEX);
            String targetJid = getIntent().getStringExtra("targetJid");
            AnchorVideoInfo anchorVideoInfo = getIntent().getParcelableExtra("anchorVideoInfo");
            ArrayList<String> imageUrls = getIntent().getStringArrayListExtra("album");
            // The video page, if any, is added before the images so it comes first in
            // left-to-right order.
            if (anchorVideoInfo != null) {
                fragments.add(AnchorVideoFragment.newInstance(anchorVideoInfo, targetJid, "details"));
            }
            if (imageUrls != null) {
                for (String url : imageUrls) {
                    Bundle bundle = new Bundle();
                    bundle.putString("imageUrl", url);
                    Fragment fragment = new ImagePreviewFragment();
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                }
            }
        }
        if (AppUtils.isRtlLayout()) {
            // Reversed for right-to-left so swiping follows reading direction; the index is
            // remapped so it still points at the same page.
            Collections.reverse(fragments);
            if (index >= 0) {
                // With 4 pages and index 1, the reversed position is 4 - 1 - 1 = 2, which is the
                // same page.
                index = fragments.size() - 1 - index;
            }
        }
        binding.imagePager.setAdapter(new PhotoPagerAdapter(getSupportFragmentManager()));
        if (index >= 0) {
            binding.imagePager.setCurrentItem(index);
        }
        binding.avatarImage.setOnClickListener(new CloseClickListener(this));
    }

    /**
     * Serves pages straight from the activity's fragments list, so count and items follow that
     * list.
     */
    public class PhotoPagerAdapter extends FragmentPagerAdapter {

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
