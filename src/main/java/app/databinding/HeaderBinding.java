/*
 * Pairs a nested BeautyLayoutBinding for the header toolbar with a plain divider view, so callers
 * reach the toolbar's own views through the nested binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class HeaderBinding extends ViewDataBinding {

    public final BeautyLayoutBinding toolbar;

    public final View divider;

    public HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, BeautyLayoutBinding toolbar, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.divider = divider;
    }
}
