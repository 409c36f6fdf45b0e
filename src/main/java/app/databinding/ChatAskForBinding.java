/*
 * Binds a chat bubble layout to a BaseTranslatableMessage: the message text goes into titleText,
 * and the container background is chosen by layout direction. setVariable and invalidateAll record
 * what changed as bits in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits under the lock and updates only the views the bits cover. Bit 0x1 marks a new message
 * and bit 0x2 a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.chat.message.model.BaseTranslatableMessage;
import app.util2.AppUtils;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.chat.content.adapter.TranslationStateView;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

import com.galtavik.happy.support.mvvm.bindingadapter.TextBindingAdapter;

public class ChatAskForBinding extends app.databinding.TranslationItemBinding2 {

    /**
     * Maps layout ids to slots in the bindings array. Slots 1 and 2 are not listed, so mapBindings
     * fills them from the views' binding tags instead.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.user_icon, 3);
        sViewsWithIds.put(R.id.btn_chat, 4);
        sViewsWithIds.put(R.id.translate_status, 5);
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this with 0x2 before
     * any bind runs.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout root;

    public ChatAskForBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 plus the five views handed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ChatAskForBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[4], (LinearLayout) bindings[1], (TextView) bindings[2], (TranslationStateView) bindings[5], (RoundedImageView) bindings[3]
                );
        // Clears the binding tags on the tag-found views once mapBindings has resolved them.
        this.container.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.titleText.setTag(null);
        // Storing this binding on the root under the dataBinding key lets it be looked up from the
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the full-rebind bit, so the first executeBindings sets both the background and the
        // text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, because 0x2 already forces every bound view and earlier
                // bits add nothing.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 50 is accepted; any other id leaves the fields untouched and returns
        // false.
        if (50 == variableId) {
            this.viewModel = (BaseTranslatableMessage) variable;
            synchronized(this) {
                // OR keeps a pending full rebind: flags of 0x2 become 0x3, and both updates still
                // run.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(50);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change that arrives during the bind sets
        // fresh bits and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseTranslatableMessage viewModel = this.viewModel;
        java.lang.String viewModelContent = null;

        if ((dirtyFlags & 0x2L) != 0) {
                    dirtyFlags |= AppUtils.isRtl() ? 0x8L : 0x4L;
        }
        // Mask 0x3 reads the text when either the message changed or a full rebind is due. A null
        // message leaves viewModelContent null, and that null is passed to setText.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.content
                viewModelContent = viewModel.text;
            }
        }

        // Only a full rebind resets the background. Flags of 0x1 from setVariable skip this block,
        // so swapping messages keeps the current drawable.
        if ((dirtyFlags & 0x2L) != 0) {
            // bubble background follows the layout direction
            if (AppUtils.isRtl()) {
                ViewBindingAdapter.setBackground(this.container, AppCompatResources.getDrawable(this.container.getContext(), R.drawable.bubble_receiver_askfor_rtl));
            } else {
                ViewBindingAdapter.setBackground(this.container, AppCompatResources.getDrawable(this.container.getContext(), R.drawable.bubble_receiver_askfor));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.titleText, viewModelContent);
        }
    }
}
