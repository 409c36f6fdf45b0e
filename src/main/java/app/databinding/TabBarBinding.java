/*
 * Abstract binding that forwards its component, root view and observed-field count to
 * ViewDataBinding and keeps no field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

public abstract class TabBarBinding extends ViewDataBinding {
    public TabBarBinding(Object obj, View view, int i, TabLayout tabLayout) {
        super(obj, view, i);
    }
}
