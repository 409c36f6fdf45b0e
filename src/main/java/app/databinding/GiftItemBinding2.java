/*
 * Concrete binding for a small avatar-and-name layout. Construction maps the inflated views into
 * slots, hands them to the RoundedAvatarBinding superclass and schedules a full bind.
 * executeBindings then consumes dirty bits under the object lock: a full pass loads the current
 * user's avatar as a circle image, while the label bit only rebinds the nickname text. setLabel,
 * or setVariable with id 53, is the only input, and each call marks the label bit and requests
 * another pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

import app.main.core.module.util.ChatHelper;
import com.galtavik.happy.support.mvvm.bindingadapter.TextBindingAdapter;

public class GiftItemBinding2 extends RoundedAvatarBinding {

  @Nullable
  public static final SparseIntArray viewIndexMap;
  /**
   * Pending-work bits read and cleared by executeBindings; the -1 start value is overwritten by
   * invalidateAll before the constructor returns.
   */
  public long dirtyFlags=-1;

  static {
    // Only iv_gift is found by id and lands in slot 3; slots 0 to 2 come from the layout's binding
    // tags.
    viewIndexMap=new SparseIntArray();
    viewIndexMap.put(R.id.iv_gift,3);
  }
  @NonNull
  public final LinearLayout tagContainer;

  public GiftItemBinding2(DataBindingComponent bindingComponent,@NonNull View root){
    // Four slots are requested, the highest index 3 in viewIndexMap plus one.
    this(bindingComponent,root,ViewDataBinding.mapBindings(bindingComponent,root,4,null,viewIndexMap));
  }

  private GiftItemBinding2(DataBindingComponent bindingComponent,View root,Object[] bindings){
    // Slot 1 becomes the avatar, slot 3 the gift image and slot 2 the nickname text; slot 0 is
    // kept below as tagContainer.
    super(bindingComponent,root,0,(RoundedImageView)bindings[1],(ImageView)bindings[3],(TextView)bindings[2]);
    avatar.setTag((Object) null);
    tagContainer=(LinearLayout)bindings[0];
    tagContainer.setTag((Object) null);
    nickName.setTag((Object) null);
    // Lets DataBindingUtil.getBinding(root) return this instance later.
    root.setTag(androidx.databinding.library.R.id.dataBinding,this);
    // Runs last, once every view field is set, so the scheduled first pass sees all views
    // assigned.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings(){
    synchronized(this){
      return (dirtyFlags != 0);
    }
  }

  @Override
  public void invalidateAll(){
    synchronized(this){
      // Sets only the full-rebind bit; a pending label bit can be dropped because that pass
      // rebinds the label anyway.
      dirtyFlags=2;
    }
    requestRebind();
  }

  @Override
  public void executeBindings(){
    long dirtyFlags=0;
    // Copying and clearing the flags under the lock means a setLabel racing with this pass sets a
    // bit for the next pass instead of being lost.
    synchronized(this){
      dirtyFlags=this.dirtyFlags;
      this.dirtyFlags=0;
    }
    java.lang.String label=this.label;
    // 0x1: label changed, 0x2: full rebind
    long bindingFlags=dirtyFlags & 0x3;
    // Example: right after construction the flags are 2, so the avatar URL is loaded and, through
    // the next check, the nickname is set from a label that is still null; after setLabel("x") the
    // flags are 1 and only the text changes.
    if ((dirtyFlags & 0x2) != 0) {
      com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter.loadCircleImage(avatar,ChatHelper.getCurrentUserAvatarUrl());
    }
    if ((bindingFlags) != 0) {
      TextBindingAdapter.bindText(nickName,label);
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable){
    boolean variableSet=true;
    // Any other id returns false, telling the caller this binding has no such variable.
    if (53==variableId) {
      setLabel((java.lang.String)variable);
    }else  {
      variableSet=false;
    }
    return variableSet;
  }

  @Override
  public void setLabel(@Nullable java.lang.String label){
    this.label=label;
    synchronized(this){
      // OR-ing keeps any pending full-rebind bit, so a label set before the first pass does not
      // shrink it to a text-only update.
      dirtyFlags|=0x1;
    }
    notifyPropertyChanged(53);
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId){
    // No observable fields are tracked here, as the local field count passed up is 0, so there is
    // never a change to report.
    return false;
  }
}
