/*
 * Holds views of a user card: an avatar, a verified icon, name, age and city texts and a root
 * FrameLayout. It also has a VCProto.UserVCard field. A subclass fills the views in its
 * constructor and implements setUserVCard. The userVCard field starts null, and this class never
 * assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

public abstract class VCardBinding extends ViewDataBinding {
    public final TextView cityText;
    public final ImageView avatarImage;
    public final TextView nameText;
    public final TextView ageText;
    public final FrameLayout rootLayout;
    public final ImageView verifiedIcon;
    public VCProto.UserVCard userVCard;

    /**
     * The three TextView parameters come as nameText, ageText, cityText. Fields are assigned by
     * name, so only the call's argument order ties each view to its field.
     */
    public VCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout rootLayout, ImageView avatarImage, LinearLayout bottomLayout, TextView nameText,
        TextView ageText, TextView cityText, ImageView verifiedIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cityText = cityText;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.ageText = ageText;
        this.rootLayout = rootLayout;
        this.verifiedIcon = verifiedIcon;
    }

    public abstract void setUserVCard(VCProto.UserVCard userVCard);
}
