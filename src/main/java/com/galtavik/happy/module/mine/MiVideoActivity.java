package com.galtavik.happy.module.mine;

import android.content.Context;
import android.content.Intent;

import app.videocall.ui.AnchorVideoFragment;

import co.weldania.core.types.AnchorVideoInfo;

/**
 * Plays one video of a host (from a chat message, a profile or the album editor) in
 * AnchorVideoFragment; the contact and the source go along to it.
 */
public class MiVideoActivity extends MiBaseFragmentActivity {

    public static void start(Context context, AnchorVideoInfo videoInfo, String contact, String source) {
        Intent intent = new Intent(context, MiVideoActivity.class);
        intent.putExtra("video_info", videoInfo);
        intent.putExtra("EXTRA_CONTACT", contact);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    public static void startWithVideo(Context context, AnchorVideoInfo videoInfo, String contact, String source) {
        start(context, videoInfo, contact, source);
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        showFragment(AnchorVideoFragment.newInstance(intent.getParcelableExtra("video_info"),
                intent.getStringExtra("EXTRA_CONTACT"), intent.getStringExtra("source")));
    }
}
