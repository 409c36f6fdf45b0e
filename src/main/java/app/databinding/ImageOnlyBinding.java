package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageOnlyBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imageView;

  /**
   * The single ImageView is the only view exposed.
   */
  public ImageOnlyBinding(Object _bindingComponent,View _root,int _localFieldCount,ImageView imageView){
    super(_bindingComponent,_root,_localFieldCount);
    this.imageView=imageView;
  }
}
