/*
 * Abstract view-holder exposing a single material TabLayout, stored once by the constructor from a
 * concrete binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

public abstract class TabBarBinding2 extends ViewDataBinding {

  @NonNull
  public final TabLayout tabLayout;

  public TabBarBinding2(Object _bindingComponent,View _root,int _localFieldCount,TabLayout tabLayout){
    super(_bindingComponent,_root,_localFieldCount);
    this.tabLayout=tabLayout;
  }
}
