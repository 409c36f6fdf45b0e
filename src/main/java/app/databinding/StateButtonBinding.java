/*
 * Gives typed access to a start button and its wrapper layout, a gender icon, the llFreeStartWrap
 * layout and the text views tvName, tvGenderAndCountry, tvPrice, tvDis and tvFreeStart. It stores
 * them as final fields and adds no logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.statelistanimator.StateAnimatorButton;

public abstract class StateButtonBinding extends ViewDataBinding {
  public final LinearLayout btnLayout;

  public final StateAnimatorButton btnStart;

  public final ImageView ivGenderIcon;

  public final LinearLayout llFreeStartWrap;

  public final TextView tvDis;

  public final TextView tvFreeStart;

  public final TextView tvGenderAndCountry;

  public final TextView tvName;

  public final TextView tvPrice;

  /**
   * The parameters follow their own order, not the field order, and several TextView and
   * LinearLayout neighbours share a type. A swapped pair still compiles but misbinds a view, so
   * callers must match this list exactly.
   */
  public StateButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StateAnimatorButton btnStart, LinearLayout btnLayout, ImageView ivGenderIcon,
      TextView tvName, TextView tvGenderAndCountry, LinearLayout llFreeStartWrap, TextView tvPrice,
      TextView tvDis, TextView tvFreeStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStart = btnStart;
    this.btnLayout = btnLayout;
    this.ivGenderIcon = ivGenderIcon;
    this.tvName = tvName;
    this.tvGenderAndCountry = tvGenderAndCountry;
    this.llFreeStartWrap = llFreeStartWrap;
    this.tvPrice = tvPrice;
    this.tvDis = tvDis;
    this.tvFreeStart = tvFreeStart;
  }
}
