/*
 * Concrete binding for a title bar: the constructor maps a back image, a title, an id text and a
 * confirm image by id, takes the surrounding LinearLayout from slot 0, passes all five to
 * DoubleImageBinding and schedules one bind. No variables are bound, so each pass only clears the
 * dirty flag.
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

public class TitleBarBinding2 extends DoubleImageBinding {

  @Nullable
  public static final SparseIntArray viewIndexMap;
  public long dirtyFlags=-1;

  static {
    // Slots 1 to 4 are found by id; slot 0 is filled from the root's binding tag.
    viewIndexMap=new SparseIntArray();
    viewIndexMap.put(R.id.iv_back,1);
    viewIndexMap.put(R.id.tv_title,2);
    viewIndexMap.put(R.id.tv_id,3);
    viewIndexMap.put(R.id.iv_confirm,4);
  }

  public TitleBarBinding2(DataBindingComponent bindingComponent,@NonNull View root){
    // Five slots cover indices 0 through 4.
    this(bindingComponent,root,ViewDataBinding.mapBindings(bindingComponent,root,5,null,viewIndexMap));
  }

  private TitleBarBinding2(DataBindingComponent bindingComponent,View root,Object[] bindings){
    // Order follows DoubleImageBinding's constructor, not slot order: back image (1), confirm
    // image (4), layout (0), id text (3), then title (2).
    super(bindingComponent,root,0,(ImageView)bindings[1],(ImageView)bindings[4],(LinearLayout)bindings[0],(TextView)bindings[3],(TextView)bindings[2]);
    // Only the slot-0 layout carries a binding tag here, so it is the only one cleared.
    layout.setTag((Object) null);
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
      // One bit suffices when nothing else needs tracking.
      dirtyFlags=1;
    }
    requestRebind();
  }

  @Override
  public void executeBindings(){
    synchronized(this){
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
