/*
 * Gives an AppCompat image button the compat state-list-animator hooks shared by the widgets in
 * this package. Each constructor forwards its arguments to AppCompatImageButton and then runs the
 * init hook. Drawable state changes and state jumps go to the superclass first, and only then is
 * the private field consulted. The compat setter and getter also consult only that field. While it
 * is null, the widget behaves like a plain AppCompatImageButton.
 */
package com.galtavik.happy.ui.widgets.statelistanimator;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import app.media.model.CloneableHolder;
import app.media.model.EmptyMarker;

import java.util.Objects;

public class StateAnimatorImageButton extends AppCompatImageButton {

    // Never assigned, so the delegate branches below are not reached.
    private EmptyMarker mStateListAnimatorDelegate = null;


    public StateAnimatorImageButton(Context context) {
        super(context);
        initStateListAnimatorDelegateIfNeed();
    }

    public StateAnimatorImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStateListAnimatorDelegateIfNeed();
    }

    /**
     * This form passes defStyleAttr on, so a theme attribute can supply default styling. The init
     * hook then runs last, as in the other constructors.
     */
    public StateAnimatorImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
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
        super.jumpDrawablesToCurrentState();
        EmptyMarker mStateListAnimatorDelegate = this.mStateListAnimatorDelegate;
        if (mStateListAnimatorDelegate != null) {
            Objects.requireNonNull(mStateListAnimatorDelegate);
            throw null;
        }
    }

    /**
     * While the field is null, the check fails and the method returns without storing
     * stateListAnimator. A later getStateListAnimatorCompat call therefore still returns null.
     */
    public void setStateListAnimatorCompat(CloneableHolder stateListAnimator) {
        EmptyMarker mStateListAnimatorDelegate = this.mStateListAnimatorDelegate;
        if (mStateListAnimatorDelegate != null) {
            Objects.requireNonNull(mStateListAnimatorDelegate);
            throw null;
        }
    }

    public CloneableHolder getStateListAnimatorCompat() {
        EmptyMarker mStateListAnimatorDelegate = this.mStateListAnimatorDelegate;
        if (mStateListAnimatorDelegate != null) {
            Objects.requireNonNull(mStateListAnimatorDelegate);
            throw null;
        }
        // This is the result whenever the field is null, so callers must handle a missing
        // animator.
        return null;
    }
}
