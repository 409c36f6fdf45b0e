/*
 * Binds a registration form that picks a gender, shows an avatar and controls a submit button.
 * Each of four variables has a setter that stores its value, sets its own dirty bit and requests a
 * rebind: gender 0x1, enabled 0x2, activity 0x4, phone 0x8. invalidateAll sets 0x10, which every
 * mask includes, so a full pass recomputes everything. executeBindings snapshots the bits,
 * computes only values whose inputs changed and applies each under its mask. Clicks go back to
 * RegisterActivity through onItemClick for the two containers, selectHead for frameContainer and
 * register for the submit button.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.ui.listener.ItemClickListener;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.register.RegisterActivity;
import com.galtavik.happy.support.mvvm.bindingadapter.ImageViewBindingAdapter;

public class RegisterGenderBinding extends RegisterFormBinding implements ItemClickListener.ItemClickCallback {
  /**
   * Slots 8 to 14 are resolved by id and slots 0 to 7 are tagged views, so 15 views are mapped in
   * all.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(com.live.veegopro.chat.R.id.iv_photo, 8);
    sViewsWithIds.put(com.live.veegopro.chat.R.id.pb, 9);
    sViewsWithIds.put(com.live.veegopro.chat.R.id.tv_des, 10);
    sViewsWithIds.put(com.live.veegopro.chat.R.id.iv_edit_icon, 11);
    sViewsWithIds.put(com.live.veegopro.chat.R.id.at_edit, 12);
    sViewsWithIds.put(com.live.veegopro.chat.R.id.v_line, 13);
    sViewsWithIds.put(com.live.veegopro.chat.R.id.tv_gender_des, 14);
  }
  // views
  public final android.widget.LinearLayout mboundView0;
  public final com.galtavik.happy.ui.widgets.drawable.RoundedImageView mboundView2;
  public final android.widget.ImageView maleIcon;
  public final android.widget.ImageView femaleIcon;
  public final com.galtavik.happy.ui.widgets.statelistanimator.StateAnimatorButton submitButton;
  // click callbacks for the gender choices
  public final View.OnClickListener mCallback6;
  /**
   * mCallback7 is built with source id 2, which onItemClick turns into updateGender(1); mCallback6
   * uses id 1, which becomes updateGender(0).
   */
  public final View.OnClickListener mCallback7;
  // listeners
  public RegisterClickListenerImpl mRegisterActivityRegisterAndroidViewViewOnCli;
  /**
   * These listener objects are created once, cached and reused across passes; each pass only
   * points their value field at the current activity.
   */
  public SelectHeadClickListenerImpl mRegisterActivitySelectHeadAndroidViewViewOnC;

  public RegisterGenderBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
  }
  private RegisterGenderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.ProgressBar) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[14]
        , (android.view.View) bindings[13]
        );
    this.frameContainer.setTag(null);
    this.container.setTag(null);
    this.linearContainer.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (com.galtavik.happy.ui.widgets.drawable.RoundedImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.maleIcon = (android.widget.ImageView) bindings[4];
    this.maleIcon.setTag(null);
    this.femaleIcon = (android.widget.ImageView) bindings[6];
    this.femaleIcon.setTag(null);
    this.submitButton = (com.galtavik.happy.ui.widgets.statelistanimator.StateAnimatorButton) bindings[7];
    this.submitButton.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // listeners
    mCallback6 = new ItemClickListener(this, 1);
    mCallback7 = new ItemClickListener(this, 2);
    // Called after both callbacks exist, because the full pass it schedules attaches them under
    // the 0x10 bit.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A full invalidation sets only 0x10; since every mask below contains it, all views are
        // refreshed.
        mDirtyFlags = 0x10l;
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
    // Ids 19, 15, 23 and 3 select gender, enabled, activity and phone, and other ids return false;
    // a null Integer or Boolean throws when it is unboxed.
    if (19 == variableId) {
      setGender((Integer) variable);
    }
    else if (15 == variableId) {
      setEnabled((Boolean) variable);
    }
    else if (23 == variableId) {
      setActivity((com.galtavik.happy.module.register.RegisterActivity) variable);
    }
    else if (3 == variableId) {
      setPhone((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPhone(String phone) {
    this.mPhone = phone;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(3);
    requestRebind();
  }

  @Override
  public void setEnabled(boolean enabled) {
    this.mEnabled = enabled;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(15);
    requestRebind();
  }

  @Override
  public void setActivity(RegisterActivity activity) {
    this.mActivity = activity;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(23);
    requestRebind();
  }

  @Override
  public void setGender(int Gender) {
    this.mGender = Gender;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(19);
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Flags are copied and cleared in one locked step, so a setter that runs during the pass
      // leaves a fresh bit and causes another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    int gender = mGender;
    boolean enabled = mEnabled;
    RegisterActivity activity = mActivity;
    String phone = mPhone;
    int avatarVisibility = 0;
    View.OnClickListener selectHeadListener = null;
    Drawable femaleDrawable;
    Drawable maleDrawable;
    // Mask 0x11 means gender or a full pass. Example: gender 1 gives the selected female icon and
    // the unselected male icon, gender 0 gives the reverse, and any other value such as 2 leaves
    // both unselected.
    if ((dirtyFlags & 0x11L) != 0L) {
      // gender 1 selects the female icon, gender 0 the male icon
      boolean female = gender == 1;
      boolean male = gender == 0;
      dirtyFlags |= female ? 0x1000L : 0x800L;
      dirtyFlags |= male ? 0x400L : 0x200L;
      femaleDrawable = AppCompatResources.getDrawable(femaleIcon.getContext(),
          female ? R.drawable.ic_register_female : R.drawable.ic_register_female_unselected);
      maleDrawable = AppCompatResources.getDrawable(maleIcon.getContext(),
          male ? R.drawable.ic_register_male : R.drawable.ic_register_unselected);
    } else {
      // The icons are only set under the same 0x11 mask, so these nulls are never applied.
      femaleDrawable = null;
      maleDrawable = null;
    }
    Drawable submitBackground;
    View.OnClickListener registerListener;
    // Mask 0x16 groups enabled, activity and a full pass, because the submit button's click setup
    // depends on both enabled and activity.
    if ((dirtyFlags & 0x16L) != 0L) {
      if ((dirtyFlags & 0x12L) != 0L) {
        dirtyFlags |= enabled ? 0x100L : 0x80L;
      }
      // The background is chosen only when enabled or a full pass is dirty: true gives
      // match_btn_bg and false gives match_btn_gray_bg. An activity-only change leaves it null,
      // and that null is never applied because the background is set under 0x12 alone.
      submitBackground = (dirtyFlags & 0x12L) != 0L
          ? AppCompatResources.getDrawable(submitButton.getContext(),
              enabled ? R.drawable.match_btn_bg : R.drawable.match_btn_gray_bg)
          : null;
      // With a null activity, selectHeadListener stays null, so the frame's click listener is
      // cleared rather than left pointing at an earlier activity.
      if ((dirtyFlags & 0x14L) != 0L && activity != null) {
        SelectHeadClickListenerImpl selectHead = mRegisterActivitySelectHeadAndroidViewViewOnC;
        if (selectHead == null) {
          selectHead = new SelectHeadClickListenerImpl();
          mRegisterActivitySelectHeadAndroidViewViewOnC = selectHead;
        }
        selectHead.value = activity;
        selectHeadListener = selectHead;
      }
      // Built on any 0x16 pass that has a non-null activity; otherwise it stays null and the
      // submit button loses its listener.
      registerListener = null;
      if (activity != null) {
        RegisterClickListenerImpl register = mRegisterActivityRegisterAndroidViewViewOnCli;
        if (register == null) {
          register = new RegisterClickListenerImpl();
          mRegisterActivityRegisterAndroidViewViewOnCli = register;
        }
        register.value = activity;
        registerListener = register;
      }
    } else {
      submitBackground = null;
      registerListener = null;
    }
    if ((dirtyFlags & 0x18L) != 0L) {
      // TextUtils.isEmpty treats null and an empty phone alike: either one hides mboundView2 with
      // 8 (GONE), and otherwise it stays visible (0).
      boolean phoneEmpty = TextUtils.isEmpty(phone);
      dirtyFlags |= phoneEmpty ? 0x40L : 0x20L;
      if (phoneEmpty) {
        avatarVisibility = 8;
      }
    }
    if ((dirtyFlags & 0x14L) != 0L) {
      this.frameContainer.setOnClickListener(selectHeadListener);
    }
    // The gender callbacks never change, so they are attached only on a full pass.
    if ((dirtyFlags & 0x10L) != 0L) {
      this.container.setOnClickListener(mCallback7);
      this.linearContainer.setOnClickListener(mCallback6);
    }
    if ((dirtyFlags & 0x18L) != 0L) {
      this.mboundView2.setVisibility(avatarVisibility);
      // loadImage receives the phone value on every phone or full pass, even when the view has
      // just been hidden.
      ImageViewBindingAdapter.loadImage(this.mboundView2, phone, null, null, null, null, null, null, null);
    }
    if ((dirtyFlags & 0x11L) != 0L) {
      this.maleIcon.setImageDrawable(maleDrawable);
      this.femaleIcon.setImageDrawable(femaleDrawable);
    }
    if ((dirtyFlags & 0x12L) != 0L) {
      ViewBindingAdapter.setBackground(this.submitButton, submitBackground);
      // The enabled state follows the same flag as the background, so the grey look and the
      // disabled state always change together.
      this.submitButton.setEnabled(enabled);
    }
    if ((dirtyFlags & 0x16L) != 0L) {
      // setOnClick installs registerListener and makes the button clickable only when enabled is
      // true, so a disabled button ignores taps even when a listener is set.
      ViewBindingAdapter.setOnClick(this.submitButton, registerListener, enabled);
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default:
            return false;
    }
  }

  /**
   * mActivity is read once, so a null activity makes a click do nothing. Source 1 calls
   * updateGender(0), source 2 calls updateGender(1), and any other id is ignored.
   */
  @Override
  public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
        com.galtavik.happy.module.register.RegisterActivity activity = mActivity;
        boolean activityJavaLangObjectNull = false;

        switch (sourceId) {
            case 1: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.updateGender(0);
                }
                break;
            }
            case 2: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.updateGender(1);
                }
                break;
            }
        }
    }
    /**
     * Forwards a submit click to the activity's register method; value is set to a non-null
     * activity before this listener is attached.
     */
    public static class RegisterClickListenerImpl implements android.view.View.OnClickListener{
        public com.galtavik.happy.module.register.RegisterActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            value.register(arg0);
        }
    }
    /**
     * Forwards a click on frameContainer to the activity's selectHead method, filled the same way
     * as the register listener.
     */
    public static class SelectHeadClickListenerImpl implements android.view.View.OnClickListener{
        public com.galtavik.happy.module.register.RegisterActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            value.selectHead(arg0);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xfffffffffffffffFL;
}
