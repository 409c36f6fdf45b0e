/*
 * Concrete binding for a menu row: the constructor maps seven views into slots, passes them to
 * ProfileHeaderBinding2 and schedules one bind. There are no bound variables, so each pass only
 * clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class MenuItemBinding extends ProfileHeaderBinding2 {

  @Nullable
  public static final SparseIntArray viewIndexMap;
  public long dirtyFlags=-1;

  static {
    // Ids fill slots 1 to 6; slot 0, the row's LinearLayout, comes from the layout's binding tag
    // instead.
    viewIndexMap=new SparseIntArray();
    viewIndexMap.put(R.id.topDivider,1);
    viewIndexMap.put(R.id.iv_icon,2);
    viewIndexMap.put(R.id.tv_left,3);
    viewIndexMap.put(R.id.un_read_count,4);
    viewIndexMap.put(R.id.iv_right,5);
    viewIndexMap.put(R.id.bottomDivider,6);
  }

  public MenuItemBinding(DataBindingComponent bindingComponent,@NonNull View root){
    // Seven slots cover indices 0 through 6.
    this(bindingComponent,root,ViewDataBinding.mapBindings(bindingComponent,root,7,null,viewIndexMap));
  }

  private MenuItemBinding(DataBindingComponent bindingComponent,View root,Object[] bindings){
    // Argument order must match ProfileHeaderBinding2's constructor, not slot order: slot 6 first,
    // then 2, 5, 0, 1, 3 and 4.
    super(bindingComponent,root,0,(View)bindings[6],(ImageView)bindings[2],(AppCompatImageView)bindings[5],(LinearLayout)bindings[0],(View)bindings[1],(TextView)bindings[3],(TextView)bindings[4]);
    actionPanel.setTag((Object) null);
    // Registers this binding on the root so DataBindingUtil.getBinding can find it.
    root.setTag(androidx.databinding.library.R.id.dataBinding,this);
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
      // A single bit is enough because there is no variable to track separately.
      dirtyFlags=1;
    }
    requestRebind();
  }

  @Override
  public void executeBindings(){
    synchronized(this){
      // With nothing to bind, a pass just clears the pending flag so hasPendingBindings turns
      // false.
      dirtyFlags=0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable){
    boolean variableSet=true;
    // Returns true for every id and stores nothing.
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId){
    return false;
  }
}
