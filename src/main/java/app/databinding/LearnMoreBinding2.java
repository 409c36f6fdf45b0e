/*
 * Binds a layout that includes another layout, whose binding the base class holds as content. The
 * constructor maps three slots, attaches content as a child and schedules a first bind.
 * executeBindings, hasPendingBindings and invalidateAll each also act on content, and changes that
 * content reports set a dirty bit through onFieldChange.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class LearnMoreBinding2 extends BaseWrapperBinding {

    public long mDirtyFlags = -1L;

    public final FrameLayout content2;
    public final LinearLayout learnMoreContainer;

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The container in slot 1 includes the learn_more_content layout; mapBindings puts that
        // layout's binding in slot 2, and the constructor passes it to the base class.
        sIncludes.setIncludes(1, 
                new String[] {"learn_more_content"}, 
                new int[] {2}, 
                new int[] {R.layout.learn_more_content});
    }

    public LearnMoreBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
    }

    private LearnMoreBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The 1 is the number of observed local fields; local field 0 is the included binding,
        // matched in onFieldChange.
        super(bindingComponent, root, 1, (ButtonBinding) bindings[2]);
        if (content != null) {
            
            // Makes this binding the parent of content, so rebinds of the included layout run
            // through this binding.
            setContainedBinding(content);
        }

        content2 = (FrameLayout) bindings[0];
        content2.setTag(null);
        learnMoreContainer = (LinearLayout) bindings[1];
        learnMoreContainer.setTag(null);


        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {

        synchronized (this) {

            mDirtyFlags = 0;
        }

        executeBindingsOn(content);
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            if (mDirtyFlags != 0) {

                return true;
            }
        }
        if (content.hasPendingBindings()) {

            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {

            // 0x2 is the full-rebind bit; 0x1 is kept for changes reported by content.
            mDirtyFlags = 0x2L;
        }
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch(localFieldId) {

        case 0 :
            return onChangeContent((ButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContent(ButtonBinding content, int fieldId) {

        if (fieldId == 0) {

            synchronized (this) {

                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        return true;
    }
}
