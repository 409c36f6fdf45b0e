/*
 * Abstract view-holder for a dialog's title and message texts, plus a bindable field holding a
 * ShareDialog.ShareAppListener.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.dialog2.ShareDialog;

public abstract class DialogTextBinding2 extends ViewDataBinding {

  /**
   * No setter is declared for this field here, so it is written directly and starts out null.
   */
  @Bindable
  public ShareDialog.ShareAppListener dialogData;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  public DialogTextBinding2(Object _bindingComponent,View _root,int _localFieldCount,TextView titleText,TextView messageText){
    super(_bindingComponent,_root,_localFieldCount);
    this.titleText=titleText;
    this.messageText=messageText;
  }
}
