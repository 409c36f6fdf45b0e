/*
 * Binds one UserVCard to three views: avatarImage, gemsText and cityText. The constructors turn
 * the inflated tree into a nine-slot array. Most slots go to the superclass, and avatarImage and
 * gemsText are kept here. setUserVCard and invalidateAll raise a bit in dirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the same lock and pushes the
 * card's values through the binding adapters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class CountryTimeBinding extends VCardBinding {
    /**
     * Maps layout ids to fixed slots 4 to 8 in the array mapBindings returns. Each slot number
     * must match the cast in the private constructor, or a view arrives under the wrong type.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.vip_logo, 4);
        VIEW_IDS.put(R.id.ll_country, 5);
        VIEW_IDS.put(R.id.iv_country, 6);
        VIEW_IDS.put(R.id.tv_country, 7);
        VIEW_IDS.put(R.id.tv_time, 8);
    }

    // views
    public final com.galtavik.happy.ui.widgets.drawable.RoundedImageView avatarImage;
    public final android.widget.TextView gemsText;

    public CountryTimeBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills nine slots, placing views from VIEW_IDS and views tagged with an
        // index. Chaining to the private constructor lets the array exist before the superclass
        // call, which Java requires to come first.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
    }

    private CountryTimeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[4]
        );
        // Clearing the index tags that mapBindings read leaves these views untagged, and
        // setRootTag then links root back to this binding.
        this.rootLayout.setTag(null);
        this.avatarImage = (com.galtavik.happy.ui.widgets.drawable.RoundedImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.gemsText = (android.widget.TextView) bindings[3];
        this.gemsText.setTag(null);
        this.cityText.setTag(null);
        setRootTag(root);
        // dirtyFlags is all ones from its field initializer, which runs once super returns.
        // invalidateAll narrows it to 0x2, so the first executeBindings fills every view once.
        invalidateAll();
    }

    @Override
    public void setUserVCard(com.galtavik.happy.module.api.protocol.nano.VCProto.UserVCard UserVCard) {
        this.userVCard = UserVCard;
        synchronized (this) {
            // Bit 0x1 marks the card as changed, and id 52 in notifyPropertyChanged is the same id
            // setVariable accepts.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Only id 52 is taken; any other id returns false, so the caller knows this layout did not
        // use the variable.
        if (52 == variableId) {
            setUserVCard((com.galtavik.happy.module.api.protocol.nano.VCProto.UserVCard) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so nothing is observed and no field change
        // can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under one lock means a setter that runs during the pass
        // raises fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int userVCardLatelyRechargedGems = 0;
        java.lang.String userVCardAvatarUrl = null;
        com.galtavik.happy.module.api.protocol.nano.VCProto.UserVCard userVCard = this.userVCard;
        java.lang.String userVCardNickName = null;
        java.lang.String userVCardLatelyRechargedGemsJavaLangStringValueOfJavaLangInteger = null;

        // Mask 0x3 joins the card bit and the invalidate bit. With a null card the defaults stay:
        // gems 0 becomes the text "0", and the avatar URL and nickname reach the adapters as null.
        // A card with latelyRechargedGems 120 shows "120".
        if ((dirtyFlags & 0x3L) != 0) {
                if (userVCard != null) {
                    // read userVCard.latelyRechargedGems
                    userVCardLatelyRechargedGems = userVCard.latelyRechargedGems;
                    // read userVCard.nickName
                    userVCardNickName = userVCard.nickName;
                    // read userVCard.avatarUrl
                    userVCardAvatarUrl = userVCard.avatarUrl;
                }


                // read String.valueOf(userVCardLatelyRechargedGems)
                userVCardLatelyRechargedGemsJavaLangStringValueOfJavaLangInteger = java.lang.String.valueOf(userVCardLatelyRechargedGems);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter.loadConversationIcon(this.avatarImage, userVCardAvatarUrl);
            com.galtavik.happy.support.mvvm.bindingadapter.TextBindingAdapter.setText(this.gemsText, userVCardLatelyRechargedGemsJavaLangStringValueOfJavaLangInteger);
            com.galtavik.happy.support.mvvm.bindingadapter.TextBindingAdapter.setText(this.cityText, userVCardNickName);
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userVCard
        flag 1 (0x2L): null
    flag mapping end*/
}
