/*
 * Abstract binding holding title and subtitle text views and a ShareAppListener view model that
 * the constructor leaves null.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dialog2.ShareDialog.ShareAppListener;

public abstract class TwoTextBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    public ShareAppListener viewModel;
    
    /**
     * The title comes before the subtitle; both are TextViews, so only position tells them apart.
     */
    public TwoTextBinding(final Object o, final View view, final int n, final TextView titleText, final TextView subtitleText) {
        super(o, view, n);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
