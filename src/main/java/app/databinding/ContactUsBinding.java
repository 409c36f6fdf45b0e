/*
 * Provides the address, email, name and phone text views of a bound contact screen. Its abstract
 * setActivity hook is how a MiContactUsActivity is handed to the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.module.setting.contact.MiContactUsActivity;
import com.galtavik.happy.ui.widgets.Toolbar;

public abstract class ContactUsBinding extends ViewDataBinding {
  public final TextView address;

  public final TextView email;

  public final TextView name;

  public final TextView phone;

  public ContactUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address, TextView email, Toolbar title, TextView name, TextView phone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.email = email;
    this.name = name;
    this.phone = phone;
  }

  /**
   * Implementations receive the activity instance; this abstract class keeps no field for it.
   */
  public abstract void setActivity(MiContactUsActivity activity);
}
