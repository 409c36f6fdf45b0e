/*
 * Abstract binding for a toolbar layout with an edit field and a title text, carrying a
 * ProfileActionListener variable.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.profile.listener.ProfileActionListener;

import com.galtavik.happy.ui.widgets.Toolbar;

public abstract class EditToolbarBinding extends ViewDataBinding {
    public final EditText editText;
    /**
     * Not final and not set by the constructor, so it stays null until assigned elsewhere.
     */
    public ProfileActionListener viewModel;
    public final Toolbar toolbar;
    public final TextView titleText;
    
    public EditToolbarBinding(final Object o, final View view, final int n, final EditText editText, final Toolbar toolbar, final TextView titleText) {
        super(o, view, n);
        this.editText = editText;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }
}
