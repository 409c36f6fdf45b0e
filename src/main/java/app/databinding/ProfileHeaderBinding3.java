/*
 * Abstract view-holder for a profile header: it keeps badge, cover, avatar, status and level
 * images, the header and info layouts, and the name and age texts, all passed by a concrete
 * binding. A bindable userName string is exposed, and its setter is left to that concrete binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class ProfileHeaderBinding3 extends ViewDataBinding {

  /**
   * Starts null until setUserName or a direct write changes it.
   */
  @Bindable
  public String userName;

  @NonNull
  public final AppCompatImageView badgeIcon;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView ageText;

  /**
   * Ten views arrive positionally after the three superclass arguments; three ImageView and two
   * LinearLayout parameters share a type, so swapping them at the call site would compile yet
   * attach the wrong views.
   */
  public ProfileHeaderBinding3(Object _bindingComponent,View _root,int _localFieldCount,AppCompatImageView badgeIcon,ConstraintLayout headerLayout,ImageView coverImage,RoundedImageView avatarImage,ImageView statusIcon,LinearLayout footerLayout,LinearLayout infoLayout,ImageView levelIcon,TextView nameText,TextView ageText){
    super(_bindingComponent,_root,_localFieldCount);
    this.badgeIcon=badgeIcon;
    this.headerLayout=headerLayout;
    this.coverImage=coverImage;
    this.avatarImage=avatarImage;
    this.statusIcon=statusIcon;
    this.infoLayout=infoLayout;
    this.levelIcon=levelIcon;
    this.nameText=nameText;
    this.ageText=ageText;
  }

  /**
   * Implemented by the concrete binding; null is allowed by the annotation.
   */
  public abstract void setUserName(@Nullable String userName);
}
