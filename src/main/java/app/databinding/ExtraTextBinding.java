/*
 * Holds typed references to the text views and a FrameLayout of a data-binding layout, along with
 * a variable typed as ShareDialog.ShareAppListener. Subclasses pass the views into the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dialog2.ShareDialog;

public abstract class ExtraTextBinding extends ViewDataBinding {
    /**
     * Layout variable; no setter is declared in this class, so it is assigned directly.
     */
    public ShareDialog.ShareAppListener status;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final FrameLayout frameLayout;
    public final TextView countText;
    public final TextView labelText;
    public final TextView valueText;
    public final TextView hintText;

    /**
     * fieldCount is forwarded to ViewDataBinding as the number of observable fields it tracks.
     */
    public ExtraTextBinding(Object component, View root, int fieldCount, TextView first, TextView second, TextView third, FrameLayout layout,
                            TextView count, TextView label, TextView value, TextView hint) {
        super(component, root, fieldCount);
        this.firstText = first;
        this.secondText = second;
        this.thirdText = third;
        this.frameLayout = layout;
        this.countText = count;
        this.labelText = label;
        this.valueText = value;
        this.hintText = hint;
    }
}
