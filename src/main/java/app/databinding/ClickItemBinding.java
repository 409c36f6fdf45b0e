/*
 * Abstract view-holder for a clickable item with a title, an icon and a subtitle; the click
 * listener is a bindable field and the concrete binding supplies its setter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ClickItemBinding extends ViewDataBinding {

  @Bindable
  public View.OnClickListener clickHandler;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  /**
   * Stores the three views in the order given; the listener field is not touched here and so
   * starts null.
   */
  public ClickItemBinding(Object _bindingComponent,View _root,int _localFieldCount,TextView titleText,ImageView iconImage,TextView subtitleText){
    super(_bindingComponent,_root,_localFieldCount);
    this.titleText=titleText;
    this.iconImage=iconImage;
    this.subtitleText=subtitleText;
  }

  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);
}
