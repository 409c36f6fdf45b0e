/*
 * Binds the title text's click to a ProfileActionListener. setItem or setVariable stores the
 * listener, sets a dirty bit and schedules a rebind. executeBindings then takes and clears the
 * bits and points one cached ClickHandler at the current listener before installing it on the
 * title. The dirty flag word is shared between the setters and executeBindings, and every access
 * to it synchronizes on the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ui.profile.listener.ProfileActionListener;

public class ClickablePresenterBinding extends SelectableItemBinding {

    /**
     * This listener is cached and reused across rebinds, so the title keeps one handler object and
     * only its target changes.
     */
    public ClickHandler mPresenterClickableItemClickAndroidViewViewOnClickListener;

    /**
     * Bit 0x1 marks a new item and 0x2 a full invalidation. The constructor's invalidateAll
     * replaces the initial -1 with 0x2.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final LinearLayout rootLayout;

    public ClickablePresenterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array from the view tree by binding tags: slot 0 is the
        // root layout and slot 1 is the title text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ClickablePresenterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0 // numBindings

                , (android.widget.TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        // This clears the binding tags that mapBindings used. setRootTag then attaches the binding
        // to the root, and invalidateAll schedules the first executeBindings.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 16 is the item variable, and its value must be a ProfileActionListener or null. Any
        // other id returns false.
        if (16 == variableId) {
            setItem((ProfileActionListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable ProfileActionListener Presenter) {
        this.mItem = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileActionListener Presenter = this.mItem;
        ClickHandler ClickablePresenterTitleTextAndroidViewViewOnClickListener = null;
        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves the local handler null, so the setOnClickListener call below
                // removes any earlier listener.
                if (Presenter != null) {
                    // reuse the cached click handler and point it at the current presenter
                    ClickablePresenterTitleTextAndroidViewViewOnClickListener = mPresenterClickableItemClickAndroidViewViewOnClickListener;
                    if (ClickablePresenterTitleTextAndroidViewViewOnClickListener == null) {
                        ClickablePresenterTitleTextAndroidViewViewOnClickListener = new ClickHandler();
                        mPresenterClickableItemClickAndroidViewViewOnClickListener = ClickablePresenterTitleTextAndroidViewViewOnClickListener;
                    }
                    ClickablePresenterTitleTextAndroidViewViewOnClickListener.value = Presenter;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.titleText.setOnClickListener(ClickablePresenterTitleTextAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class ClickHandler implements android.view.View.OnClickListener{
        /**
         * This is reassigned on every rebind that has a non-null item, and onClick uses whatever
         * value it holds at click time.
         */
        public ProfileActionListener value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTagClick(arg0);
        }
    }
}
