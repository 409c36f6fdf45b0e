/*
 * Abstract view-holder for a user detail screen: it keeps a root frame, cover and level images,
 * title, bio, count and three info texts, three linear layouts and a rounded avatar. It also
 * exposes bindable user and nickname values, both with abstract setters, so the concrete binding
 * decides how they reach the views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import co.weldania.core.dao.User;

import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class UserDetailBinding extends ViewDataBinding {

  /**
   * Starts null until setUser runs or the field is written directly.
   */
  @Bindable
  public User user;

  /**
   * Kept as a separate bindable string alongside user; it also starts null.
   */
  @Bindable
  public String nickname;

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final TextView infoText1;

  @NonNull
  public final TextView infoText2;

  @NonNull
  public final TextView infoText3;

  @NonNull
  public final TextView bioText;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final TextView countText;

  /**
   * Several arguments share a type, so their order must match the call site.
   */
  public UserDetailBinding(Object _bindingComponent,View _root,int _localFieldCount,FrameLayout rootFrame,ImageView coverImage,ImageView levelIcon,TextView titleText,LinearLayout leftLayout,LinearLayout rightLayout,LinearLayout centerLayout,TextView infoText1,TextView infoText2,TextView infoText3,TextView bioText,RoundedImageView avatarImage,TextView countText){
    // Example of the ordering risk: infoText1 to infoText3 sit between centerLayout and bioText,
    // so passing them shifted by one would still compile and store bioText's view in infoText3.
    super(_bindingComponent,_root,_localFieldCount);
    this.rootFrame=rootFrame;
    this.coverImage=coverImage;
    this.levelIcon=levelIcon;
    this.titleText=titleText;
    this.leftLayout=leftLayout;
    this.rightLayout=rightLayout;
    this.centerLayout=centerLayout;
    this.infoText1=infoText1;
    this.infoText2=infoText2;
    this.infoText3=infoText3;
    this.bioText=bioText;
    this.avatarImage=avatarImage;
    this.countText=countText;
  }

  /**
   * Implemented by the concrete binding; null is allowed by the annotation.
   */
  public abstract void setUser(@Nullable User user);

  /**
   * Implemented by the concrete binding, independently of setUser.
   */
  public abstract void setNickname(@Nullable String nickname);
}
