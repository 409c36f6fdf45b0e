/*
 * Drives an image crop screen. The back button closes the activity. The confirm button cuts a
 * square from the activity's source bitmap and writes it to the activity's output Uri as a JPEG.
 * Both buttons go through one ItemClickListener per button, which calls onItemClick with id 1 or
 * 2, and the activity set by setActivity is read only when a click arrives. The crop maps the
 * CropView's rectangle from view pixels back to bitmap pixels, assuming the bitmap is scaled to
 * fill the view and centred.
 */
package app.databinding;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.camera.CropView;
import com.galtavik.happy.module.camera.MiImageCropActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.ui.listener.ItemClickListener;
import app.payment.PaymentIntentUtils;

public class ImageCropBinding2 extends ImageCropBinding implements ItemClickListener.ItemClickCallback {

  /**
   * Slots 3 and 4 are found by id; slots 1 and 2, the back and confirm buttons, carry binding
   * tags.
   */
  public static final SparseIntArray sViewIdMap;
  static {
    sViewIdMap = new SparseIntArray();
    sViewIdMap.put(R.id.imageView, 3);
    sViewIdMap.put(R.id.cropView, 4);
  }
  // views
  @NonNull
  public final ConstraintLayout mRootLayout;
  // listeners
  public final android.view.View.OnClickListener mCallback2;
  /**
   * Each listener forwards clicks to onItemClick with its own id: mCallback1 uses 1 (back) and
   * mCallback2 uses 2 (confirm).
   */
  public final android.view.View.OnClickListener mCallback1;
  /**
   * Bit 0x1 marks a new activity and 0x2 a full refresh; -1 lasts until the constructor's
   * invalidateAll.
   */
  public long mDirtyFlags = -1L;

  public ImageCropBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIdMap));
  }

  private ImageCropBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    super(bindingComponent, root, 0,
        (ImageView) bindings[1], (ImageView) bindings[2], (CropView) bindings[4], (ImageView) bindings[3]);
    backButton.setTag(null);
    confirmButton.setTag(null);
    this.mRootLayout = (ConstraintLayout) bindings[0];
    this.mRootLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // The listeners must exist before the first executeBindings, which attaches them to the
    // buttons.
    mCallback2 = new ItemClickListener(this, 2);
    mCallback1 = new ItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    int variableSet = variableId;
    boolean value = true;
    // Only variable id 24 is accepted, and it must be a MiImageCropActivity or null.
    if (24 == variableSet) {
      setActivity((com.galtavik.happy.module.camera.MiImageCropActivity) variable);
    } else {
      value = false;
    }
    return value;
  }

  /**
   * Sets bit 0x1, but executeBindings attaches listeners only on 0x2. A new activity is picked up
   * because the click handler reads this.activity at click time.
   */
  @Override
  public void setActivity(
      @Nullable com.galtavik.happy.module.camera.MiImageCropActivity activity) {
    this.activity = activity;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(24);
    requestRebind();
  }

  @Override
  public final void onItemClick(int position, View v) {
    switch(position) {
      case 1: {
        // A click with no activity set does nothing.
        final Activity activity = this.activity;
        final boolean javaLangObjectNull = (activity) != (null);
        if (javaLangObjectNull) {
          activity.finish();
        }
        break;
      }
      case 2: {
        final com.galtavik.happy.module.camera.MiImageCropActivity activity = this.activity;
        final boolean javaLangObjectNull = (activity) != (null);
        if (javaLangObjectNull) {

          final android.graphics.Bitmap bitmap = activity.sourceBitmap;

          // If no source bitmap has been loaded, the click is ignored and the activity stays open.
          if (bitmap != null) {
            // 按裁剪框的位置，从原始尺寸的sourceBitmap里截取正方形
            Bitmap sourceBitmap = activity.sourceBitmap;
            final int origWidth = sourceBitmap.getWidth();
            final int origHeight = sourceBitmap.getHeight();
            final int drawWidth = ((ImageCropBinding) activity.binding).cropView.getWidth();
            final int drawHeight = ((ImageCropBinding) activity.binding).cropView.getHeight();

            final double zoom;
            double zoomY;
            final double zoomX;
            // Compares the aspect ratios by cross-multiplying instead of dividing. The first
            // branch runs when the bitmap is relatively narrower than the view, so its width fits
            // and its height overflows.
            if (origWidth * drawHeight < (origHeight * drawWidth)) {
              // 原始图片缩放后，宽和控件画图的宽一样，高要比控件画图的高多
              zoom = drawWidth * 1.0 / origWidth;
              zoomY = (origHeight * zoom - drawHeight) / 2;
              zoomX = 0;
            } else {
              // 原始图片缩放后，高和控件画图的高一样，宽要比控件画图的宽多
              zoom = drawHeight * 1.0 / origHeight;
              zoomY = 0;
              // Half of the overflow is hidden on each side. For example, a 4000x2000 bitmap in a
              // 1000x1000 view gives zoom 0.5 and zoomX (2000 - 1000) / 2 = 500.
              zoomX = (origWidth * zoom - drawWidth) / 2;
            }

            final RectF cropRect = ((ImageCropBinding) activity.binding).cropView.getCropRect();
            final float realCropX = cropRect.left;
            final float realCropY = cropRect.top;
            final float realCropWidth = cropRect.right - realCropX;

            // Adds back the hidden offset, then divides by the scale. In the example above, a crop
            // rect left 100, top 200, right 600 gives newLeft (100 + 500) / 0.5 = 1200, newTop 400
            // and newWidth 1000.
            int newLeft = (int) ((realCropX + zoomX) / zoom);
            int newTop = (int) ((realCropY + zoomY) / zoom);

            // 截取区域为正方形，高取宽的值
            int newWidth = (int) (realCropWidth / zoom);

            // The mapped square must lie inside the source bitmap, or Bitmap.createBitmap throws
            // IllegalArgumentException.
            Bitmap finalBitmap = Bitmap.createBitmap(activity.sourceBitmap, newLeft, newTop, newWidth, newWidth);
            final Uri targetUri = activity.outputUri;
            // With no output Uri nothing is written and no result is set, but the activity still
            // finishes below.
            if (targetUri != null) {

              ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
              OutputStream out = null;
              boolean saved = false;
              try {
                out = PaymentIntentUtils.getAppContext().getContentResolver().openOutputStream(targetUri);
                if (out != null) {
                  // Quality 100 is the highest JPEG quality. The whole image is encoded into
                  // memory first and then written in one call.
                  finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                  out.write(outputStream.toByteArray());
                  saved = true;
                }
              } catch (IOException e) {
                e.printStackTrace();
              } finally {
                // Both streams are closed whether writing succeeded, failed with an IOException or
                // was skipped because the resolver returned null.
                PaymentIntentUtils.closeQuietly(out);
                PaymentIntentUtils.closeQuietly(outputStream);
              }

              // RESULT_OK is set only when the image was written to the output Uri. The activity
              // finishes either way.
              if (saved) {
                activity.setResult(Activity.RESULT_OK);
              }
            }
            activity.finish();
          }
        }
        break;
      }
    }
  }
  @Override
  public void executeBindings() {
    long DIRTY_REF_0 = 0;
    synchronized (this) {
      DIRTY_REF_0 = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean DIRTY_REF_1 = (DIRTY_REF_0 & 0x2L) != 0;
    if (DIRTY_REF_1) {
      // Listeners are attached only on a full refresh (0x2). A new activity alone does not
      // reattach them.
      this.backButton.setOnClickListener(mCallback1);
      this.confirmButton.setOnClickListener(mCallback2);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so this always returns false.
    switch (localFieldId) {
    }
    return false;
  }
}
