/*
 * Binds a CardView that contains one name TextView. Its variable is a FriendListBase item.
 * setVariable stores the item and sets bit 0x1, and invalidateAll sets bit 0x2. When either bit is
 * set, executeBindings passes null text to the name view through TextBindingAdapter. Both views
 * are found by binding tag, so no id map is needed.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.friends.request.FriendListBase;
import com.galtavik.happy.support.mvvm.bindingadapter.TextBindingAdapter;

public class TextCardBinding extends TextItemBinding {

  // views
  @NonNull
  public final CardView mRootLayout;
  /**
   * Every bit is set until the constructor's invalidateAll replaces it with 0x2.
   */
  public long mDirtyFlags = -1L;

  public TextCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots and a null id map: slot 0 is the root card and slot 1 the name text, both located
    // by binding tag.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }

  private TextCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    super(bindingComponent, root, 0,
        (TextView) bindings[1]);
    // Clears the binding tag after mapping, as is done for the root below.
    nameText.setTag(null);
    this.mRootLayout = (CardView) bindings[0];
    this.mRootLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    int variableSet = variableId;
    boolean value = true;
    // Only variable id 43 is accepted; the value must be a FriendListBase or null, or the cast
    // throws ClassCastException.
    if (43 == variableSet) {
      this.item = (FriendListBase) variable;
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      // Property change listeners are notified before the rebind is requested, so they observe the
      // new item even before the views update.
      notifyPropertyChanged(43);
      requestRebind();
    } else {
      value = false;
    }
    return value;
  }

  @Override
  public void executeBindings() {
    long DIRTY_REF_0 = 0;
    synchronized (this) {
      DIRTY_REF_0 = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FriendListBase DIRTY_REF_1 = item;
    // Mask 0x3 means either a new item or a full refresh.
    boolean DIRTY_REF_2 = (DIRTY_REF_0 & 0x3L) != 0;
    if (DIRTY_REF_2) {
      // Whatever the item holds, the text passed is null.
      TextBindingAdapter.setText(this.nameText, null);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, this always returns false.
    switch (localFieldId) {
    }
    return false;
  }
}
