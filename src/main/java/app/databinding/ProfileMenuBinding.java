/*
 * Holds a profile menu's title, four row layouts and left and right texts as final views, plus two
 * mutable values, an int menuIndex and a PlaceholderHandler, that are plain public fields with no
 * setter declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.goddess.ui.PlaceholderHandler;

public abstract class ProfileMenuBinding extends ViewDataBinding {

    public final TextView titleText;

    public final LinearLayout firstRow;

    public final LinearLayout secondRow;

    public final LinearLayout thirdRow;

    public final LinearLayout fourthRow;

    /**
     * Starts at 0 until some code assigns it.
     */
    public int menuIndex;

    public final TextView leftText;

    /**
     * Null until assigned.
     */
    public PlaceholderHandler profile;

    public final TextView rightText;

    public ProfileMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow, LinearLayout fourthRow, TextView leftText, TextView rightText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.leftText = leftText;
        this.rightText = rightText;
    }
}
