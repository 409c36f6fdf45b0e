/*
 * Abstract data-binding base for a screen with a title, a close image, a RecyclerView list, a
 * BeautyView and an empty-state text. The constructor passes the component, root and
 * observed-field count to ViewDataBinding, then keeps each view a subclass resolved in a final
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.filter.CallState;
import com.galtavik.happy.ui.widgets.BeautyView;

public abstract class BeautyListBinding extends ViewDataBinding {
  public final TextView titleText;

  public final ImageView closeImage;

  public final RecyclerView listView;

  public final BeautyView beautyView;

  public final TextView emptyText;

  /**
   * Public view-model slot; nothing in this class assigns or reads it.
   */
  public CallState mViewModel;

  public BeautyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView closeImage, RecyclerView listView, BeautyView beautyView,
      TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.closeImage = closeImage;
    this.listView = listView;
    this.beautyView = beautyView;
    this.emptyText = emptyText;
  }
}
