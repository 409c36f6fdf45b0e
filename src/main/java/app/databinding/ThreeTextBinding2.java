/*
 * Abstract binding holding title, subtitle and time text views plus a ShareAppListener view model.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dialog2.ShareDialog.ShareAppListener;

public abstract class ThreeTextBinding2 extends ViewDataBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Not set by the constructor and has no setter here, so it is null until assigned.
     */
    public ShareAppListener viewModel;
    public final TextView timeText;
    
    public ThreeTextBinding2(final Object o, final View view, final int n, final TextView titleText, final TextView subtitleText, final TextView timeText) {
        super(o, view, n);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
    }
}
