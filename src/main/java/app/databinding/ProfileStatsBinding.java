/*
 * Abstract view-holder for a stats panel: it stores a container frame, an icon, an info layout, a
 * badge frame and six value texts handed in by a concrete binding, and declares no bindable
 * variables.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileStatsBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout containerFrame;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final FrameLayout badgeFrame;

  @NonNull
  public final TextView valueText1;

  @NonNull
  public final TextView valueText2;

  @NonNull
  public final TextView valueText3;

  @NonNull
  public final TextView valueText4;

  @NonNull
  public final TextView valueText5;

  @NonNull
  public final TextView valueText6;

  /**
   * The six TextView parameters are told apart only by position, so valueText1 through valueText6
   * receive whatever the call site passes in that order; the two FrameLayouts are in the same
   * situation.
   */
  public ProfileStatsBinding(Object _bindingComponent,View _root,int _localFieldCount,FrameLayout containerFrame,ImageView iconImage,LinearLayout infoLayout,FrameLayout badgeFrame,TextView valueText1,TextView valueText2,TextView valueText3,TextView valueText4,TextView valueText5,TextView valueText6){
    super(_bindingComponent,_root,_localFieldCount);
    this.containerFrame=containerFrame;
    this.iconImage=iconImage;
    this.infoLayout=infoLayout;
    this.badgeFrame=badgeFrame;
    this.valueText1=valueText1;
    this.valueText2=valueText2;
    this.valueText3=valueText3;
    this.valueText4=valueText4;
    this.valueText5=valueText5;
    this.valueText6=valueText6;
  }
}
