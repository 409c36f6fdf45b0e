/*
 * Binds a layout that holds a title TextView, a RecyclerView and a BeautyView. The title is shown
 * or hidden according to the bound CallState, and the list gets a horizontal linear layout
 * manager. setVariable and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock and updates only the views whose
 * bits were set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.live.veegopro.chat.R;
import com.galtavik.happy.support.mvvm.bindingadapter.RecyclerViewBindingAdapter;
import com.galtavik.happy.support.mvvm.bindingadapter.RecyclerViewHelper;
import com.galtavik.happy.ui.widgets.BeautyView;

import app.camera.filter.CallState;

public class BeautyStickerBinding extends BeautyListBinding {

  /**
   * Maps layout view ids to slots 3 to 5 of the bindings array, the views that are located by id
   * rather than by a binding tag.
   */
  public static final SparseIntArray sViewIdMap;
  static {
    sViewIdMap = new SparseIntArray();
    sViewIdMap.put(R.id.beauty_retract, 3);
    sViewIdMap.put(R.id.tv_guide_effects, 4);
    sViewIdMap.put(R.id.bv_sticker, 5);
  }
  // views
  @NonNull
  public final FrameLayout mRootLayout;
  /**
   * Bit 0x1 marks a new view model and bit 0x2 a full refresh. The initial -1 has every bit set
   * until the constructor's invalidateAll narrows it to 0x2.
   */
  public long mDirtyFlags = -1L;

  public BeautyStickerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots are filled: 0 is the root FrameLayout, 1 and 2 are the title and list, and 3 to 5
    // come from sViewIdMap.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewIdMap));
  }

  private BeautyStickerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    super(bindingComponent, root, 0,
        (TextView) bindings[1], (ImageView) bindings[3], (RecyclerView) bindings[2], (BeautyView) bindings[5], (TextView) bindings[4]);
    // Clearing the tags drops the binding tags that mapBindings used to find these views.
    this.titleText.setTag(null);
    this.listView.setTag(null);
    this.mRootLayout = (FrameLayout) bindings[0];
    this.mRootLayout.setTag(null);
    // Tagging the root with this binding lets the binding be looked up again from the view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    int variableSet = variableId;
    boolean value = true;
    // Only variable id 10 is accepted; any other id leaves the state untouched and returns false.
    if (10 == variableSet) {
      this.mViewModel = (CallState) variable;
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(10);
      requestRebind();
    } else {
      value = false;
    }
    return value;
  }

  @Override
  public void executeBindings() {
    boolean DIRTY_REF_0 = false;
    long DIRTY_REF_1 = 0;
    synchronized (this) {
      DIRTY_REF_1 = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CallState viewModel = this.mViewModel;
    long DIRTY_REF_2 = DIRTY_REF_1 & 0x3L;
    int position11;
    if (DIRTY_REF_2 != 0) {
      // A null view model is not NORMAL, so it hides the title. NORMAL gives VISIBLE and every
      // other value gives GONE.
      DIRTY_REF_0 = viewModel == CallState.NORMAL;
      if (DIRTY_REF_2 != 0) {
        DIRTY_REF_1 |= DIRTY_REF_0 ? 8 : 4;
      }
      position11 = DIRTY_REF_0 ? View.VISIBLE : View.GONE;
    } else {
      position11 = 0;
    }
    // Mask 0x3 matches either a new view model (0x1) or a full refresh (0x2).
    if ((DIRTY_REF_1 & 0x3L) != 0) {
      this.titleText.setVisibility(position11);
    }
    // Only bit 0x2 reaches here, so the layout manager is replaced on each invalidateAll but not
    // when only the view model changes.
    if ((DIRTY_REF_1 & 0x2L) != 0) {
      RecyclerViewBindingAdapter.setAdapter(this.listView, RecyclerViewHelper.linearLayoutManager(getRoot().getContext(), RecyclerView.HORIZONTAL));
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
    // No observable fields are registered, so a field change never marks anything dirty.
    switch (localFieldId) {
    }
    return false;
  }
}
