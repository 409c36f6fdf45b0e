/*
 * Shows what the camera produced. With preview_type 2 it plays the recording from the video_path
 * extra in a loop; otherwise it shows the frame cached under camera_bitmap_cache. Video playback
 * follows the lifecycle: it resumes in onStart, pauses in onStop and stops in onDestroy.
 */
package com.galtavik.happy.module.camera;

import android.media.MediaPlayer;

import app.databinding.CameraPreviewBinding;
import app.util2.BitmapCache;

import com.live.veegopro.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;

public class MiCameraPreviewActivity extends MiVideoChatActivity<CameraPreviewBinding> implements MediaPlayer.OnPreparedListener {

    public int previewType = 1;
    /**
     * Defaults to false and is set only when the intent carries AUTO_SAVE.
     */
    public boolean autoSave = false;

    @Override
    public int getLayoutId() {
        return R.layout.camera_preview_layout;
    }

    @Override
    public void initViews() {
        previewType = getIntent().getIntExtra("preview_type", 1);
        if(getIntent().hasExtra("AUTO_SAVE")) {
            autoSave = getIntent().getBooleanExtra("AUTO_SAVE", false);
        }
        binding.setRecording(previewType == 2);

        if (previewType == 2) {
            binding.previewVideo.setOnPreparedListener(this);
            binding.previewVideo.setVideoPath(getIntent().getStringExtra("video_path"));
            binding.previewVideo.start();
        } else {
            binding.closeButton.setImageBitmap(BitmapCache.getInstance().bitmaps.get("camera_bitmap_cache"));
        }
        binding.setActivity(this);
    }

    @Override
    public void onDestroy() {
        // The prepared listener is cleared before playback stops, all before super.onDestroy runs.
        if (previewType == 2) {
            binding.previewVideo.setOnPreparedListener(null);
            binding.previewVideo.stopPlayback();
        }
        super.onDestroy();
    }

    /**
     * Looping is set once the player is ready, so the clip repeats until the screen stops.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setLooping(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (previewType == 2) {
            binding.previewVideo.resume();
        }
    }

    @Override
    public void onStop() {
        if (previewType == 2) {
            binding.previewVideo.pause();
        }
        super.onStop();
    }
}
