/*
 * Fills a user row from a User (variable 52) and a nickname string (variable 62). The user's
 * entity ID, name and gender go to infoText3, countText and the levelIcon background, and the
 * nickname goes to titleText. Each setter stores its value, raises its own dirty bit and requests
 * a rebind. executeBindings copies and clears the flags, then updates only the views tied to the
 * bits that were set. This class does not register the User for observation, so changes made
 * inside the same User object appear only after setUser or invalidateAll.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.galtavik.happy.support.mvvm.bindingadapter.TextBindingAdapter;

import co.weldania.core.dao.User;

import com.live.veegopro.chat.R;

public class UserItemBinding3 extends UserDetailBinding {

    /**
     * Slots 5 to 12 come from these ids; slots 0 to 4 are the root and four tagged views, whose
     * tags are cleared in the constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_icon, 5);
        sViewsWithIds.put(R.id.ll_anchor_online, 6);
        sViewsWithIds.put(R.id.iv_anchor_online, 7);
        sViewsWithIds.put(R.id.tv_anchor_online, 8);
        sViewsWithIds.put(R.id.ly_name, 9);
        sViewsWithIds.put(R.id.ll_country, 10);
        sViewsWithIds.put(R.id.iv_country, 11);
        sViewsWithIds.put(R.id.tv_country, 12);
    }
    /**
     * Bits: 0x1 user set, 0x2 nickname set, 0x4 full refresh. Bits 0x8 and 0x10 appear only in the
     * local copy.
     */
    public long mDirtyFlags = -1L;

    public UserItemBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private UserItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.galtavik.happy.ui.widgets.drawable.RoundedImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.rootFrame.setTag(null);
        this.infoText3.setTag(null);
        this.levelIcon.setTag(null);
        this.titleText.setTag(null);
        this.countText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (52 == variableId) {
            setUser((co.weldania.core.dao.User) variable);
        }
        else if (62 == variableId) {
            // A non-String value fails the cast with ClassCastException.
            setNickname((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(co.weldania.core.dao.User User) {
        this.user = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public void setNickname(String Nickname) {
        this.nickname = Nickname;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        User user = this.user;
        java.lang.String nickname = this.nickname;
        java.lang.String userEntityId = null;
        // Mask 0x5 is the user bit plus the full refresh, so setting only the nickname leaves the
        // user views untouched.
        long userDirty = dirtyFlags & 0x5L;
        java.lang.String userName;
        Drawable levelBackground;

        if (userDirty != 0) {
            int userGender;
            if (user != null) {
                userEntityId = user.getEntityID();
                userName = user.getName();
                userGender = user.getGender();
            }
            else {
                userName = null;
                userGender = 0;
            }
            // gender 2 gets the pink background, everything else the blue one
            boolean userFemale = userGender == 2;
            if (userDirty != 0) {
                dirtyFlags |= userFemale ? 0x10L : 0x8L;
            }
            levelBackground = AppCompatResources.getDrawable(levelIcon.getContext(),
                    userFemale ? R.drawable.oval10pink : R.drawable.oval10blue);
        }
        else {
            levelBackground = null;
            userName = null;
        }
        // Mask 0x6 is the nickname bit plus the full refresh.
        long nicknameDirty = dirtyFlags & 0x6L;

        // Worked case: after setUser with a gender-2 user the flags are 0x1. Since 0x1 & 0x5 is
        // nonzero, the ID, name and pink background are written; 0x1 & 0x6 is zero, so titleText
        // keeps its nickname.
        if ((dirtyFlags & 0x5L) != 0) {
            TextBindingAdapter.setText(this.infoText3, userEntityId);
            ViewBindingAdapter.setBackground(this.levelIcon, levelBackground);
            TextBindingAdapter.setText(this.countText, userName);
        }
        if (nicknameDirty != 0) {
            TextBindingAdapter.setText(this.titleText, nickname);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This class registers no observables and returns false here, so field changes mark
        // nothing dirty.
        return false;
    }
}
