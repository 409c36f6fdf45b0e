/*
 * Holds the back, confirm and rotate buttons and the crop view of an image crop screen for a data
 * binding, plus an activity field with an abstract setActivity for subclasses to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.module.camera.CropView;
import com.galtavik.happy.module.camera.MiImageCropActivity;

public abstract class ImageCropBinding extends ViewDataBinding {
    public final ImageView backButton;
    public final ImageView confirmButton;
    public final CropView cropView;
    public final ImageView rotateButton;

    /**
     * Public field beside the abstract setter; this class never assigns it.
     */
    public MiImageCropActivity activity;

    public abstract void setActivity(MiImageCropActivity a);

    public ImageCropBinding(Object bindingComponent, View root, int localFieldCount, ImageView btnBack, ImageView btnConfirm, CropView cropView, ImageView btnRotate) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = btnBack;
        this.confirmButton = btnConfirm;
        this.cropView = cropView;
        this.rotateButton = btnRotate;
    }
}
