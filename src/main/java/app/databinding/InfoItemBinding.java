package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class InfoItemBinding extends ViewDataBinding {

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  /**
   * The order of the three text views matters because they are all TextView and the compiler
   * cannot catch a swapped argument.
   */
  public InfoItemBinding(Object _bindingComponent,View _root,int _localFieldCount,ImageView iconImage,TextView titleText,TextView subtitleText,TextView valueText){
    super(_bindingComponent,_root,_localFieldCount);
    this.iconImage=iconImage;
    this.titleText=titleText;
    this.subtitleText=subtitleText;
    this.valueText=valueText;
  }
}
