/*
 * Exposes a OneRecyclerView, an empty-state image and text, and a content ConstraintLayout from
 * one bound layout, so callers can switch between showing the list and the empty state.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.onerecycler.OneRecyclerView;

public abstract class RecyclerListBinding3 extends ViewDataBinding {
  public final ConstraintLayout contentView;

  public final ImageView imgEmpty;

  public final TextView tvEmpty;

  public final OneRecyclerView visitorRecycler;

  /**
   * The parameter order differs from the field order, and imgEmpty and tvEmpty are far apart in
   * the list, so callers must follow this exact sequence.
   */
  public RecyclerListBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgEmpty, OneRecyclerView visitorRecycler, ConstraintLayout contentView,
      TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgEmpty = imgEmpty;
    this.visitorRecycler = visitorRecycler;
    this.contentView = contentView;
    this.tvEmpty = tvEmpty;
  }
}
