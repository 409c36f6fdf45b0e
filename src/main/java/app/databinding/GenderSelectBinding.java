/*
 * Abstract view-holder for a two-option gender picker: it keeps the row layouts, icons and text
 * for each option, a nested CheckBinding, and a bindable int gender whose setter a concrete
 * binding implements. The extra topBar reference is resolved once, at construction, from the root
 * view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class GenderSelectBinding extends ViewDataBinding {

  /**
   * A plain int with no range checked here; it reads 0 until setGender or a direct write changes
   * it.
   */
  @Bindable
  public int gender;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView maleIcon;

  @NonNull
  public final TextView maleText;

  @NonNull
  public final ImageView femaleIcon;

  @NonNull
  public final LinearLayout maleLayout;

  @NonNull
  public final LinearLayout femaleLayout;

  @NonNull
  public final CheckBinding genderView;

  /**
   * The match page's top bar, looked up by id in the root.
   */
  public final View topBar = getRoot().findViewById(com.live.veegopro.chat.R.id.top_bar);

  /**
   * Java runs the topBar initializer right after super(...) returns and before these assignments,
   * so getRoot() already holds the root; findViewById gives null when no view under the root
   * carries that id.
   */
  public GenderSelectBinding(Object _bindingComponent,View _root,int _localFieldCount,LinearLayout rootLayout,ImageView maleIcon,TextView maleText,ImageView femaleIcon,LinearLayout maleLayout,LinearLayout femaleLayout,CheckBinding genderView){
    super(_bindingComponent,_root,_localFieldCount);
    this.rootLayout=rootLayout;
    this.maleIcon=maleIcon;
    this.maleText=maleText;
    this.femaleIcon=femaleIcon;
    this.maleLayout=maleLayout;
    this.femaleLayout=femaleLayout;
    this.genderView=genderView;
  }

  /**
   * Abstract; the concrete binding decides how the value is stored and applied.
   */
  public abstract void setGender(int gender);
}
