/*
 * Abstract binding for an item driven by a VCProto.Material and five boolean flags, all held in
 * public fields. Subclasses must implement the five setters, which are the typed way to change
 * those flags; the material field has no setter here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

public abstract class MaterialItemBinding2 extends ViewDataBinding {
  public VCProto.Material mMaterial;

  public boolean mSelected;

  public boolean mEnabled;

  public boolean mVisible;

  public boolean mLoading;

  public boolean mExpanded;

  public MaterialItemBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSelected(boolean selected);

  public abstract void setEnabled(boolean enabled);

  public abstract void setVisible(boolean visible);

  public abstract void setLoading(boolean loading);

  public abstract void setExpanded(boolean expanded);
}
