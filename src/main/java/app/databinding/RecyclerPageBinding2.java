/*
 * Abstract view-holder for a list page: it keeps a OneRecyclerView, the enclosing
 * ConstraintLayout, a toolbar and a title text passed by a concrete binding, and declares no
 * bindable variables.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.Toolbar;
import com.galtavik.happy.ui.widgets.onerecycler.OneRecyclerView;

public abstract class RecyclerPageBinding2 extends ViewDataBinding {

  @NonNull
  public final OneRecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  /**
   * Each reference is stored once and, being final, never reassigned for the life of the binding.
   */
  public RecyclerPageBinding2(Object _bindingComponent,View _root,int _localFieldCount,OneRecyclerView recyclerView,ConstraintLayout contentLayout,Toolbar toolbar,TextView titleText){
    super(_bindingComponent,_root,_localFieldCount);
    this.recyclerView=recyclerView;
    this.contentLayout=contentLayout;
    this.toolbar=toolbar;
    this.titleText=titleText;
  }
}
