/*
 * Binds a User to an avatar image and a subtitle text. The constructors map four slots from root
 * and pass them to the superclass; only tv_manage is placed by id, and slots 0 to 2 come from
 * views tagged with their index. setUser and invalidateAll raise a dirty bit and request a rebind.
 * executeBindings clears the bits under lock, then loads the avatar through
 * SessionManager.getUserAvatar and sets the user's name.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class ManageUserBinding extends UserCardBinding5 {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.tv_manage, 3);
    }

    public ManageUserBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private ManageUserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments match the superclass parameters by position, and slot 3 comes before slot 2,
        // so the first TextView parameter receives tv_manage and the second receives the tagged
        // text.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[0]
                , (com.galtavik.happy.ui.widgets.drawable.RoundedImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setUser(co.weldania.core.dao.User User) {
        this.user = User;
        synchronized (this) {
            // Bit 0x1 marks the user as changed, and id 76 here matches the id setVariable
            // accepts.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // Replaces all bits with 0x2, which mask 0x3 in executeBindings also catches,
                    // so a full rebind sets both views.
                    dirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (76 == variableId) {
            setUser((co.weldania.core.dao.User) variable);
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String userName = null;
        co.weldania.core.dao.User user = this.user;
        
        // A null user leaves userName null, and setText receives it as is.
        if ((dirtyFlags & 0x3L) != 0) {
                if (user != null) {
                    // read user.name
                    userName = user.getName();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The avatar lookup is given the user object itself, null or not, rather than a field
            // read from it.
            com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter.loadCircleImage(this.avatarImage, app.billing.gems.SessionManager.getUserAvatar(user));
            com.galtavik.happy.support.mvvm.bindingadapter.TextBindingAdapter.setText(this.subtitleText, userName);
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}
