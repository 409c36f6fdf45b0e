/*
 * Collects the seventeen views of an incoming call panel into typed final fields so callers can
 * update them directly. A subclass bound to the layout finds every view and passes it to the
 * constructor, which assigns each one once and does nothing else. There are no variables or
 * listeners here, so filling the texts and images and reacting to the answer and hang-up rows is
 * left to the code holding this binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the incoming call panel: caller images, name, country, price and the answer and hang-up buttons.
 */
public abstract class LiveTopBarBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    /**
     * cvAvatar is typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final android.view.View cvAvatar;

    /**
     * firstImage and secondImage share the same rounded image type, so the constructor keeps them
     * apart only by argument order.
     */
    @NonNull
    public final com.galtavik.happy.ui.widgets.statelistanimator.StateAnimatorRoundedImageView firstImage;

    @NonNull
    public final android.widget.ImageView ivBg;

    @NonNull
    public final android.widget.ImageView ivCountryFlag;

    @NonNull
    public final com.galtavik.happy.ui.widgets.statelistanimator.StateAnimatorRoundedImageView secondImage;

    @NonNull
    public final android.widget.ImageView ivMask;

    /**
     * Nothing here sets click listeners on llAnswer or llHangup, so any action must be attached by
     * the code holding the binding.
     */
    @NonNull
    public final android.widget.LinearLayout llAnswer;

    @NonNull
    public final android.widget.LinearLayout llCountry;

    @NonNull
    public final android.widget.LinearLayout llHangup;

    @NonNull
    public final android.widget.TextView tvAnswerAction;

    @NonNull
    public final android.widget.TextView tvAwaiting;

    @NonNull
    public final android.widget.TextView tvCountry;

    @NonNull
    public final android.widget.TextView tvHangupAction;

    @NonNull
    public final android.widget.TextView tvName;

    @NonNull
    public final android.widget.TextView tvPrice;

    @NonNull
    public final android.widget.TextView tvSource;

    /**
     * All seventeen arguments are stored unchanged. Seven TextViews arrive in one run at the end,
     * so a subclass must keep this exact order or text ends up in the wrong field without a
     * compile error.
     */
    public LiveTopBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout container,
            android.view.View cvAvatar,
            com.galtavik.happy.ui.widgets.statelistanimator.StateAnimatorRoundedImageView firstImage,
            android.widget.ImageView ivBg,
            android.widget.ImageView ivCountryFlag,
            com.galtavik.happy.ui.widgets.statelistanimator.StateAnimatorRoundedImageView secondImage,
            android.widget.ImageView ivMask,
            android.widget.LinearLayout llAnswer,
            android.widget.LinearLayout llCountry,
            android.widget.LinearLayout llHangup,
            android.widget.TextView tvAnswerAction,
            android.widget.TextView tvAwaiting,
            android.widget.TextView tvCountry,
            android.widget.TextView tvHangupAction,
            android.widget.TextView tvName,
            android.widget.TextView tvPrice,
            android.widget.TextView tvSource) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.cvAvatar = cvAvatar;
        this.firstImage = firstImage;
        this.ivBg = ivBg;
        this.ivCountryFlag = ivCountryFlag;
        this.secondImage = secondImage;
        this.ivMask = ivMask;
        this.llAnswer = llAnswer;
        this.llCountry = llCountry;
        this.llHangup = llHangup;
        this.tvAnswerAction = tvAnswerAction;
        this.tvAwaiting = tvAwaiting;
        this.tvCountry = tvCountry;
        this.tvHangupAction = tvHangupAction;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
        this.tvSource = tvSource;
    }
}
