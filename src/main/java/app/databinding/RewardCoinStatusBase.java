/*
 * Gathers the views of a four-step reward coin card into typed final fields. The steps repeat one
 * pattern by suffix 1 to 4: a LinearLayout row, an ImageView tag, two plain background Views and a
 * coin count TextView, with six plain line Views among them. A subclass for the layout finds all
 * twenty-nine views and passes them to the constructor, which only stores them. Marking progress
 * and filling in counts is left to callers.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the reward coins status card: four steps, each with coin count, marks and lines.
 */
public abstract class RewardCoinStatusBase extends ViewDataBinding {

    /**
     * The four imageStatusTag fields are separate fields indexed by step, not an array. Code that
     * updates every step must address each one by name or build its own list.
     */
    @NonNull
    public final android.widget.ImageView imageStatusTag1;

    @NonNull
    public final android.widget.ImageView imageStatusTag2;

    @NonNull
    public final android.widget.ImageView imageStatusTag3;

    @NonNull
    public final android.widget.ImageView imageStatusTag4;

    /**
     * layoutStatus has no suffix and is a separate view from layoutStatus1 to layoutStatus4. The
     * constructor receives it just before them.
     */
    @NonNull
    public final android.widget.LinearLayout layoutStatus;

    @NonNull
    public final android.widget.LinearLayout layoutStatus1;

    @NonNull
    public final android.widget.LinearLayout layoutStatus2;

    @NonNull
    public final android.widget.LinearLayout layoutStatus3;

    @NonNull
    public final android.widget.LinearLayout layoutStatus4;

    /**
     * line1, line2 and line3 and the two-digit line12, line23 and line34 are six separate plain
     * Views, interleaved in argument order. There is no line4 or line45, so a loop over all four
     * steps cannot find a line for every index.
     */
    @NonNull
    public final android.view.View line1;

    @NonNull
    public final android.view.View line12;

    @NonNull
    public final android.view.View line2;

    @NonNull
    public final android.view.View line23;

    @NonNull
    public final android.view.View line3;

    @NonNull
    public final android.view.View line34;

    @NonNull
    public final android.widget.TextView rewardGetCoinsDesc;

    @NonNull
    public final androidx.cardview.widget.CardView cardView;

    /**
     * Each step has two background Views, Bg1 and Bg2. All eight are plain Views, so only View
     * methods such as setBackground or setVisibility apply without a cast.
     */
    @NonNull
    public final android.view.View statusTag1Bg1;

    @NonNull
    public final android.view.View statusTag1Bg2;

    @NonNull
    public final android.view.View statusTag2Bg1;

    @NonNull
    public final android.view.View statusTag2Bg2;

    @NonNull
    public final android.view.View statusTag3Bg1;

    @NonNull
    public final android.view.View statusTag3Bg2;

    @NonNull
    public final android.view.View statusTag4Bg1;

    @NonNull
    public final android.view.View statusTag4Bg2;

    @NonNull
    public final android.widget.TextView textCoinCount1;

    @NonNull
    public final android.widget.TextView textCoinCount2;

    @NonNull
    public final android.widget.TextView textCoinCount3;

    @NonNull
    public final android.widget.TextView textCoinCount4;

    /**
     * Twenty-nine arguments are stored in declaration order. Long runs share a type, such as eight
     * background Views and four trailing TextViews, so a subclass that misorders them compiles but
     * binds the wrong views. _localFieldCount is passed up for ViewDataBinding's observer slots.
     */
    public RewardCoinStatusBase(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView imageStatusTag1,
            android.widget.ImageView imageStatusTag2,
            android.widget.ImageView imageStatusTag3,
            android.widget.ImageView imageStatusTag4,
            android.widget.LinearLayout layoutStatus,
            android.widget.LinearLayout layoutStatus1,
            android.widget.LinearLayout layoutStatus2,
            android.widget.LinearLayout layoutStatus3,
            android.widget.LinearLayout layoutStatus4,
            android.view.View line1,
            android.view.View line12,
            android.view.View line2,
            android.view.View line23,
            android.view.View line3,
            android.view.View line34,
            android.widget.TextView rewardGetCoinsDesc,
            androidx.cardview.widget.CardView cardView,
            android.view.View statusTag1Bg1,
            android.view.View statusTag1Bg2,
            android.view.View statusTag2Bg1,
            android.view.View statusTag2Bg2,
            android.view.View statusTag3Bg1,
            android.view.View statusTag3Bg2,
            android.view.View statusTag4Bg1,
            android.view.View statusTag4Bg2,
            android.widget.TextView textCoinCount1,
            android.widget.TextView textCoinCount2,
            android.widget.TextView textCoinCount3,
            android.widget.TextView textCoinCount4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageStatusTag1 = imageStatusTag1;
        this.imageStatusTag2 = imageStatusTag2;
        this.imageStatusTag3 = imageStatusTag3;
        this.imageStatusTag4 = imageStatusTag4;
        this.layoutStatus = layoutStatus;
        this.layoutStatus1 = layoutStatus1;
        this.layoutStatus2 = layoutStatus2;
        this.layoutStatus3 = layoutStatus3;
        this.layoutStatus4 = layoutStatus4;
        this.line1 = line1;
        this.line12 = line12;
        this.line2 = line2;
        this.line23 = line23;
        this.line3 = line3;
        this.line34 = line34;
        this.rewardGetCoinsDesc = rewardGetCoinsDesc;
        this.cardView = cardView;
        this.statusTag1Bg1 = statusTag1Bg1;
        this.statusTag1Bg2 = statusTag1Bg2;
        this.statusTag2Bg1 = statusTag2Bg1;
        this.statusTag2Bg2 = statusTag2Bg2;
        this.statusTag3Bg1 = statusTag3Bg1;
        this.statusTag3Bg2 = statusTag3Bg2;
        this.statusTag4Bg1 = statusTag4Bg1;
        this.statusTag4Bg2 = statusTag4Bg2;
        this.textCoinCount1 = textCoinCount1;
        this.textCoinCount2 = textCoinCount2;
        this.textCoinCount3 = textCoinCount3;
        this.textCoinCount4 = textCoinCount4;
    }
}
