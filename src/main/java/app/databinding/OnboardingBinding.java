/*
 * Binds an onboarding screen. Five views (name and description texts, a login view, a skip view
 * and an avatar) are found by id and passed to the superclass, and the root layout is kept
 * separately. No variables feed the views, so each binding pass only resets the single dirty bit
 * that invalidateAll sets.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.live.veegopro.chat.R;

public class OnboardingBinding extends AvatarItemBinding  {


    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_desc, 2);
        sViewsWithIds.put(R.id.view_login, 3);
        sViewsWithIds.put(R.id.view_skip, 4);
        sViewsWithIds.put(R.id.iv_avatar, 5);
    }

    @NonNull
    public final android.widget.LinearLayout mboundView0;
    public long mDirtyFlags = -1L;


    public OnboardingBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six slots: the root at 0 plus the five ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private OnboardingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // The superclass order is avatar (5), description (2), name (1), login (3), skip (4), not
        // the id order.
        super(bindingComponent, root, 0
                , (com.galtavik.happy.ui.widgets.drawable.RoundedImageView) bindings[5]  ,
                (android.widget.TextView) bindings[2]  ,
                (android.widget.TextView) bindings[1]  ,

                (android.widget.FrameLayout) bindings[3]

                , (android.widget.TextView) bindings[4]  );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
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
            // Bit 0x1 replaces the initial all-bits value, so hasPendingBindings reports true
            // until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
