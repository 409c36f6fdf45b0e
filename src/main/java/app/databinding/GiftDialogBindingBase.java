/*
 * Exposes a gift dialog's views as typed final fields: a close button, a recharge text, a coin
 * count, a hint, and a TabLayout beside an RtlViewPager. A subclass for the layout finds these
 * views and passes them up once at construction. Nothing here links the tabs to the pager or sets
 * listeners, so that wiring is done by the code that uses the binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the gift dialog: gift tabs and pages, coins and recharge.
 */
public abstract class GiftDialogBindingBase extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout btmLayout;

    @NonNull
    public final android.widget.ImageButton btnClose;

    @NonNull
    public final android.widget.TextView btnRecharge;

    @NonNull
    public final android.widget.LinearLayout clContainer;

    @NonNull
    public final android.widget.FrameLayout fmtContainer;

    @NonNull
    public final android.widget.FrameLayout rootContainer;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    @NonNull
    public final android.widget.TextView tvChatGiftHint;

    @NonNull
    public final android.widget.TextView tvCoins;

    @NonNull
    public final com.galtavik.happy.ui.widgets.rtlviewpager.RtlViewPager viewPager;

    /**
     * Each argument is stored in the field of the same name. btmLayout, fmtContainer and
     * rootContainer are all FrameLayouts, so only their positions in the argument list decide
     * which field gets which view.
     */
    public GiftDialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.FrameLayout btmLayout,
            android.widget.ImageButton btnClose,
            android.widget.TextView btnRecharge,
            android.widget.LinearLayout clContainer,
            android.widget.FrameLayout fmtContainer,
            android.widget.FrameLayout rootContainer,
            com.google.android.material.tabs.TabLayout tabLayout,
            android.widget.TextView tvChatGiftHint,
            android.widget.TextView tvCoins,
            com.galtavik.happy.ui.widgets.rtlviewpager.RtlViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btmLayout = btmLayout;
        this.btnClose = btnClose;
        this.btnRecharge = btnRecharge;
        this.clContainer = clContainer;
        this.fmtContainer = fmtContainer;
        this.rootContainer = rootContainer;
        this.tabLayout = tabLayout;
        this.tvChatGiftHint = tvChatGiftHint;
        this.tvCoins = tvCoins;
        this.viewPager = viewPager;
    }
}
