/*
 * Receives the video position in milliseconds and reads the record node for that whole second to
 * toggle a no-face hint. When a face is lost, it fades in a message, shows a retry button wired to
 * RetryClickListener, and fills bottomRight with a background and then a blurred profile image.
 * When a face returns, it fades the message out and clears those views. Nothing changes while the
 * node agrees with the stored flag.
 */
package app.match.video.face;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.main.core.module.util.ChatHelper;
import app.databinding.LiveCallBinding;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.match.MiMatchVideoFragment;
import com.galtavik.happy.module.mlkit.module.record.model.RecordInfo;
import com.galtavik.happy.module.mlkit.module.record.model.RecordNode;
import com.galtavik.happy.utility.UIHelper;

import java.util.concurrent.TimeUnit;

/**
 * 更新显示数据
 */
public final class PlaybackFaceUpdater implements io.reactivex.functions.Consumer {
    public final FaceState state;
    public final MiMatchVideoFragment fragment;

    public PlaybackFaceUpdater(FaceState state, MiMatchVideoFragment fragment) {
        this.state = state;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        Long position = (Long) o;
        // One node per second, e.g. 2750 ms gives index 2; abs maps negative positions to positive
        // ones.
        int timePosition = (int) TimeUnit.MILLISECONDS.toSeconds(Math.abs(position));
        RecordInfo recordInfo = state.recordInfo;
        if (recordInfo == null || recordInfo.getNodeList() == null || recordInfo.getNodeList().isEmpty()) {
            return;
        }
        // Positions past the last recorded node leave the display unchanged.
        if (recordInfo.getNodeList().size() <= timePosition) {
            return;
        }
        RecordNode node = recordInfo.getNodeList().get(timePosition);
        boolean hasFace = node.isHasFace();
        // Equal values mean the flag is stale: e.g. noFaceDetected false with hasFace false means
        // a face was just lost.
        if (state.noFaceDetected == hasFace) {
            state.noFaceDetected = !hasFace;
            LiveCallBinding binding = state.binding;
            if (state.noFaceDetected) {
                state.helper.fadeInText(MiApp.instance.getString(R.string.match_face_other_detected_failed), binding.nameText);
                binding.balanceText.setVisibility(View.VISIBLE);
                //复原
                binding.balanceText.setOnClickListener(new RetryClickListener(state));
            } else {
                state.helper.fadeOut(binding.nameText);
                binding.balanceText.setVisibility(View.GONE);
            }

            if (binding.bottomRight != null) {
                Activity activity = UIHelper.getActivityFromView(binding.getRoot());
                // Views are rebuilt only while the hosting activity is alive.
                if (ChatHelper.isActivityAlive(activity)) {
                    if (state.noFaceDetected) {
                        binding.bottomRight.removeAllViews();
                        ImageView image = new ImageView(activity);
                        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // A new ImageView has no layout params yet, so a zero-sized set is created
                        // and then set to fill the parent.
                        ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
                        if (layoutParams == null) {
                            layoutParams = new ViewGroup.LayoutParams(0, 0);
                        }
                        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                        image.setLayoutParams(layoutParams);


                        // The default background shows at once, and BitmapLoadTarget replaces it
                        // when the blurred image arrives.
                        ChatHelper.showImageFadeIn(image, state.loadBackground(), state.loadBackground());
                        BitmapLoadTarget target = new BitmapLoadTarget(state, image, fragment);
                        ChatHelper.loadBlurredBitmap(activity, ChatHelper.getCurrentProfileJson(),
                                80, target);
                        binding.bottomRight.addView(image);
                    } else {
                        binding.bottomRight.removeAllViews();
                    }
                }
            }
        }
    }
}
