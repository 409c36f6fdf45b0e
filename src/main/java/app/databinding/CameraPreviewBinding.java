/*
 * Exposes the camera preview screen's switch, flash and close buttons and its video view as final
 * fields, plus a mutable activity field; subclasses implement setRecording and setActivity to push
 * state into the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.module.camera.MiCameraPreviewActivity;

public abstract class CameraPreviewBinding extends ViewDataBinding {

    public final ImageView switchButton;

    public final ImageView flashButton;

    public final VideoView previewVideo;

    /**
     * Not final, unlike the views, so it can be replaced after construction.
     */
    public MiCameraPreviewActivity activity;

    public final ImageView closeButton;

    /**
     * The three ImageView parameters share a type, so a wrong order here would compile and bind
     * the wrong button.
     */
    public CameraPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView switchButton, ImageView flashButton, ImageView closeButton, VideoView previewVideo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchButton = switchButton;
        this.flashButton = flashButton;
        this.closeButton = closeButton;
        this.previewVideo = previewVideo;
    }

    public abstract void setRecording(boolean isRecording);

    public abstract void setActivity(MiCameraPreviewActivity activity);
}
