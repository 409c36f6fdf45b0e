/*
 * Abstract binding for a layout with a ChatEntryView inside a ConstraintLayout, exposing both
 * views and a click listener variable.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.module.activities.view.ChatEntryView;

public abstract class ChatEntryBinding extends ViewDataBinding {
    public final ChatEntryView entryView;
    public final ConstraintLayout container;
    /**
     * Starts null; setClickListener is abstract, so whether this field is ever assigned depends on
     * the subclass.
     */
    public View.OnClickListener clickListener;
    
    public ChatEntryBinding(final Object o, final View view, final int n, final ChatEntryView entryView, final ConstraintLayout container) {
        super(o, view, n);
        this.entryView = entryView;
        this.container = container;
    }
    
    public abstract void setClickListener(final View.OnClickListener p0);
}
