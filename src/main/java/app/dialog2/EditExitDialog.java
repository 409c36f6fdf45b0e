/*
 * Dialog whose content is the dialog_edit_exit layout inflated through data binding; the
 * createContentView override builds the view and keeps its binding in binding15 so other code can
 * reach the layout's views.
 */
package app.dialog2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.ThreeTextBinding5;

import com.live.veegopro.chat.R;

import androidx.databinding.DataBindingUtil;

public class EditExitDialog extends BaseDialog {

    public ThreeTextBinding5 binding15;

    public EditExitDialog(Context context) {
        super(context);
    }

    @Override
    public View createContentView(ViewGroup container) {
        // Passing false for attach returns a root that is not yet added to container, so the
        // caller can add it; binding15 stays null until this method has run.
        binding15 = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.dialog_edit_exit, container, false);
        return binding15.getRoot();
    }

}
