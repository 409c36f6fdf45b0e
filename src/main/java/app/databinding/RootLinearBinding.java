/*
 * Abstract view-holder that exposes just the layout's LinearLayout as rootLayout, stored after the
 * superclass sets up the binding component and root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RootLinearBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout rootLayout;

  public RootLinearBinding(Object _bindingComponent,View _root,int _localFieldCount,LinearLayout rootLayout){
    super(_bindingComponent,_root,_localFieldCount);
    this.rootLayout=rootLayout;
  }
}
