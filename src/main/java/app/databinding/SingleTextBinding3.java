/*
 * Abstract view-holder exposing one TextView, stored once by the constructor as passed by a
 * concrete binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding3 extends ViewDataBinding {

  @NonNull
  public final TextView textView;

  public SingleTextBinding3(Object _bindingComponent,View _root,int _localFieldCount,TextView textView){
    super(_bindingComponent,_root,_localFieldCount);
    this.textView=textView;
  }
}
