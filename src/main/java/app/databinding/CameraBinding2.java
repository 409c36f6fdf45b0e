/*
 * Binds a camera screen layout. mapBindings fills eight view slots; the constructor hands six of
 * them to CameraBinding and keeps the root and one image view itself. Setting the activity or the
 * recording variable sets a dirty bit and requests a rebind. executeBindings then clears the bits
 * and picks the hint text from the recording state; when invalidateAll has marked everything
 * dirty, it also attaches three click listeners. Each listener calls onItemClick with its own id,
 * which acts on the current activity: it opens the sticker panel, switches camera or finishes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.camera.CaptureButton;
import com.galtavik.happy.module.camera.MiCameraActivity;
import app.ui.listener.ItemClickListener;
import app.util2.AppUtils;
import b.p.b.m.camera.CameraConfig;
import app.camera.preview.CameraPreview;
import com.galtavik.happy.ui.widgets.adapter.BaseRecyclerAdapter;

public class CameraBinding2 extends CameraBinding implements ItemClickListener.ItemClickCallback {
    /**
     * Maps layout ids to slots in the array that mapBindings fills; the constructor casts slot 5
     * to SurfaceView, slot 6 to CaptureButton and slot 7 to FrameLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the activity changed, bit 2 recording changed and bit 4 everything; bits 8 and
     * 16 are only ever set on the local copy inside executeBindings.
     */
    public long mDirtyFlags;
    /**
     * Attached to flashView; its clicks reach onItemClick with id 2, which moves to the next
     * camera.
     */
    public final View.OnClickListener mboundView6;
    /**
     * Attached to mboundView4; its clicks reach onItemClick with id 3, which finishes the
     * activity.
     */
    public final View.OnClickListener mboundView7;
    /**
     * Attached to switchView; its clicks reach onItemClick with id 1, which opens the sticker
     * panel.
     */
    public final View.OnClickListener mboundView9;
    public final ConstraintLayout mboundView0;
    public final ImageView mboundView4;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.camera_view, 5);
        sViewsWithIds.put(R.id.captureButton, 6);
        sViewsWithIds.put(R.id.layer, 7);
    }

    public CameraBinding2(DataBindingComponent dataBindingComponent, View view) {
        // Eight is the number of slots; the null argument means no included layouts are mapped.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, null, sViewsWithIds));
    }

    private CameraBinding2(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (ImageView) bindings[2], (SurfaceView) bindings[5], (CaptureButton) bindings[6], (ImageView) bindings[1], (FrameLayout) bindings[7], (TextView) bindings[3]);
        // All bits start set, and invalidateAll at the end of the constructor narrows them to 4.
        this.mDirtyFlags = -1;
        this.flashView.setTag((Object) null);
        this.switchView.setTag((Object) null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag((Object) null);
        ImageView imageView = (ImageView) bindings[4];
        this.mboundView4 = imageView;
        imageView.setTag((Object) null);
        this.hintView.setTag((Object) null);
        // Stores this binding on the root view under the data-binding tag, so later lookups from
        // the view find it.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The listeners are created after super returns because they need this; their ids must
        // match the cases in onItemClick.
        this.mboundView6 = new ItemClickListener(this, 2);
        this.mboundView7 = new ItemClickListener(this, 3);
        this.mboundView9 = new ItemClickListener(this, 1);
        // Sets the flags to 4 and schedules the first pass, which attaches the listeners and sets
        // the hint.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Id 24 is the one setActivity notifies and 42 the one setRecording notifies; any other id
        // returns false. A null value for id 42 throws NullPointerException when it is unboxed.
        if (24 == i) {
            setActivity((MiCameraActivity) obj);
        } else if (42 != i) {
            return false;
        } else {
            setRecording((Boolean) obj);
        }
        return true;
    }

    @Override
    public void setActivity(MiCameraActivity miCameraActivity) {
        // The field is written before the bit is set, so the rebind that follows reads the new
        // activity.
        this.activity = miCameraActivity;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setRecording(boolean z) {
        this.isRecording = z;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long j;
        long j2;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives
            // mid-binding sets fresh bits and causes another pass instead of being lost.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean z = this.isRecording;
        String str = null;
        // Mask 6 covers the recording bit and the full bit; for example, after setRecording(true)
        // j is 2, so the hint becomes the video tip.
        if ((j & 6) != 0) {
            if (z) {
                j2 = j | 16;
            } else {
                j2 = j | 8;
            }
            j = j2;
            str = z ? this.hintView.getResources().getString(R.string.camera_tips_video) : this.hintView.getResources().getString(R.string.camera_tips_image);
        }
        // Only invalidateAll sets bit 4, so ordinary variable changes never reassign the
        // listeners.
        if ((j & 4) != 0) {
            this.flashView.setOnClickListener(this.mboundView6);
            this.switchView.setOnClickListener(this.mboundView9);
            this.mboundView4.setOnClickListener(this.mboundView7);
        }
        // Uses the same mask as the block that computed str, so str is never applied while it is
        // still the unset null.
        if ((j & 6) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintView, str);
        }
    }

    // 1: sticker panel, 2: next camera, 3: close
    @Override
    public final void onItemClick(int i, View view) {
        // The flags drop to false when the activity is null, so with no activity every id does
        // nothing, and unknown ids fall through as well.
        boolean z = true;
        boolean z2 = false;
        if (i == 1) {
            MiCameraActivity miCameraActivity = this.activity;
            if (miCameraActivity == null) {
                z = false;
            }
            // Opens only while the panel is hidden, so a second click while it is shown has no
            // effect.
            if (z && !miCameraActivity.isPanelVisible()) {
                // The sticker content is built on the first open and then reused, because this
                // null check skips inflation afterward.
                if (miCameraActivity.contentBinding == null) {
                    miCameraActivity.contentBinding = (BeautyListBinding) DataBindingUtil.inflate(LayoutInflater.from(miCameraActivity), R.layout.sticker_layout, null, false);
                    (miCameraActivity.stickerAdapter = new BaseRecyclerAdapter(miCameraActivity.items)).register(VCProto.Material.class, miCameraActivity.new StickerAdapter());
                    miCameraActivity.stickerAdapter.register(Integer.class, miCameraActivity.new FixImageAdapter(AppUtils.dpToPx(miCameraActivity, 56), true));
                    miCameraActivity.contentBinding.listView.addItemDecoration(miCameraActivity.new ItemSpacingDecoration());
                    miCameraActivity.contentBinding.listView.setAdapter(miCameraActivity.stickerAdapter);
                    miCameraActivity.contentBinding.closeImage.setOnClickListener(miCameraActivity);
                    // 8 is View.GONE, so the empty text starts hidden.
                    miCameraActivity.contentBinding.emptyText.setVisibility(8);
                    miCameraActivity.contentBinding.beautyView.setGraduatedChangedListener(miCameraActivity);
                    ((CameraBinding) miCameraActivity.binding).container.addView(miCameraActivity.contentBinding.getRoot(), new ViewGroup.LayoutParams(-1, -2));
                }
                // Runs after the content exists, whether it was just built or built earlier.
                miCameraActivity.togglePanel();
            }
        } else if (i == 2) {
            MiCameraActivity miCameraActivity2 = this.activity;
            if (miCameraActivity2 == null) {
                z = false;
            }
            if (z) {
                CameraPreview beautyRenderer = miCameraActivity2.beautyRenderer;
                // The camera is closed before a new one is selected and reopened after, so the
                // preview restarts on the new camera.
                beautyRenderer.closeCamera();
                CameraConfig cameraConfig = beautyRenderer.settings;
                // Steps through the cameras with wrap-around: with cameraCount 2, id 1 becomes
                // (1+1)%2 = 0. A cameraCount of 0 throws ArithmeticException.
                cameraConfig.selectCamera((cameraConfig.cameraId + 1) % cameraConfig.cameraCount);
                beautyRenderer.openCamera();
            }
        } else if (i == 3) {
            MiCameraActivity miCameraActivity3 = this.activity;
            if (miCameraActivity3 != null) {
                z2 = true;
            }
            if (z2) {
                miCameraActivity3.finish();
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits with the full bit instead of adding to them, and bit 4
            // alone makes every block in executeBindings run.
            this.mDirtyFlags = 4;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Nothing observable is bound, so field changes never trigger a rebind.
        return false;
    }
}
