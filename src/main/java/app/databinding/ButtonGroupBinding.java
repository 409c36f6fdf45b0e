/*
 * Connects one click handler to a layout that has two buttons and an image. The constructor maps
 * the views, tags the root view with this binding and marks everything dirty. setClickHandler, or
 * setVariable with id 57, stores the handler and sets a dirty bit. executeBindings then takes a
 * snapshot of the bits, clears them under the object lock and attaches the handler to all three
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.live.veegopro.chat.R;

public class ButtonGroupBinding extends ButtonsBinding {

    /**
     * Maps view ids to the slots that mapBindings fills in the bindings array, here slots 4 to 6.
     */
    public static final SparseIntArray viewIdMap;

    public final ConstraintLayout rootLayout3;

    public long dirtyFlags;

    public ButtonGroupBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 7, null, viewIdMap));
    }

    // The views are mapped once and handed in here.
    private ButtonGroupBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(
                dataBindingComponent,
                view,
                0,
                (Button) bindings[3],
                (ImageView) bindings[1],
                (Button) bindings[2],
                (FrameLayout) bindings[4],
                (ConstraintLayout) bindings[5],
                (TextView) bindings[6]
        );

        // invalidateAll at the end of the constructor replaces this with bit 2, the full-rebind
        // bit, before any binding pass runs.
        dirtyFlags = -1L;

        // Layout tags are cleared once the views have been mapped into the bindings array.
        firstButton.setTag(null);
        imageView.setTag(null);
        secondButton.setTag(null);

        rootLayout3 = (ConstraintLayout) bindings[0];
        rootLayout3.setTag(null);

        // Stores this binding on the root view under the data binding tag id, so it can be looked
        // up from the view later.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the bits under the lock means a setter that runs during a pass sets
        // its bit again and gets a fresh pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        View.OnClickListener clickHandler = this.clickHandler;

        // Mask 3 covers bit 1 from setClickHandler and bit 2 from invalidateAll, so either a new
        // handler or a full rebind reattaches it. A null handler removes the listener from all
        // three views.
        if ((dirtyFlags & 3L) != 0) {
            firstButton.setOnClickListener(clickHandler);
            imageView.setOnClickListener(clickHandler);
            secondButton.setOnClickListener(clickHandler);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = false;

        // Only id 57 is handled; any other id returns false and changes nothing. A value that is
        // not a View.OnClickListener throws ClassCastException.
        if (57 == variableId) {
            setClickHandler((View.OnClickListener) variable);
            handled = true;
        }

        return handled;
    }

    @Override
    public void setClickHandler(View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            dirtyFlags |= 1L;
        }

        notifyPropertyChanged(57);
        requestRebind();
    }

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.root, 4);
        viewIdMap.put(R.id.title_root, 5);
        viewIdMap.put(R.id.tv_description, 6);
    }
}
