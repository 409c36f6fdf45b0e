/*
 * Abstract view-holder pairing a rounded avatar image with a name text, and exposing a bindable
 * BaseTranslatableMessage field set by whoever owns the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

import app.chat.message.model.BaseTranslatableMessage;

public abstract class AvatarNameBinding extends ViewDataBinding {

  /**
   * No setter is declared here, so the field is written directly and stays null until then.
   */
  @Bindable
  public BaseTranslatableMessage avatarModel;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final TextView nameText;

  public AvatarNameBinding(Object _bindingComponent,View _root,int _localFieldCount,RoundedImageView avatarImage,TextView nameText){
    super(_bindingComponent,_root,_localFieldCount);
    this.avatarImage=avatarImage;
    this.nameText=nameText;
  }
}
