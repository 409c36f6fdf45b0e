/*
 * Runs a camera screen that takes a photo or records a video through a CameraPreview renderer and
 * hands the result back to its caller. Capture-button events are queued onto the renderer's render
 * thread. A captured frame comes back through onBitmapReady and a long enough recording is handled
 * by onVideoRecorded; each then opens a preview or crop screen for a result. onActivityResult
 * turns that result into this activity's own result and finishes. A sticker and beauty panel
 * slides in and out through togglePanel, and the main-thread handler refreshes sticker rows using
 * the positions stored in positionByUrl.
 */
package com.galtavik.happy.module.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.media.codec.MediaMuxerWrapper;
import app.log.Logger;
import app.databinding.BaseToggleBinding;
import app.databinding.BeautyListBinding;
import app.databinding.CameraBinding;
import app.databinding.MaterialItemBinding2;
import b.p.b.m.camera.CameraResourceObserver;
import app.camera.preview.CallbackBinder;
import app.camera.preview.CameraPreview;
import app.camera.preview.PreviewReleaseTask;
import app.camera.preview.PreviewStopTask;
import app.camera.preview.StartSessionTask;
import app.camera.preview.SurfaceRenderer;
import app.main.core.module.util.ChatHelper;
import app.camera.filter.StickerMaterialLoader;
import app.camera.filter.VideoCallManager;
import app.client.base.module.resource.ResourceCache;
import com.galtavik.happy.ui.widgets.adapter.BaseRecyclerAdapter;
import com.galtavik.happy.ui.widgets.adapter.BaseBindingAdapter;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;
import app.util2.AlphaUpdater;
import app.util2.AppUtils;
import app.util2.BitmapCache;
import app.util2.ViewAnimations;
import app.util2.VisibilityAnimatorListener2;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.model.BeautyInfo;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.ui.widgets.BeautyView;
import com.galtavik.happy.utility.AppGlobals;
import com.galtavik.happy.utility.UIHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Passes itself as the BitmapCallback in the tasks queued by captureListener, and as the click
 * listener for the preview surface.
 */
public class MiCameraActivity extends MiVideoChatActivity<CameraBinding> implements View.OnClickListener, BeautyView.IGraduatedListener, MediaMuxerWrapper.MuxerListener, SurfaceRenderer.BitmapCallback {

    /**
     * Default folder for recorded videos, under the app's internal files directory; initViews
     * replaces it when the launch intent has a videoFileFolder extra.
     */
    public static final String VIDEO_CACHE_DIR = AppGlobals.getContext().getFilesDir() + "/VideoCache/";

    public Logger logger = new Logger(getClass().getSimpleName());

    /**
     * Static, so it is shared by all instances; set by onVideoRecorded for a kept recording, then
     * read or deleted in onActivityResult for request code 2.
     */
    public static String recordedVideoPath = null;

    /**
     * Local path of the chosen sticker material, or null when none is chosen; sticker rows compare
     * their resolved path with it to set their loading flag.
     */
    public String selectedMaterialPath = null;

    public List<Object> items = new ArrayList<>();
    public List<BeautyInfo> beautyInfos = new ArrayList<>();
    public BaseRecyclerAdapter stickerAdapter;

    public BeautyListBinding contentBinding;

    public CameraPreview beautyRenderer;

    public AnimatorSet animatorSet;

    /**
     * Both come from the extra_need_crop and extra_output_uri extras; when needCrop is true a
     * captured frame goes to the crop screen with this URI instead of the preview screen.
     */
    public boolean needCrop = false;
    public Uri outputUri = null;

    /**
     * Capture mode from the launch extras, 0 when absent: 2 turns on recording in the layout, and
     * 1 turns off long press on the capture button.
     */
    public int requestType = 0;


    public String videoFileFolder = VIDEO_CACHE_DIR;

    /**
     * Maps a sticker download URL to the adapter position it was last bound at, so a handler
     * message for that URL redraws only that row; created in initViews.
     */
    public Map<String, Integer> positionByUrl;

    /**
     * Bound to the main looper, so its cases may touch views: what 1 hides the hint, 1050 redraws
     * the sticker row for the URL in obj, and 1051 shows a download failure toast.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                binding.hintView.setVisibility(View.GONE);
            }
            if (msg.what == 1050) {
                String url = (String) msg.obj;
                if (stickerAdapter != null) {
                    int position = positionByUrl.get(url);
                    stickerAdapter.notifyItemChanged(position);
                }
            } else if (msg.what == 1051) {
                ChatHelper.makeToastRes(AppGlobals.getContext(), R.string.download_failed_hint, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Compared with 1000000 in onVideoRecorded and divided by 1000 for the camera_video_length
     * result extra.
     */
    public long recordedDurationMs = 0;


    /**
     * Every action is queued on the renderer's render thread instead of running on the UI thread.
     */
    public CaptureButton.CaptureListener captureListener = new CaptureButton.CaptureListener() {
        @Override
        public void takePictures() {
            // The renderer hands its next frame to onBitmapReady, which opens the preview or crop.
            beautyRenderer.renderThread.queueEvent(new CallbackBinder(beautyRenderer, MiCameraActivity.this));
        }

        @Override
        public void recordStart() {
            // The muxer reports the finished file to onVideoRecorded once the recording stops.
            String path = new File(videoFileFolder, System.currentTimeMillis() + ".mp4").getPath();
            // Each recording gets a new file named after the current time in milliseconds, inside
            // videoFileFolder.
            beautyRenderer.renderThread.queueEvent(new StartSessionTask(beautyRenderer, MiCameraActivity.this, null, path));
        }

        @Override
        public void recordEnd() {
            PreviewStopTask stopTask = new PreviewStopTask(beautyRenderer);
            // The stop task is stored on sessionState before it is queued, so it is already there
            // when the render thread runs it.
            beautyRenderer.sessionState.stopTask = stopTask;
            beautyRenderer.renderThread.queueEvent(stopTask);
        }
    };

    /**
     * Static so that both adapters can call it with the outer activity. Redrawing the whole list
     * leaves no row marked as selected. requireNonNull throws if the renderer has not been created
     * yet.
     */
    public static void resetSelection(MiCameraActivity activity) {
        activity.selectedMaterialPath = null;

        Objects.requireNonNull(activity.beautyRenderer);

        activity.contentBinding.listView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.camera_layout;
    }

    /**
     * Opens the camera in video mode (requestType 2), with the result coming back under
     * requestCode.
     */
    public static void launch(Activity activity, String videoFileFolder, int requestCode) {
        Intent intent = new Intent(activity, MiCameraActivity.class);
        intent.putExtra("requestType", 2);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Stores the frame in the shared BitmapCache under camera_bitmap_cache, where the preview,
     * crop and result steps read it. Then it opens crop with request 4 or preview with request 1,
     * depending on needCrop.
     */
    @Override
    public void onBitmapReady(Bitmap bitmap) {
        BitmapCache.getInstance().bitmaps.put("camera_bitmap_cache", bitmap);
        if (needCrop) {
            Intent intent = new Intent(this, MiImageCropActivity.class);
            intent.putExtra("extra_output_uri", outputUri);
            startActivityForResult(intent, 4);
        } else {
            Intent intent = new Intent(this, MiCameraPreviewActivity.class);
            intent.putExtra("preview_type", 1);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void initViews() {
        // The extras are read first because requestType decides the recording flag and the
        // long-press setting below.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("videoFileFolder")) {
                videoFileFolder = getIntent().getStringExtra("videoFileFolder");
            }
            requestType = extras.getInt("requestType", 0);
            needCrop = extras.getBoolean("extra_need_crop", false);
            if (extras.containsKey("extra_output_uri")) {
                outputUri = extras.getParcelable("extra_output_uri");
            }
        }
        if (requestType == 2) { //video
            try {
                MediaRecorder mMediaRecorder = new MediaRecorder();
                mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC); // 设置录音的声音来源

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        beautyRenderer = new CameraPreview(binding.surfaceView);
        binding.setActivity(this);
        binding.setRecording(requestType == 2);
        // Long press is turned off only in mode 1; modes 0 and 2 allow it.
        binding.captureButton.setSupportLongPress(requestType != 1);

        binding.captureButton.setCaptureButtonListener(captureListener);
        // A tap on the preview closes an open sticker panel (onClick).
        binding.surfaceView.setOnClickListener(this);

        // Hides the hint view after 3 seconds through handler message 1; onDestroy removes this
        // message if it is still pending.
        handler.sendEmptyMessageDelayed(1, 3000);

        // Double-checked creation of the shared loader, locked on its class so two threads cannot
        // each create one.
        if (StickerMaterialLoader.instance == null) {
            synchronized (StickerMaterialLoader.class) {
                if (StickerMaterialLoader.instance == null) {
                    StickerMaterialLoader.instance = new StickerMaterialLoader();
                }
            }
        }
        StickerMaterialLoader.instance.register(this, new CameraResourceObserver(this));

        VideoCallManager.instance.init();

        // The handler's 1050 case reads this map.
        positionByUrl = new HashMap<>();
    }

    /**
     * Swaps a string starting with http for the local path that ResourceCache gives; null, empty
     * or other strings, such as a local file path, come back unchanged.
     */
    public final String resolveLocalUrl(String url) {
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            ResourceCache.getInstance().getLocalPath(url);
            url = ResourceCache.getInstance().getLocalPath(url);
        }
        return url;
    }

    /**
     * The panel counts as open only while the container is VISIBLE; GONE or INVISIBLE both count
     * as closed.
     */
    public final boolean isPanelVisible() {
        return binding.container.getVisibility() == View.VISIBLE;
    }

    /**
     * Opens the panel if it is closed and closes it if it is open, moving the container one way
     * and the three camera controls the other. A call made while an earlier toggle is still
     * running is ignored, so two animations never overlap.
     */
    public void togglePanel() {
        if (animatorSet != null && animatorSet.isRunning())
            return;

        animatorSet = new AnimatorSet();

        boolean visible = isPanelVisible();
        // visible is the state before the toggle and hide is its opposite: when opening, visible
        // is false and hide is true, so the controls hide and the container appears.
        boolean hide = !visible;

        List<Animator> group = new ArrayList<>();
        //移动container
        group.add(ViewAnimations.translationYAnimator(visible, binding.container, 600));
        group.add(ViewAnimations.translationYAnimator(hide, binding.switchView, 60));
        group.add(ViewAnimations.translationYAnimator(hide, binding.flashView, 60));
        group.add(ViewAnimations.translationYAnimator(hide, binding.captureButton, 60));

        // When opening, this fades the controls from 1 to 0; when closing, from 0 to 1.
        ValueAnimator animator = ValueAnimator.ofFloat(hide ? 1f : 0f, visible ? 1f : 0f);
        animator.addUpdateListener(new AlphaUpdater(binding.switchView, binding.flashView, binding.captureButton));
        animator.addListener(new VisibilityAnimatorListener2(hide, binding.switchView, binding.flashView, binding.captureButton));
        animator.setDuration(300);
        group.add(animator);

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // When opening, the container is made VISIBLE before it slides in; when closing,
                // it is set GONE only after it has slid out.
                if (hide) {
                    binding.container.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (visible) {
                    binding.container.setVisibility(View.GONE);
                }
            }
        });

        animatorSet.playTogether(group);
        // The set's 300 ms applies to every child animator, replacing the 600 and 60 passed above.
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    /**
     * Deletes the file when recordedDurationMs is below 1000000. Otherwise it keeps the path in
     * the static field and opens the video preview under request 2.
     */
    public void onVideoRecorded(String outputFile) {
        if (recordedDurationMs < 1000000) {
            new File(outputFile).delete();
        } else {
            recordedVideoPath = outputFile;
            Intent intent = new Intent(this, MiCameraPreviewActivity.class);
            intent.putExtra("preview_type", 2);
            if (outputFile != null) {
                intent.putExtra("video_path", outputFile);
            }
            startActivityForResult(intent, 2);
        }
    }

    /**
     * An index past the list end or a null entry is ignored. Otherwise the entry's filter LUT,
     * resolved to a local path, and its face values are applied to the renderer.
     */
    @Override
    public void graduatedIndexChanged(int index) {
        if (beautyInfos != null && index < beautyInfos.size()) {
            BeautyInfo beautyInfo = beautyInfos.get(index);
            if (beautyInfo != null) {
                beautyRenderer.imageFilter.setLutPath(resolveLocalUrl(beautyInfo.getFilterMaterial().downloadUrl));
                applyBeauty(beautyInfo);
            }
        }
    }

    /**
     * Sends six values to the renderer, each keyed by a numeric filter slot; does nothing before
     * the renderer exists.
     */
    public final void applyBeauty(BeautyInfo beautyInfo) {
        if (beautyRenderer == null) {
            return;
        }
        beautyRenderer.setFilterValue(6, beautyInfo.getCheek());
        beautyRenderer.setFilterValue(7, beautyInfo.getChin());
        beautyRenderer.setFilterValue(3, beautyInfo.getDermabrasion());
        beautyRenderer.setFilterValue(5, beautyInfo.getEye());
        beautyRenderer.setFilterValue(1, beautyInfo.getRosy());
        beautyRenderer.setFilterValue(4, beautyInfo.getWhite());
    }

    /**
     * Shuts the renderer down in order: queue its release on the render thread, wake any thread
     * waiting on its lock, let the camera thread finish its pending work and quit, then ask the
     * render thread to exit.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeMessages(1);
        CameraPreview renderer = beautyRenderer;
        PreviewReleaseTask releaseTask = new PreviewReleaseTask(renderer);
        renderer.renderThread.queueEvent(releaseTask);
        synchronized (renderer.lock) {
            renderer.lock.notifyAll();
        }
        renderer.cameraThread.quitSafely();
        renderer.renderThread.requestExit();
    }

    /**
     * A non-OK result returns without finishing, so the camera stays open; a cancelled video
     * preview first deletes the recording. An OK result becomes this activity's result: request 2
     * gives the video path and length, 1 gives a JPEG of the cached frame, 4 gives a bare OK, and
     * then the activity finishes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == 2) {
                //删除视频
                new File(recordedVideoPath).delete();
                recordedVideoPath = null;
            }
            return;
        }
        if (requestCode == 2) {
            Intent intent = new Intent();
            intent.putExtra("camera_result_type", 2);
            intent.putExtra("camera_video_path", recordedVideoPath);
            // Integer division, for example 5500 becomes 5.
            intent.putExtra("camera_video_length", recordedDurationMs / 1000);
            setResult(Activity.RESULT_OK, intent);

        } else if (requestCode == 1) {
            Intent intent = new Intent();
            intent.putExtra("camera_result_type", 1);
            // The photo goes back as the result's data: a file: URI of its JPEG.
            File photo = new File(getCacheDir(), System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // Writes the frame that onBitmapReady cached, at JPEG quality 100.
                BitmapCache.getInstance().bitmaps.get("camera_bitmap_cache").compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
            intent.setData(Uri.fromFile(photo));
            setResult(Activity.RESULT_OK, intent);

        } else if (requestCode == 4) {
            // No data is attached here; the caller already has the output URI it supplied.
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    /**
     * Closing here and reopening in onResume means the camera is held only while this screen is in
     * the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        beautyRenderer.closeCamera();
    }


    @Override
    public void onResume() {
        super.onResume();
        beautyRenderer.openCamera();
    }

    /**
     * Back closes an open panel first and leaves the screen only when the panel is already closed.
     */
    @Override
    public void onBackPressed() {
        if (isPanelVisible()) {
            togglePanel();
        } else
            super.onBackPressed();
    }

    /**
     * The panel's close image closes it. A tap on the preview also closes it, but a tap while the
     * panel is closed does nothing.
     */
    @Override
    public void onClick(View view) {
        if (view == contentBinding.closeImage) {
            if (isPanelVisible()) {
                togglePanel();
            }
        } else {
            if (!isPanelVisible()) {
                return;
            }
            if (view == binding.surfaceView) {
                togglePanel();
            }
        }
    }

    /**
     * Adds 9 dp on the left and right of every item and none above or below, so neighbouring items
     * sit 18 dp apart.
     */
    public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

        public int spacing = AppUtils.dipToPx(MiApp.instance, 9);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

            outRect.set(0, 0, 0, 0);
            outRect.left = spacing;
            outRect.right = spacing;
        }
    }

    /**
     * Binds drawable resource ids as toggle items, all checked and all with the same index;
     * tapping the ic_none item clears the sticker choice.
     */
    public class FixImageAdapter extends BaseBindingAdapter<Integer, BaseToggleBinding> {

        public int itemPosition;

        public FixImageAdapter(int position, boolean isBeauty) {
            super();
            this.itemPosition = position;
        }

        @Override
        public void bindItem(BindingViewHolder<BaseToggleBinding> holder, Integer item) {
            holder.binding.setIndex(itemPosition);
            holder.binding.setChecked(true);

            // 69 is the same variable id this adapter returns from getBindingVariable.
            holder.binding.setVariable(69, item);
            holder.binding.executePendingBindings();

            holder.binding.frame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item == R.drawable.ic_none) {
                        resetSelection(MiCameraActivity.this);
                    }
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.fix_image_item;
        }

        @Override
        public int getBindingVariable() {
            return 69;
        }
    }

    /**
     * Binds sticker materials. Tapping a downloaded sticker selects it or clears it, and tapping
     * one that is not downloaded starts its download.
     */
    public class StickerAdapter extends BaseBindingAdapter<VCProto.Material, MaterialItemBinding2> {

        @Override
        public void bindItem(BindingViewHolder<MaterialItemBinding2> holder, VCProto.Material item) {
            final int position = holder.getPosition();
            final VCProto.Material material = item;

            // The loading flag is true only for the row whose resolved local path equals
            // selectedMaterialPath.
            holder.binding.setLoading(TextUtils.equals(resolveLocalUrl(item.downloadUrl), selectedMaterialPath));
            holder.binding.setExpanded(false);
            holder.binding.setEnabled(false);
            boolean hasDownloaded = UIHelper.hasDownloaded(item.downloadUrl);
            holder.binding.setSelected(hasDownloaded);
            // Records where this URL was bound, so a 1050 message for the URL redraws this row.
            positionByUrl.put(item.downloadUrl, position);
            holder.binding.setVisible(ResourceCache.getInstance().isDownloading(item.downloadUrl));

            holder.binding.setVariable(48, item);
            holder.binding.executePendingBindings();

            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (UIHelper.hasDownloaded(item.downloadUrl)) {
                        // This compares the resolved local path with the stored local path, so a
                        // second tap on the selected sticker clears it.
                        if (TextUtils.equals(resolveLocalUrl(material.downloadUrl), selectedMaterialPath)) {
                            resetSelection(MiCameraActivity.this);
                        } else {
                            selectedMaterialPath = resolveLocalUrl(material.downloadUrl);
                            // look through the material folder for its sticker files
                            File file = new File(selectedMaterialPath);
                            if (file.isDirectory()) {
                                File[] list = file.listFiles();
                                for (File f : list) {
                                    if (f.getName().endsWith(".sticker") && !f.getName().endsWith("2.sticker")) {
                                        f.getAbsolutePath();
                                    }
                                }
                            }
                            Objects.requireNonNull(beautyRenderer);
                        }
                    } else if (!ResourceCache.getInstance().isDownloading(material.downloadUrl)) {
                        if (!AppUtils.isNetworkAvailable(MiApp.instance)) {
                            return;
                        }
                        ResourceCache.getInstance().download(material.downloadUrl);
                    }
                    // Reached after a selection change or a download start, so the whole list
                    // redraws with the new state.
                    stickerAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.sticker_item;
        }

        @Override
        public int getBindingVariable() {
            return 48;
        }
    }
}
