/*
 * Binds one boolean variable, checked, to the visibility of a text view. setChecked and
 * setVariable store the value, set dirty bit 0x1 and request a rebind, while invalidateAll sets
 * bit 0x2 instead. Whenever either bit is set, executeBindings copies and clears the flags under
 * the lock, then shows the text view if checked is true and sets it to GONE otherwise.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.live.veegopro.chat.R;
import com.galtavik.happy.ui.widgets.MultiLayerImageView;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public class ReceiverPictureBinding extends BaseMultiLayerBinding {

    public long mDirtyFlags = -1L;

    public final FrameLayout root;

    /**
     * Slot 0 is the root frame; slot 1 has no id entry and is found by its layout tag instead.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {

        sViewsWithIds.put(R.id.user_icon, 2);
        sViewsWithIds.put(R.id.pic_frame, 3);
        sViewsWithIds.put(R.id.receiver_picture, 4);
    }

    public ReceiverPictureBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ReceiverPictureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 0, (FrameLayout) bindings[3], (MultiLayerImageView) bindings[4], (TextView) bindings[1], (RoundedImageView) bindings[2]);
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        // Clears the layout tag that mapBindings used to find this view.
        textView.setTag(null);


        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;
        // 35 is the id this class also passes to notifyPropertyChanged for checked; any other id
        // returns false.
        if (35 == variableId) {

            // A null variable fails here when it is unboxed to boolean.
            setChecked((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public  void setChecked(boolean checked) {

        this.checked = checked;
        synchronized (this) {

            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override
    public void executeBindings() {

        long dirtyFlags = 0;
        synchronized (this) {

            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean javaLangBooleantextViewVISIBLEtextViewGONEcheck = checked;

        int textViewTextViewVISIBLEtextViewGONE = 0;

        // Mask 0x3 covers both a change of checked and a full invalidation. For example, after
        // setChecked(true) the flags are 0x1, so the view becomes VISIBLE; with flags 0 nothing is
        // touched.
        if ((dirtyFlags & 0x3L) != 0) {


            if ((dirtyFlags & 0x3L) != 0) {
                if (javaLangBooleantextViewVISIBLEtextViewGONEcheck) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            textViewTextViewVISIBLEtextViewGONE = javaLangBooleantextViewVISIBLEtextViewGONEcheck ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x3L) != 0) {


            textView.setVisibility(textViewTextViewVISIBLEtextViewGONE);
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

        synchronized (this) {

            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
