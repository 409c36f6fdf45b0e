/*
 * Concrete binding for a row of three tag texts: construction maps four views into slots, passes
 * the three TextViews to StatsBinding3, keeps the container itself and schedules one bind. With no
 * variables, each pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class TagsBinding2 extends StatsBinding3 {

  @Nullable
  public static final SparseIntArray viewIndexMap;
  public long dirtyFlags=-1;

  static {
    // The tag texts come from ids in slots 1 to 3; slot 0, the LinearLayout, is filled from its
    // binding tag.
    viewIndexMap=new SparseIntArray();
    viewIndexMap.put(R.id.tv_tag1,1);
    viewIndexMap.put(R.id.tv_tag2,2);
    viewIndexMap.put(R.id.tv_tag3,3);
  }
  @NonNull
  public final LinearLayout tagContainer;

  public TagsBinding2(DataBindingComponent bindingComponent,@NonNull View root){
    this(bindingComponent,root,ViewDataBinding.mapBindings(bindingComponent,root,4,null,viewIndexMap));
  }

  private TagsBinding2(DataBindingComponent bindingComponent,View root,Object[] bindings){
    // Slots 1, 2 and 3 go to the superclass in that order, so tv_tag1 comes first.
    super(bindingComponent,root,0,(TextView)bindings[1],(TextView)bindings[2],(TextView)bindings[3]);
    tagContainer=(LinearLayout)bindings[0];
    // Clearing the binding tag leaves the view's tag free once mapping is done.
    tagContainer.setTag((Object) null);
    root.setTag(androidx.databinding.library.R.id.dataBinding,this);
    // Called after tagContainer is assigned, so the scheduled pass runs with every field set.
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
      dirtyFlags=1;
    }
    requestRebind();
  }

  @Override
  public void executeBindings(){
    synchronized(this){
      // No bound values exist, so the pass only marks the binding clean.
      dirtyFlags=0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable){
    boolean variableSet=true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId){
    return false;
  }
}
