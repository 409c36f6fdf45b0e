/*
 * Shows the camera frame cached under camera_bitmap_cache for cropping, and keeps the
 * extra_output_uri target that the camera screen passes in.
 */
package com.galtavik.happy.module.camera;

import android.graphics.Bitmap;
import android.net.Uri;

import app.databinding.ImageCropBinding;
import app.util2.BitmapCache;

import com.live.veegopro.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;

public class MiImageCropActivity extends MiVideoChatActivity<ImageCropBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.image_crop_layout;
    }

    public Uri outputUri;
    public Bitmap sourceBitmap;

    @Override
    public void initViews() {
        binding.setActivity(this);
        sourceBitmap = BitmapCache.getInstance().bitmaps.get("camera_bitmap_cache");
        // With no cached frame the screen closes; finish() only schedules the close, so the rest
        // of initViews still runs.
        if (sourceBitmap == null) {
            finish();
        }

        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("extra_output_uri")) {
                outputUri = getIntent().getParcelableExtra("extra_output_uri");
            }
        }
        binding.rotateButton.setImageBitmap(sourceBitmap);
    }
}
