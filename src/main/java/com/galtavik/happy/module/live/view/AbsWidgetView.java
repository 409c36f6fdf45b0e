/*
 * Base class for panels that inflate a data-bound layout into themselves and slide in or out
 * vertically while fading. A subclass supplies the layout id and initView, and every constructor
 * inflates the layout and calls initView. showView and hideView both go through updateViewVision,
 * which runs one 300 ms alpha-plus-translation animation. It notifies visibilityListener when the
 * animation starts and the optional callback when it ends. A click on R.id.v_touch hides the
 * panel.
 */
package com.galtavik.happy.module.live.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;

import app.dialog2.ItemClickListener;
import app.billing.reward.PaymentStatusNotifier;
import app.camera.filter.ConnectionStateListener;
import app.util2.Callback;
import app.util2.ViewAnimations;

import com.live.veegopro.chat.R;

/**
 * D is the item type reported to clickListener; T is the generated binding for getLayoutId.
 */
public abstract class AbsWidgetView<D, T extends ViewDataBinding> extends ConstraintLayout implements View.OnClickListener {

    public static final int DURATION_NORMAL = 300;
    public static final int DURATION_SHORT = 200;

    public T binding;
    public ItemClickListener<D> clickListener;
    private AnimatorSet animatorSet;
    public ConnectionStateListener visibilityListener;
    public FragmentManager fragmentManager;
    /**
     * Set through isVideoView(boolean) and returned by isVideoView(); nothing else in this class
     * reads it.
     */
    private boolean isVideoView = false;

    public AbsWidgetView(Context context) {
        super(context);
        init();
    }

    public AbsWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AbsWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot is true, so the inflated layout becomes a child of this ConstraintLayout.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), this, true);

        // Runs inside the superclass constructor, before the subclass's own field initializers.
        // Subclass fields with initializers are therefore still unset inside initView.
        initView();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void isVideoView(boolean videoView) {
        isVideoView = videoView;
    }

    public boolean isVideoView() {
        return isVideoView;
    }

    public void setOnItemClickListener(ItemClickListener<D> clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Stops any show or hide animation in progress. Android still delivers onAnimationEnd on
     * cancel, so a cancelled hide still ends GONE and its callback still runs.
     */
    public void onDestroy() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    public void setOnVisionChangeListener(ConnectionStateListener listener) {
        visibilityListener = listener;
    }

    public boolean showView() {
        return updateViewVision(true, null, false);
    }

    public boolean showView(Callback<Boolean> callback) {
        return updateViewVision(true, callback, false);
    }

    public boolean hideView() {
        return hideView(null, false);
    }

    public boolean hideView(Callback<Boolean> callback) {
        return hideView(callback, false);
    }

    /**
     * isShowMainView reaches visibilityListener as its second argument.
     */
    public boolean hideView(Callback<Boolean> callback, boolean isShowMainView) {
        return updateViewVision(false, callback, isShowMainView);
    }

    /**
     * Returns false, with no animation, when the view is already at the target. For example,
     * showView on a VISIBLE view at translationY 0 returns false. Showing moves from height to 0
     * with alpha 0 to 1, and hiding moves from 0 to height with alpha 1 to 0.
     */
    private boolean updateViewVision(final boolean show, Callback<Boolean> callback, final boolean flag) {
        int startY = show ? this.getHeight() : 0;
        int endY = show ? 0 : this.getHeight();
        final int endYValue = endY;
        final int visibility = show ? View.VISIBLE : View.GONE;
        if (getTranslationY() == endY && getVisibility() == visibility) {
            return false;
        }

        float startAlpha = show ? 0 : 1f;
        float endAlpha = show ? 1f : 0;
        //先显示布局然后播放动画。
        setTranslationY(startY);
        setAlpha(startAlpha);

        // Cancels the previous animation so two animations do not drive the same properties at
        // once.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }

        animatorSet = ViewAnimations.playTogetherSet(
                ViewAnimations.alphaObjectAnimator(this, DURATION_NORMAL, new LinearInterpolator(), null, startAlpha, endAlpha),
                ViewAnimations.translationYObjectAnimator(this, DURATION_NORMAL, new LinearInterpolator(), null, startY, endY)
        );
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // VISIBLE is set when a show starts, and GONE only when a hide ends, so both
                // animations can be seen.
                if (show) {
                    //开始显示动画。
                    AbsWidgetView.this.setVisibility(View.VISIBLE);
                }
                if (visibilityListener != null) {
                    // The listener gets the direction, the flag and the final translationY, e.g.
                    // the view height when hiding.
                    visibilityListener.onStateChanged(show, flag, endYValue);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!show) {
                    AbsWidgetView.this.setVisibility(View.GONE);
                    // Each hide that completes also notifies the "RechargeView" listeners.
                    PaymentStatusNotifier.getInstance().notifyListeners("RechargeView");
                }
                if (callback != null) {
                    callback.onResult(true);
                }
            }
        });
        animatorSet.start();

        return true;
    }

    /**
     * Only v_touch hides the panel. A subclass that overrides onClick without calling super loses
     * this.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.v_touch) {
            hideView();
        }
    }
}
