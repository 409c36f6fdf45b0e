/*
 * Abstract view-holder for three TextViews, kept in the order the concrete binding passes them;
 * nothing tells them apart but position.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeTextBinding4 extends ViewDataBinding {

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  public ThreeTextBinding4(Object _bindingComponent,View _root,int _localFieldCount,TextView textView1,TextView textView2,TextView textView3){
    super(_bindingComponent,_root,_localFieldCount);
    this.textView1=textView1;
    this.textView2=textView2;
    this.textView3=textView3;
  }
}
