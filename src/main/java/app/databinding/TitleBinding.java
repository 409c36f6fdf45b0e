/*
 * Holds a frame container and a label text, plus a mutable title string that subclasses assign
 * through setTitle.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {

    public final FrameLayout container;

    public final TextView labelText;

    /**
     * Null until setTitle or other code assigns it.
     */
    public String title;

    public TitleBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.labelText = labelText;
    }

    public abstract void setTitle(String title);
}
