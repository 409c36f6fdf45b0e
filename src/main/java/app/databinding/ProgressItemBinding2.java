/*
 * Abstract view-holder for an item with progress state: it keeps title, subtitle, value, action,
 * status, hint and footer texts, an icon, two relative layouts and two progress bars. It also
 * exposes a bindable message string and loading flag, both with abstract setters that the concrete
 * binding implements.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressItemBinding2 extends ViewDataBinding {

  /**
   * Starts null, and loading starts false, the Java defaults, until the setters or direct writes
   * change them.
   */
  @Bindable
  public String message;

  @Bindable
  public boolean loading;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView footerText;

  /**
   * Seven TextViews, two RelativeLayouts and two ProgressBars are matched by position only;
   * swapping progressBar and loadingBar, for instance, would still compile.
   */
  public ProgressItemBinding2(Object _bindingComponent,View _root,int _localFieldCount,TextView titleText,ImageView iconImage,TextView subtitleText,RelativeLayout contentLayout,TextView valueText,ProgressBar progressBar,RelativeLayout actionLayout,TextView actionText,ProgressBar loadingBar,TextView statusText,TextView hintText,TextView footerText){
    super(_bindingComponent,_root,_localFieldCount);
    this.titleText=titleText;
    this.iconImage=iconImage;
    this.subtitleText=subtitleText;
    this.contentLayout=contentLayout;
    this.valueText=valueText;
    this.progressBar=progressBar;
    this.actionLayout=actionLayout;
    this.actionText=actionText;
    this.loadingBar=loadingBar;
    this.statusText=statusText;
    this.hintText=hintText;
    this.footerText=footerText;
  }

  public abstract void setMessage(@Nullable String message);

  /**
   * Implemented by the concrete binding; being a primitive, loading cannot be null, unlike
   * message.
   */
  public abstract void setLoading(boolean loading);
}
