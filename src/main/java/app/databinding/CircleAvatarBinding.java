/*
 * Shows an avatar and a name: the image loads the current user's avatar, and the name text comes
 * from the bound message's text. setVariable stores the model and sets bit 0x1, and invalidateAll
 * sets bit 0x2. executeBindings takes and clears the flags under the lock, then applies only the
 * updates whose bits are set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.main.core.module.util.ChatHelper;
import app.chat.message.model.BaseTranslatableMessage;
import com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.galtavik.happy.support.mvvm.bindingadapter.TextBindingAdapter;

public class CircleAvatarBinding extends AvatarNameBinding {

    public final LinearLayout rootLayout;

    /**
     * Bit 0x1 marks a changed avatarModel; bit 0x2 marks a full invalidation.
     */
    public long dirtyFlags = -1L;

    public CircleAvatarBinding(DataBindingComponent bindingComponent, View root) {
        // No id table is passed: slot 0 is the root, slot 1 the avatar image and slot 2 the name
        // text, all found by binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private CircleAvatarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RoundedImageView) bindings[1], (TextView) bindings[2]);
        // Clears the binding tags that mapBindings used to locate these views.
        this.avatarImage.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 72: avatarModel
        boolean variableSet = true;
        if (72 == variableId) {
            this.avatarModel = (BaseTranslatableMessage) variable;
            synchronized (this) {
                // Uses the same lock as executeBindings, which reads and resets the flags under
                // this monitor.
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(72);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing in one locked step means a variable set during the pass starts
            // a new round instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BaseTranslatableMessage avatarModel = this.avatarModel;
        java.lang.String avatarModelText = null;

        // Mask 0x3 matches either bit; with a null model, avatarModelText stays null and null is
        // passed to the name text.
        if ((dirtyFlags & 0x3L) != 0 && avatarModel != null) {

            avatarModelText = avatarModel.text;
        }
        // Only a full invalidation reloads the avatar. For example, setVariable(72, m) leaves the
        // flags at 0x1, so the name updates and the image is untouched.
        if ((dirtyFlags & 0x2L) != 0) {

            ImageBindingAdapter.loadCircleImage(this.avatarImage, ChatHelper.getCurrentUserAvatarUrl());
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextBindingAdapter.setText(this.nameText, avatarModelText);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
