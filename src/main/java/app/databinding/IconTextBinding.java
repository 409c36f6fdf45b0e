package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  /**
   * Holds only the icon and label; the root goes to the superclass.
   */
  public IconTextBinding(Object _bindingComponent,View _root,int _localFieldCount,ImageView iconImage,TextView labelText){
    super(_bindingComponent,_root,_localFieldCount);
    this.iconImage=iconImage;
    this.labelText=labelText;
  }
}
