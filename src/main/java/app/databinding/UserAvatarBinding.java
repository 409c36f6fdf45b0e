/*
 * Abstract view-holder for a row with a user avatar: it keeps the root LinearLayout, an icon, a
 * divider view, a name text and a rounded avatar image, plus a bindable FileMessage field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

import app.chat.message.model.FileMessage;

public abstract class UserAvatarBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView nameText;

  /**
   * No setter is declared here, so the field is written directly and starts null.
   */
  @Bindable
  public FileMessage viewModel;

  @NonNull
  public final RoundedImageView avatarImage;

  /**
   * All five views come from the concrete binding by position; dividerView is typed as plain View,
   * so any view kind may be passed for it.
   */
  public UserAvatarBinding(Object _bindingComponent,View _root,int _localFieldCount,LinearLayout rootLayout,ImageView iconImage,View dividerView,TextView nameText,RoundedImageView avatarImage){
    super(_bindingComponent,_root,_localFieldCount);
    this.rootLayout=rootLayout;
    this.iconImage=iconImage;
    this.dividerView=dividerView;
    this.nameText=nameText;
    this.avatarImage=avatarImage;
  }
}
