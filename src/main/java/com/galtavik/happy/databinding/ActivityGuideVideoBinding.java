/*
 * Exposes the video view, camera preview container and close icon of an inflated guide video
 * layout as typed fields, filled once in the constructor from the array that mapBindings builds.
 * The binding has no variables, so its bind cycle does no work.
 */
package com.galtavik.happy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.video.ExoVideoView;
import com.live.veegopro.chat.R;

/**
 * Binding of the guide video page (layout "aq"): the video, the camera preview and the close button.
 */
public class ActivityGuideVideoBinding extends ViewDataBinding {
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.video_view, 1);
        sViewIds.put(R.id.preview_view, 2);
        sViewIds.put(R.id.iv_close, 3);
    }

    public final ExoVideoView videoView;
    public final FrameLayout previewView;
    public final ImageView ivClose;

    public ActivityGuideVideoBinding(DataBindingComponent bindingComponent, View root) {
        // Asks for four slots: the root at 0 plus the three ids in sViewIds. The casts below read
        // slots 1 to 3, so this count must stay at least 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewIds));
    }

    private ActivityGuideVideoBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0);
        videoView = (ExoVideoView) views[1];
        previewView = (FrameLayout) views[2];
        ivClose = (ImageView) views[3];
        ((View) views[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Reporting no pending work lets executePendingBindings return before it calls the empty
        // executeBindings.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
