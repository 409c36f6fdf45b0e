/*
 * Holds the views of a tabbed profile layout for a subclass to fill. These are a back image, an
 * avatar and an action icon, a primary button, a card container, an empty view, a list, a pager, a
 * radio group of tabs and four tab text views. Fields are final, so each is set once, in the
 * constructor. The superclass receives the binding component, root and local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtavik.happy.ui.widgets.EmptyView;
import com.galtavik.happy.ui.widgets.WrapContentViewPager;

public abstract class ProfileTabsBinding extends ViewDataBinding {
    /**
     * Typed AppCompatImageView, unlike avatarImage and backImage, which are ImageView.
     */
    public final AppCompatImageView actionIcon;
    public final ImageView avatarImage;
    public final ImageView backImage;
    public final Button primaryButton;
    public final CardView cardContainer;
    public final ConstraintLayout contentLayout;
    public final View divider;
    public final EmptyView emptyView;
    public final FrameLayout leftContainer;
    public final FrameLayout rightContainer;
    public final RecyclerView listView;
    public final WrapContentViewPager pager;
    public final TextView subtitleText;
    public final RadioGroup tabGroup;
    public final TextView tabOneText;
    public final TextView tabTwoText;
    public final TextView tabThreeText;
    public final TextView tabFourText;

    /**
     * Parameter order differs from field order. The four tab texts and subtitleText are all
     * TextView, and leftContainer and rightContainer are both FrameLayout, so a swap among them
     * compiles and binds the wrong view.
     */
    public ProfileTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button primaryButton, ImageView backImage, RadioButton radioButton,
        RadioButton secondaryRadioButton, CardView cardContainer, EmptyView emptyView,
        FrameLayout leftContainer, FrameLayout rightContainer, RecyclerView listView,
        AppCompatImageView actionIcon, View divider, ImageView avatarImage, LinearLayout container,
        TextView subtitleText, ConstraintLayout contentLayout, ScrollView scrollView,
        WrapContentViewPager pager, RadioGroup tabGroup, TextView tabOneText, TextView tabTwoText,
        TextView tabThreeText, TextView tabFourText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.backImage = backImage;
        this.cardContainer = cardContainer;
        this.emptyView = emptyView;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.listView = listView;
        this.actionIcon = actionIcon;
        this.divider = divider;
        this.avatarImage = avatarImage;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.pager = pager;
        this.tabGroup = tabGroup;
        this.tabOneText = tabOneText;
        this.tabTwoText = tabTwoText;
        this.tabThreeText = tabThreeText;
        this.tabFourText = tabFourText;
    }
}
