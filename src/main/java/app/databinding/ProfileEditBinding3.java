/*
 * Holds typed references to the views of a profile editing form. These are a title, subtitle,
 * hint, counter and error text, one EditText, an avatar image, seven radio buttons, and row
 * layouts for male, female, age, email, phone, password and name. The class adds no behaviour
 * beyond storing them, so the code that fills or checks the form works on these fields directly.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class ProfileEditBinding3 extends ViewDataBinding {
  public final RoundedImageView avatarImage;

  public final LinearLayout ageLayout;

  public final LinearLayout emailLayout;

  public final TextView errorText;

  public final LinearLayout femaleLayout;

  public final LinearLayout maleLayout;

  public final RadioButton radioOption1;

  public final RadioButton radioOption2;

  public final RadioButton radioOption3;

  public final RadioButton radioOption4;

  public final RadioButton radioOption5;

  public final RadioButton radioOption6;

  public final RadioButton radioOption7;

  public final LinearLayout nameLayout;

  public final LinearLayout passwordLayout;

  public final LinearLayout phoneLayout;

  public final TextView counterText;

  public final TextView hintText;

  public final EditText inputEdit;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * The long positional list holds many parameters of one type side by side: seven LinearLayouts
   * in a row and seven RadioButtons in a row. A caller that swaps two of them still compiles but
   * binds the wrong view, so the argument order must match this signature exactly.
   */
  public ProfileEditBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, EditText inputEdit, ImageView closeBtn, LinearLayout maleLayout,
      LinearLayout femaleLayout, LinearLayout ageLayout, LinearLayout emailLayout,
      LinearLayout phoneLayout, LinearLayout passwordLayout, LinearLayout nameLayout,
      RoundedImageView avatarImage, TextView subtitleText, RadioButton radioOption1,
      RadioButton radioOption2, RadioButton radioOption3, RadioButton radioOption4,
      RadioButton radioOption5, RadioButton radioOption6, RadioButton radioOption7, TextView hintText,
      TextView counterText, TextView errorText) {
    // Assignments follow the parameter order, not the field order above, so adding a view means
    // changing the field, the parameter and its assignment together.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.inputEdit = inputEdit;
    this.maleLayout = maleLayout;
    this.femaleLayout = femaleLayout;
    this.ageLayout = ageLayout;
    this.emailLayout = emailLayout;
    this.phoneLayout = phoneLayout;
    this.passwordLayout = passwordLayout;
    this.nameLayout = nameLayout;
    this.avatarImage = avatarImage;
    this.subtitleText = subtitleText;
    this.radioOption1 = radioOption1;
    this.radioOption2 = radioOption2;
    this.radioOption3 = radioOption3;
    this.radioOption4 = radioOption4;
    this.radioOption5 = radioOption5;
    this.radioOption6 = radioOption6;
    this.radioOption7 = radioOption7;
    this.hintText = hintText;
    this.counterText = counterText;
    this.errorText = errorText;
  }
}
