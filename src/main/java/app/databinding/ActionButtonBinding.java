/*
 * Abstract view-holder for a clickable row with a button, an icon and two text lines. The
 * constructor keeps the four views handed over by a concrete binding, and the click listener sits
 * in a bindable field whose setter that subclass must provide.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActionButtonBinding extends ViewDataBinding {

  @Bindable
  public View.OnClickListener clickHandler;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * The superclass call must come first, then each view is kept exactly as passed.
   */
  public ActionButtonBinding(Object _bindingComponent,View _root,int _localFieldCount,Button actionButton,ImageView iconImage,TextView titleText,TextView subtitleText){
    super(_bindingComponent,_root,_localFieldCount);
    this.actionButton=actionButton;
    this.iconImage=iconImage;
    this.titleText=titleText;
    this.subtitleText=subtitleText;
  }

  /**
   * Implemented by the concrete binding; the annotation permits null.
   */
  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);
}
