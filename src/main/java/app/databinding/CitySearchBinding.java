/*
 * Abstract view-holder for a city search screen: it keeps the search input, a city group view, a
 * list, a toolbar and a title text given by a concrete binding. It declares no bindable variables,
 * so all work goes through these final view references.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.CityGroupView;
import com.galtavik.happy.ui.widgets.ClearEditText;
import com.galtavik.happy.ui.widgets.Toolbar;
import com.galtavik.happy.ui.widgets.onerecycler.OneRecyclerView;

public abstract class CitySearchBinding extends ViewDataBinding {

  @NonNull
  public final ClearEditText searchInput;

  @NonNull
  public final CityGroupView cityGroup;

  @NonNull
  public final OneRecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments are positional and checked only by type, so a concrete binding must pass them in
   * exactly this order; the superclass call comes first, then the five kept views are assigned.
   */
  public CitySearchBinding(Object _bindingComponent,View _root,int _localFieldCount,ClearEditText searchInput,CityGroupView cityGroup,LinearLayout searchBar,OneRecyclerView recyclerView,Toolbar toolbar,TextView titleText){
    super(_bindingComponent,_root,_localFieldCount);
    this.searchInput=searchInput;
    this.cityGroup=cityGroup;
    this.recyclerView=recyclerView;
    this.toolbar=toolbar;
    this.titleText=titleText;
  }
}
