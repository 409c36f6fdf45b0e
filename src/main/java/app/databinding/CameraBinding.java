/*
 * Declares the view fields of a camera screen: the preview surface, capture button, flash and
 * switch icons, hint text and container. It also declares two bound variables, a recording flag
 * and the owning activity. A concrete subclass passes the views in constructor order and
 * implements the two setters.
 */
package app.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.module.camera.CaptureButton;
import com.galtavik.happy.module.camera.MiCameraActivity;

public abstract class CameraBinding extends ViewDataBinding {
    public final TextView hintView;
    public final ImageView flashView;
    public final CaptureButton captureButton;
    public final FrameLayout container;
    public final SurfaceView surfaceView;
    public final ImageView switchView;
    /**
     * Plain fields for the two bound variables; the abstract setters below are declared to receive
     * them.
     */
    public boolean isRecording;
    public MiCameraActivity activity;

    public CameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView flashView, android.view.SurfaceView surfaceView,
        CaptureButton captureButton, ImageView switchView, FrameLayout container,
        TextView hintView) {
        // The third argument is passed through unchanged as ViewDataBinding's local field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.flashView = flashView;
        this.surfaceView = surfaceView;
        this.captureButton = captureButton;
        this.switchView = switchView;
        this.container = container;
        this.hintView = hintView;
    }
    public abstract void setRecording(boolean isRecording);
    public abstract void setActivity(MiCameraActivity activity);

}
