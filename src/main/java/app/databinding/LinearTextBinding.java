package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearTextBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView labelText;

  /**
   * The root LinearLayout and its label are both kept as fields.
   */
  public LinearTextBinding(Object _bindingComponent,View _root,int _localFieldCount,LinearLayout rootLayout,TextView labelText){
    super(_bindingComponent,_root,_localFieldCount);
    this.rootLayout=rootLayout;
    this.labelText=labelText;
  }
}
