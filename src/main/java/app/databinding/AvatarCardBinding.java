/*
 * Abstract view-holder for a card layout: the constructor stores a rounded avatar image, a name
 * text, an icon and the card's ConstraintLayout as passed in by a concrete binding, with no
 * bindable variables of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class AvatarCardBinding extends ViewDataBinding {

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout cardLayout;

  /**
   * super(...) runs first with the binding component, the root view and how many observable local
   * fields the concrete binding tracks; each view reference is then kept as given.
   */
  public AvatarCardBinding(Object _bindingComponent,View _root,int _localFieldCount,RoundedImageView avatarImage,TextView nameText,ImageView iconImage,ConstraintLayout cardLayout){
    super(_bindingComponent,_root,_localFieldCount);
    this.avatarImage=avatarImage;
    this.nameText=nameText;
    this.iconImage=iconImage;
    this.cardLayout=cardLayout;
  }
}
