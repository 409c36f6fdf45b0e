/*
 * Binds the camera preview layout and turns taps on its two buttons into actions on the hosting
 * preview activity. The constructor maps five view slots, clears the tags on the two buttons and
 * the root, and creates one click listener per button, each carrying a position number (1 or 2)
 * back into onItemClick. executeBindings attaches these listeners only on a full invalidation.
 * onItemClick reads the activity field at tap time, so an activity set later still takes effect
 * without a rebind. Position 2 may save the cached camera bitmap before finishing with a success
 * result; position 1 just finishes.
 */
package app.databinding;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.chat.storage.ImageSaver;
import app.util2.BitmapCache;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.camera.MiCameraPreviewActivity;

import java.io.IOException;

public class CameraPreviewBinding2 extends CameraPreviewBinding implements app.ui.listener.ItemClickListener.ItemClickCallback {


    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Only the video and image views are looked up by id; slots 1 and 2, the two buttons, have
        // no entry here and are filled by mapBindings from the layout's own tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.videoView, 3);
        sViewsWithIds.put(R.id.imageView, 4);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    @NonNull
    public final android.view.View.OnClickListener mCallback2;
    @NonNull
    public final android.view.View.OnClickListener mCallback1;
    /**
     * Bit 0x1 marks a new activity and bit 0x4 a full invalidation; executeBindings acts only on
     * 0x4.
     */
    public long mDirtyFlags = -1L;

    public CameraPreviewBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private CameraPreviewBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]  ,
                (android.widget.ImageView) bindings[2]

                , (android.widget.ImageView) bindings[4]
                , (android.widget.VideoView) bindings[3]
        );
        this.switchButton.setTag(null);
        this.flashButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Position 2 is attached to flashButton and position 1 to switchButton in executeBindings;
        // onItemClick switches on these same numbers.
        mCallback2 = new app.ui.listener.ItemClickListener(this, 2);
        mCallback1 = new app.ui.listener.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) {
            setActivity((MiCameraPreviewActivity) variable);
        }
        else if (42 == variableId) {
            // This is an unboxing cast, so a null variable for id 42 throws NullPointerException
            // here.
            setRecording((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable MiCameraPreviewActivity Activity) {
        // The activity is stored before the flag is raised, so any click or rebind that follows
        // sees the new value.
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setRecording(boolean Recording) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int position, View view) {
        // The activity is read when the tap happens, not when the views were bound; a null
        // activity makes the tap do nothing.
        MiCameraPreviewActivity activity = this.activity;
        boolean activityJavaLangObjectNull = false;

        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {

            switch(position) {
                case 2: {
                    boolean activitySaveToGallery = false;

                    // With autoSave off nothing is saved, but the activity still finishes with
                    // RESULT_OK below.
                    activitySaveToGallery = activity.autoSave;
                    if (activitySaveToGallery) {
                        // The file is named by the current millisecond clock; for example, a clock
                        // value of 12345 gives "12345.jpg".
                        java.lang.String fileName = "" + System.currentTimeMillis() + ".jpg";
                        Bitmap bitmap;
                        bitmap = BitmapCache.getInstance().cache.get("camera_bitmap_cache");
                        // A missing or recycled bitmap skips saving silently, with no toast, and
                        // the flow still reaches finish.
                        if (bitmap != null && !bitmap.isRecycled()) {
                            try {
                                ImageSaver.saveBitmap(MiApp.instance, bitmap, Bitmap.CompressFormat.JPEG, "image/jpg", fileName);
                                Toast.makeText(activity, activity.getString(R.string.saved), Toast.LENGTH_SHORT).show();
                            } catch (IOException e) {
                                // A failed write only shows a toast; setting the result and
                                // finishing below still run.
                                Toast.makeText(activity, activity.getString(R.string.save_fail), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();

                    break;
                }
                case 1: {
                    // Ends the activity without setting a result code here.
                    activity.finish();
                    break;
                }
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners do not depend on the activity, so they are attached only when bit 0x4 is
        // set, as after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.switchButton.setOnClickListener(mCallback1);
            this.flashButton.setOnClickListener(mCallback2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
