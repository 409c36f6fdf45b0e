package com.galtavik.happy.module.display;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import app.databinding.PictureOnlyBinding;
import app.main.core.module.util.ChatHelper;

import com.galtavik.happy.base.MiVideoChatActivity;
import com.live.veegopro.chat.R;

/**
 * Shows one picture (a URL or a local path) on its own screen; a tap closes it. Opened from a chat
 * picture, an album item or a profile cover, which grows into it when a transition name is given.
 */
public class MiDisplayPictureActivity extends MiVideoChatActivity<PictureOnlyBinding> {

    public static void start(Context context, View sharedView, String transitionName, String url) {
        Intent intent = new Intent(context, MiDisplayPictureActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("transition", transitionName);
        Bundle options = null;
        if (context instanceof Activity && sharedView != null) {
            options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, sharedView, transitionName).toBundle();
        }
        context.startActivity(intent, options);
    }

    public static void startWithTransition(Context context, View sharedView, String transitionName, String url) {
        start(context, sharedView, transitionName, url);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_display_picture;
    }

    @Override
    public void initViews() {
        // The whole picture, fitted to the screen (the image view's fitCenter): no crop options.
        ChatHelper.imageLoader(this).load(getIntent().getStringExtra("url")).into(binding.imgPicture);
        binding.imgPicture.setTransitionName(getIntent().getStringExtra("transition"));
        binding.imgPicture.setOnClickListener(v -> supportFinishAfterTransition());
    }
}
