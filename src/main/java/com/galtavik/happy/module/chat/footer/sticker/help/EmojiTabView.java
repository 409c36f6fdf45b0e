/*
 * A full-size tab view that inflates the sticker tab layout into itself and shows an image URL
 * with a lock badge. bindData sets both the image and the badge, while updateEmojiLock changes
 * only the badge, so a tab's lock state can change without rebinding its image.
 */
package com.galtavik.happy.module.chat.footer.sticker.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.databinding.AvatarBinding4;

import com.live.veegopro.chat.R;

import androidx.databinding.DataBindingUtil;

public class EmojiTabView extends FrameLayout {

    private AvatarBinding4 mBinding;

    public EmojiTabView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Passing true attaches the inflated layout as this view's child. mBinding is assigned
        // only here, so bindData and updateEmojiLock depend on the constructor having run init.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.tab_sticker, this, true);

    }

    public void bindData(String url, boolean isEmojiLock) {
        mBinding.setAvatarUrl(url);
        mBinding.badge.setVisibility(isEmojiLock?VISIBLE:GONE);
    }

    public void updateEmojiLock(boolean isEmojiLock) {
        mBinding.badge.setVisibility(isEmojiLock?VISIBLE:GONE);
    }
}
