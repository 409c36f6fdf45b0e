/*
 * Binds the user profile detail screen from an observed UserProfile. It sets the about text, the
 * talent text, the toolbar title, and the gender icon and background on the first text. The other
 * views (banner, gifts, videos, chat bar, countdown and more) are only found and handed to the
 * base class. setUser registers the profile for change notices and sets bit 0x1. Each property
 * change then arrives through onFieldChange and onChangeUser as one bit. executeBindings takes the
 * bits and updates only the views whose mask matches. invalidateAll sets 0x40, which matches every
 * mask.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.live.veegopro.chat.R;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.ui.widgets.BannerLayout;
import com.galtavik.happy.ui.widgets.ChatBarView;
import com.galtavik.happy.ui.widgets.CountDownView;
import com.galtavik.happy.ui.widgets.DetailGiftsView;
import com.galtavik.happy.ui.widgets.DetailToolbar;
import com.galtavik.happy.ui.widgets.DetailVideoView;
import com.galtavik.happy.ui.widgets.ObservableScrollView;
import com.galtavik.happy.ui.widgets.UserItemView;

import app.ui.profile.listener.ProfileMenuListener;
import com.galtavik.happy.support.mvvm.bindingadapter.TextBindingAdapter;

public class ProfileDetailBinding extends DetailBaseBinding {

    /**
     * Maps view ids to slots 5 to 25. Slots 0 to 4 (root, the gender text, about, talent and
     * toolbar) are not in this map.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long dirtyFlags = -1;
    /**
     * Root frame from slot 0. Its only use here is clearing its tag.
     */
    public final FrameLayout rootFrame;
    /**
     * Slot 2; receives the about text or, when that is empty, the default about string.
     */
    public final TextView aboutText;
    /**
     * Slot 3; receives the user's talent text.
     */
    public final TextView talentText;

    static {
        viewIndexes.put(R.id.osv_detail, 5);
        viewIndexes.put(R.id.fl_banner, 6);
        viewIndexes.put(R.id.banner, 7);
        viewIndexes.put(R.id.tv_site, 8);
        viewIndexes.put(R.id.friend_state, 9);
        viewIndexes.put(R.id.ll_anchor_online, 10);
        viewIndexes.put(R.id.iv_anchor_online, 11);
        viewIndexes.put(R.id.tv_anchor_online, 12);
        viewIndexes.put(R.id.ll_price, 13);
        viewIndexes.put(R.id.tv_price, 14);
        viewIndexes.put(R.id.ll_paid, 15);
        viewIndexes.put(R.id.iv_paid, 16);
        viewIndexes.put(R.id.iv_grade, 17);
        viewIndexes.put(R.id.ll_talent, 18);
        viewIndexes.put(R.id.dgv_gifts, 19);
        viewIndexes.put(R.id.asv_videos, 20);
        viewIndexes.put(R.id.uiv_star_info, 21);
        viewIndexes.put(R.id.fl_toolbar, 22);
        viewIndexes.put(R.id.toolbar_bg, 23);
        viewIndexes.put(R.id.cbv_chat, 24);
        viewIndexes.put(R.id.cdv, 25);
    }
    public ProfileDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, null, viewIndexes));
    }

    private ProfileDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument is the number of observed local fields. It is 1 because the user, at
        // local id 0, is the only object watched for changes.
        super(bindingComponent, root, 1
        , (DetailVideoView) bindings[20]
        , (BannerLayout) bindings[7]
        , (ChatBarView) bindings[24]
        , (CountDownView) bindings[25]
        , (DetailGiftsView) bindings[19]
        , (FrameLayout) bindings[6]
        , (FrameLayout) bindings[22]
        , (ImageView) bindings[9]
        , (ImageView) bindings[11]
        , (ImageView) bindings[17]
        , (ImageView) bindings[16]
        , (LinearLayout) bindings[10]
        , (LinearLayout) bindings[15]
        , (LinearLayout) bindings[13]
        , (LinearLayout) bindings[18]
        , (ObservableScrollView) bindings[5]
        , (DetailToolbar) bindings[4]
        , (View) bindings[23]
        , (TextView) bindings[1]
        , (TextView) bindings[12]
        , (TextView) bindings[14]
        , (TextView) bindings[8]
        , (UserItemView) bindings[21]
        );
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.aboutText = (TextView) bindings[2];
        this.aboutText.setTag(null);
        this.talentText = (TextView) bindings[3];
        this.talentText.setTag(null);
        this.toolbar.setTag(null);
        this.textA.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is included in all four update masks, so after this call every bound view
                // refreshes.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // The listener is stored without any dirty bit, so no rebind follows from setting it.
            case 16 :
                this.mDetailData = (ProfileMenuListener) variable;
                return true;
            case 76 :
                setUser((UserProfile) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setUser(UserProfile user) {
        // This moves the change listener at local id 0 to the new profile, so its later property
        // changes reach onFieldChange.
        updateRegistration(0, user);
        this.mUser = user;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the user registered in setUser. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeUser((UserProfile) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id into one dirty bit. 0 (the whole object) sets 0x1, 19 sets gender 0x4, 1
     * sets about 0x8, 71 sets talent 0x10 and 54 sets name 0x20. Returning true asks for a rebind;
     * an unknown id returns false and nothing is redrawn.
     */
    private boolean onChangeUser(UserProfile user, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 71) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean aboutEmpty = false;
        String UserAbout = null;
        String UserTalent = null;
        UserProfile user = this.mUser;
        Drawable genderIcon = null;
        int UserGender = 0;
        String UserName = null;
        boolean isFemale = false;
        Drawable genderBackground = null;

        // 0x7d is the union of the four masks. Each mask is 0x40, plus 0x1, plus one property bit.
        // For example, a talent change sets only 0x10, which matches 0x51 alone, so only
        // talentText is rewritten.
        if ((dirtyFlags & 0x7dL) != 0) {


            if (((dirtyFlags & 0x51L) != 0)) {

                    if (user != null) {
                        // read user.talent
                        UserTalent = user.getTalent();
                    }
            }
            if (((dirtyFlags & 0x61L) != 0)) {

                    if (user != null) {
                        // read user.name
                        UserName = user.getName();
                    }
            }
            // With a null user, the gender stays 0, so isFemale is false and the male drawables
            // are used.
            if (((dirtyFlags & 0x45L) != 0)) {

                    if (user != null) {
                        // read user.gender
                        UserGender = user.getGender();
                    }


                    // gender 2 selects the female icon and background
                    isFemale = (UserGender) == (2);
                if((dirtyFlags & 0x45L) != 0) {
                    if(isFemale) {
                            // These bits go only into the local copy, so they record which branch
                            // ran and are gone after this pass.
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                }


                    // Both drawables are resolved with textA's context. Gender 2 gives the female
                    // icon and background; any other value, such as 1 or 0, gives the male ones.
                    genderIcon = AppCompatResources.getDrawable(textA.getContext(), isFemale ? R.drawable.ic_female : R.drawable.ic_male);
                    genderBackground = AppCompatResources.getDrawable(textA.getContext(), isFemale ? R.drawable.bg_video_history_gender_female : R.drawable.bg_video_history_gender_male);
            }
            if (((dirtyFlags & 0x49L) != 0)) {

                    if (user != null) {
                        // read user.about
                        UserAbout = user.getAbout();
                    }


                    // read TextUtils.isEmpty(user.about)
                    aboutEmpty = TextUtils.isEmpty(UserAbout);
                if((dirtyFlags & 0x49L) != 0) {
                    if(aboutEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // Null and "" both count as empty. For example, a user whose about is "" shows the
                // default_about string.
                if (aboutEmpty) {
                    // an empty about falls back to the default text
                    UserAbout = aboutText.getResources().getString(R.string.default_about);
                }
            }
        }
        if ((dirtyFlags & 0x49L) != 0) {

            // Runs under 0x49, the same mask as the read above, so UserAbout is always computed
            // before it is set here.
            TextBindingAdapter.setText(this.aboutText, (UserAbout));
        }
        if ((dirtyFlags & 0x51L) != 0) {

            TextBindingAdapter.setText(this.talentText, UserTalent);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // A null user gives a null title.
            this.toolbar.setTbTitle(UserName);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // Background and start drawable are updated together, so the icon and its backing
            // always match the same gender.
            ViewBindingAdapter.setBackground(this.textA, genderBackground);
            TextBindingAdapter.setCompoundStartDrawable(this.textA, genderIcon);
        }
    }
}
