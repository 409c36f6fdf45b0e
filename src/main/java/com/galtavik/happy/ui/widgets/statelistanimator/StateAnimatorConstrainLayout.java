/*
 * Gives a ConstraintLayout the same compat state-list-animator entry points as the button and
 * image widgets in this package, and one private field gates all of them. Construction always runs
 * the ConstraintLayout constructor and then the init hook. The drawableStateChanged and
 * jumpDrawablesToCurrentState overrides always let the layout handle its own drawables first.
 * While the field is null, the layout acts as a plain ConstraintLayout and the compat getter
 * returns null.
 */
package com.galtavik.happy.ui.widgets.statelistanimator;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.media.model.CloneableHolder;
import app.media.model.EmptyMarker;

import java.util.Objects;

public class StateAnimatorConstrainLayout extends ConstraintLayout {

    // Never assigned, so the delegate branches below are not reached.
    private EmptyMarker mStateListAnimatorDelegate = null;

    public StateAnimatorConstrainLayout(Context context) {
        super(context);
        initStateListAnimatorDelegateIfNeed();
    }

    public StateAnimatorConstrainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStateListAnimatorDelegateIfNeed();
    }

    public StateAnimatorConstrainLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStateListAnimatorDelegateIfNeed();
    }

    /**
     * Each of the three constructors calls this after the superclass constructor returns. Its body
     * is empty, so nothing is set up beyond what ConstraintLayout itself does.
     */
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
        // Calling super first lets the layout's drawables snap to their current state without
        // transition animation before the field is examined.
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

    public CloneableHolder getStateListAnimatorCompat() {
        EmptyMarker mStateListAnimatorDelegate = this.mStateListAnimatorDelegate;
        if (mStateListAnimatorDelegate != null) {
            Objects.requireNonNull(mStateListAnimatorDelegate);
            throw null;
        }
        // This returns null whenever the field is null, which is its initial value.
        return null;
    }
}
