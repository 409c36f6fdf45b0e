/*
 * Exposes a background image, a header RelativeLayout, a body LinearLayout and the name, age,
 * gender and item text views of a bound info card as final fields for direct updates.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class InfoCardBinding extends ViewDataBinding {
  public final ImageView bgImg;

  public final LinearLayout cardBody;

  public final RelativeLayout cardHeader;

  public final TextView infoAge;

  public final TextView infoGender;

  public final TextView infoItem;

  public final TextView infoName;

  /**
   * Four ImageView parameters sit in this positional list, and bgImg is the first; a caller that
   * puts them in a different order still compiles but binds another image to bgImg.
   */
  public InfoCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgImg, ImageView iconGender, ImageView iconLocation, RelativeLayout cardHeader,
      LinearLayout cardBody, ImageView headPic, TextView infoName, TextView infoAge,
      TextView infoGender, TextView infoItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgImg = bgImg;
    this.cardHeader = cardHeader;
    this.cardBody = cardBody;
    this.infoName = infoName;
    this.infoAge = infoAge;
    this.infoGender = infoGender;
    this.infoItem = infoItem;
  }
}
