/*
 * Exposes a cover icon and a name text of a selectable item and leaves setSelected abstract for
 * concrete bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SelectableBinding extends ViewDataBinding {
  public final ImageView iconCover;

  /**
   * Nothing in this class writes it, so it starts false until an implementation sets it.
   */
  public boolean mSelected;

  public final TextView nameTv;

  public SelectableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconCover, ImageView ivCheck, TextView nameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconCover = iconCover;
    this.nameTv = nameTv;
  }

  public abstract void setSelected(boolean selected);
}
