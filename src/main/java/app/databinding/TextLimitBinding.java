/*
 * Binding for an edit layout with a toolbar, an EditText and a limit text view, all passed to the
 * superclass. It accepts a UserProfile (id 76) and a ProfileActionListener (id 16) but writes no
 * values to views. It declares one observable local field; changes to that field arrive through
 * onFieldChange slot 0 and set bit 0x1. executeBindings only clears the bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.profile.listener.ProfileActionListener;

import com.live.veegopro.chat.R;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.ui.widgets.Toolbar;

public class TextLimitBinding extends app.databinding.EditToolbarBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps toolbar, et_text and tv_limit to slots 1 to 3; slot 0 is the root.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.et_text, 2);
        sViewsWithIds.put(R.id.tv_limit, 3);
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout root;

    public TextLimitBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private TextLimitBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 1 is the count of observed local fields, which matches the single case 0 handled in
        // onFieldChange.
        super(bindingComponent, root, 1
                , (EditText) bindings[2], (Toolbar) bindings[1], (TextView) bindings[3]
                );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 is the full-rebind bit, kept apart from the field-change bit 0x1.
                mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (76 == variableId) {
            // the profile is only type-checked here, this layout does not keep it
            UserProfile userProfileData = (UserProfile) variable;
        }
        else if (16 == variableId) {
            // The listener is stored without marking anything dirty, because no view update reads
            // it.
            this.viewModel = (ProfileActionListener) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is handled; any other id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeUserProfileData((UserProfile) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserProfileData(UserProfile UserProfileData, int fieldId) {
        // Field id 0 means the whole observed object changed. Any specific property id returns
        // false and leaves the flags as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears every bit, including 0x1 raised by onChangeUserProfileData, so
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
}
