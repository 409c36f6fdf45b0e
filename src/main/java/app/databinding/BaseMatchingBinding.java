/*
 * Holds the views of the matching screen: a background image, the MatchLoadView loading animation,
 * an UpMarqueeView, a contact panel with description, price and button, and an exit button. A
 * subclass passes these in through the constructor, which only stores them in final fields.
 * Behaviour such as showing the contact panel lives outside this class.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the matching screen: loading view, marquee, contact panel and exit button.
 */
public abstract class BaseMatchingBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView contactBtn;

    @NonNull
    public final android.widget.TextView contactDes;

    @NonNull
    public final android.widget.LinearLayout contactLayout;

    @NonNull
    public final android.widget.TextView contactPrice;

    @NonNull
    public final com.galtavik.happy.ui.widgets.MatchLoadView loadingViewMatch;

    @NonNull
    public final android.widget.ImageView matchBg;

    @NonNull
    public final com.galtavik.happy.random.UpMarqueeView upMarqueeMatch;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView videoExit;

    /**
     * Views are taken in field order. contactBtn, contactDes and contactPrice are all TextView, so
     * mixing them up is not caught at compile time.
     */
    public BaseMatchingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView contactBtn,
            android.widget.TextView contactDes,
            android.widget.LinearLayout contactLayout,
            android.widget.TextView contactPrice,
            com.galtavik.happy.ui.widgets.MatchLoadView loadingViewMatch,
            android.widget.ImageView matchBg,
            com.galtavik.happy.random.UpMarqueeView upMarqueeMatch,
            androidx.appcompat.widget.AppCompatImageView videoExit) {
        // The base ViewDataBinding is initialised first, as its constructor requires.
        super(_bindingComponent, _root, _localFieldCount);
        this.contactBtn = contactBtn;
        this.contactDes = contactDes;
        this.contactLayout = contactLayout;
        this.contactPrice = contactPrice;
        this.loadingViewMatch = loadingViewMatch;
        this.matchBg = matchBg;
        this.upMarqueeMatch = upMarqueeMatch;
        this.videoExit = videoExit;
    }
}
