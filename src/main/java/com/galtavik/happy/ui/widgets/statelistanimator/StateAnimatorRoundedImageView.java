/*
 * Adds the compat state-list-animator hooks of this package on top of RoundedImageView. Each
 * constructor hands its arguments to RoundedImageView and then calls the init hook. The
 * drawableStateChanged and jumpDrawablesToCurrentState overrides call the superclass before they
 * look at the one private field. The compat setter and getter consult that same field. While it is
 * null, the view acts like RoundedImageView and the compat getter yields null.
 */
package com.galtavik.happy.ui.widgets.statelistanimator;

import android.content.Context;
import android.util.AttributeSet;

import app.media.model.CloneableHolder;
import app.media.model.EmptyMarker;

import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

import java.util.Objects;

public class StateAnimatorRoundedImageView extends RoundedImageView {

    // Never assigned, so the delegate branches below are not reached.
    private EmptyMarker mStateListAnimatorDelegate = null;

    /**
     * The arguments go to RoundedImageView unchanged, and only then does the init hook run, so the
     * base class is built before any hook logic.
     */
    public StateAnimatorRoundedImageView(Context context) {
        super(context);
        initStateListAnimatorDelegateIfNeed();
    }

    public StateAnimatorRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStateListAnimatorDelegateIfNeed();
    }

    public StateAnimatorRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStateListAnimatorDelegateIfNeed();
    }

    private void initStateListAnimatorDelegateIfNeed() {
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        EmptyMarker mStateListAnimatorDelegate = this.mStateListAnimatorDelegate;
        if (mStateListAnimatorDelegate != null) {
            Objects.requireNonNull(mStateListAnimatorDelegate);
            throw null;
        }
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        // Super first makes the base view jump its drawables to the current state, skipping
        // transition animation, before the field is checked.
        super.jumpDrawablesToCurrentState();
        EmptyMarker mStateListAnimatorDelegate = this.mStateListAnimatorDelegate;
        if (mStateListAnimatorDelegate != null) {
            Objects.requireNonNull(mStateListAnimatorDelegate);
            throw null;
        }
    }

    public void setStateListAnimatorCompat(CloneableHolder stateListAnimator) {
        EmptyMarker mStateListAnimatorDelegate = this.mStateListAnimatorDelegate;
        if (mStateListAnimatorDelegate != null) {
            Objects.requireNonNull(mStateListAnimatorDelegate);
            throw null;
        }
    }

    /**
     * This returns null whenever the field is null, its initial value, so callers must handle a
     * missing animator.
     */
    public CloneableHolder getStateListAnimatorCompat() {
        EmptyMarker mStateListAnimatorDelegate = this.mStateListAnimatorDelegate;
        if (mStateListAnimatorDelegate != null) {
            Objects.requireNonNull(mStateListAnimatorDelegate);
            throw null;
        }
        return null;
    }
}
