/*
 * Shows a plain user as a two-column card that reuses the item_user_info layout. The constructor
 * sizes the card through UserSizeProvider and inflates the layout. bindData passes the user to the
 * data binding and loads the first album photo, and clicks forward the bound user to the listener
 * given to registerClickListener.
 */
package com.galtavik.happy.module.discovery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.databinding.UserCardBinding;
import app.base.core.module.discover.listener.UserClickListener;

import com.bumptech.glide.Glide;

import co.weldania.core.dao.User;

import com.live.veegopro.chat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galtavik.happy.MiApp;

import androidx.databinding.DataBindingUtil;

public class UserItemView extends FrameLayout implements View.OnClickListener {

    private UserCardBinding mBinding;
    private UserClickListener mOnUserClickListener;
    private User mUserInfo;

    public UserItemView(Context context) {
        super(context);
        init();
    }

    public void bindData(User data) {
        mUserInfo = data;
        mBinding.setUser(data);
        // Glide is bound to the application instance, so the load does not follow this view's
        // screen lifecycle. Null data or an empty album list clears the bitmap, so a rebound card
        // does not keep an older photo.
        if (data != null && data.getAlbums().size() > 0) {
            Glide.with(MiApp.instance).asBitmap().load(data.getAlbums().get(0)).into(mBinding.avatarView);
        } else {
            mBinding.avatarView.setImageBitmap(null);
        }
    }

    public void init() {
        setLayoutParams(new SmartRefreshLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UserSizeProvider.getInstance().computerUserItemPhotoHeight()));
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_user_info, this, true);
    }

    @Override
    public void onClick(View view) {
        // Sends the last bound user, which is null if bindData received null.
        mOnUserClickListener.onItemClick(mUserInfo);
    }

    public void registerClickListener(UserClickListener onUserClickListener) {
        this.setOnClickListener(this);
        mOnUserClickListener = onUserClickListener;
    }
}
