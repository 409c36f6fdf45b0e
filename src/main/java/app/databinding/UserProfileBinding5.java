package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

import app.ui.profile.listener.ProfileMenuListener;

public abstract class UserProfileBinding5 extends ViewDataBinding {

  /**
   * Both bindable fields start as null until their setters run.
   */
  @Bindable
  public ProfileMenuListener profileModel;

  @Bindable
  public UserProfile userProfile;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final TextView bioText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final FrameLayout footerFrame;

  @NonNull
  public final TextView countText;

  /**
   * The headerLayout, bodyLayout, nameLayout and containerFrame arguments are not stored; only the
   * nine views with fields can be reached from here.
   */
  public UserProfileBinding5(Object _bindingComponent,View _root,int _localFieldCount,LinearLayout headerLayout,RoundedImageView avatarImage,ImageView badgeIcon,LinearLayout bodyLayout,RelativeLayout nameLayout,FrameLayout containerFrame,TextView nameText,TextView ageText,TextView cityText,TextView bioText,TextView tagText,FrameLayout footerFrame,TextView countText){
    super(_bindingComponent,_root,_localFieldCount);
    this.avatarImage=avatarImage;
    this.badgeIcon=badgeIcon;
    this.nameText=nameText;
    this.ageText=ageText;
    this.cityText=cityText;
    this.bioText=bioText;
    this.tagText=tagText;
    this.footerFrame=footerFrame;
    this.countText=countText;
  }

  /**
   * The setter name differs from the field name profileModel; null is allowed.
   */
  public abstract void setViewModel(@Nullable ProfileMenuListener profileModel);

  /**
   * Sets userProfile; the setter and field names differ, and null is allowed.
   */
  public abstract void setProfile(@Nullable UserProfile userProfile);
}
