/*
 * Abstract binding exposing a single TabLayout as tabs, assigned once when a concrete subclass
 * constructs it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

public abstract class TabLayoutBinding extends ViewDataBinding {
    public final TabLayout tabs;

    public TabLayoutBinding(Object obj, View view, int i, TabLayout tabLayout) {
        super(obj, view, i);
        this.tabs = tabLayout;
    }
}
