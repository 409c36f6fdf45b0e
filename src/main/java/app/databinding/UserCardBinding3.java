/*
 * Fills a user card from a User: the entity id, name and about text go into three text views, and
 * the gender picks the badge background of a fourth view. setUser stores the user, sets bit 0x1
 * and requests a rebind. executeBindings snapshots and clears the flags. When the user bit or the
 * invalidate-all bit 0x2 is set, it reads the user, derives the badge drawable and the about text,
 * and writes all four views together.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ViewBindingAdapter;

import co.weldania.core.dao.User;

import com.live.veegopro.chat.R;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

import com.galtavik.happy.support.mvvm.bindingadapter.TextBindingAdapter;

public class UserCardBinding3 extends UserCardBinding {

    /**
     * These views have no expressions and are mapped by resource id to slots 5 to 12. Slots 0 to 4
     * are the root and the four bound text views, found by tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.user_icon, 5);
        sViewsWithIds.put(R.id.ll_anchor_online, 6);
        sViewsWithIds.put(R.id.iv_anchor_online, 7);
        sViewsWithIds.put(R.id.tv_anchor_online, 8);
        sViewsWithIds.put(R.id.ly_name, 9);
        sViewsWithIds.put(R.id.ll_country, 10);
        sViewsWithIds.put(R.id.iv_country, 11);
        sViewsWithIds.put(R.id.tv_country, 12);
    }

    public long mDirtyFlags = -1L;

    public UserCardBinding3(DataBindingComponent bindingComponent, View view) {
        // There are 13 slots, and the superclass receives them in a different order from their
        // slot numbers. For example, slot 5 (the user icon) comes late and slot 2 comes last.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13, null, sViewsWithIds));
    }

    private UserCardBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,
                (FrameLayout) bindings[0],
                (ImageView) bindings[7],
                (ImageView) bindings[11],
                (TextView) bindings[1],
                (LinearLayout) bindings[6],
                (LinearLayout) bindings[10],
                (LinearLayout) bindings[9],
                (TextView) bindings[8],
                (TextView) bindings[12],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (RoundedImageView) bindings[5],
                (TextView) bindings[2]);
        this.frameContainer.setTag(null);
        this.nameText.setTag(null);
        this.textC.setTag(null);
        this.textD.setTag(null);
        this.infoText.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 52 is handled and other ids return false; a value that is not a User throws
        // ClassCastException.
        if (52 == variableId) {
            setUser((User) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen together under the lock, so a setUser during this pass
        // sets its bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        User user = this.user;
        boolean isFemale = false;
        String userName = null;
        String userId = null;
        int userGender = 0;
        boolean aboutEmpty = false;
        String userAbout = null;
        Drawable genderBadgeBackground = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null user, every read is skipped: id, name and about stay null and gender
            // stays 0. The card then shows empty name texts, the blue badge and the default about
            // text.
            if (user != null) {
                // read user.entityID
                userId = user.getEntityID();
                // read user.name
                userName = user.getName();
                // read user.gender
                userGender = user.getGender();
                // read user.aboutMe
                userAbout = user.getAboutMe();
            }

            // read user.gender == 2
            isFemale = (userGender == 2);
            // read TextUtils.isEmpty(user.aboutMe)
            aboutEmpty = TextUtils.isEmpty(userAbout);
            // Gender 2 selects oval10pink for the badge. Any other value, including 0 for a
            // missing user, selects oval10blue.
            if ((dirtyFlags & 0x3L) != 0) {
                if (isFemale) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (aboutEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // pink background for gender 2, blue otherwise
            genderBadgeBackground = AppCompatResources.getDrawable(textC.getContext(), isFemale ? R.drawable.oval10pink : R.drawable.oval10blue);
        }
        // This stays null when neither bit is set, but in that case no view is written either.
        String aboutOrDefault = null;

        // Example: an aboutMe of null or "" is replaced by the default_about string, while an
        // aboutMe of "hi" is shown as it is.
        if ((dirtyFlags & 0x3L) != 0) {
            // fall back to the default text when aboutMe is empty
            aboutOrDefault = aboutEmpty ? textD.getResources().getString(R.string.default_about) : userAbout;
        }
        // nameText receives the entity id and infoText receives the name. textC only gets its
        // background here; its text is not set.
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.nameText, userId);
            ViewBindingAdapter.setBackground(this.textC, genderBadgeBackground);
            TextBindingAdapter.setText(this.textD, aboutOrDefault);
            TextBindingAdapter.setText(this.infoText, userName);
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
            // Bit 0x2 alone passes every 0x3 check, so if setUser has not been called the first
            // pass binds a null user.
            mDirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setUser(User user) {
        // The user object is not registered for change events, so later edits to the same object
        // appear only after another setUser or invalidateAll.
        this.user = user;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
}
