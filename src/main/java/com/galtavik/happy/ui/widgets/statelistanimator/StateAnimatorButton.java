/*
 * Gives an AppCompat button the same compat state-list-animator entry points as the other widgets
 * in this package. Each constructor runs the AppCompatButton constructor and then the init hook.
 * The two drawable-state overrides always let the button handle its own drawables first. One
 * private field decides whether state changes, state jumps and the compat getter and setter do
 * anything more than the base button does. While that field holds null, the button behaves like a
 * plain AppCompatButton and the compat getter returns null.
 */
package com.galtavik.happy.ui.widgets.statelistanimator;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.media.model.CloneableHolder;
import app.media.model.EmptyMarker;

import java.util.Objects;

public class StateAnimatorButton extends AppCompatButton {

    // Never assigned, so the delegate branches below are not reached.
    private EmptyMarker mStateListAnimatorDelegate = null;

    public StateAnimatorButton(Context context) {
        super(context);
        initStateListAnimatorDelegateIfNeed();
    }

    /**
     * This is the inflation path: attributes from layout XML reach AppCompatButton through attrs
     * before the init hook runs.
     */
    public StateAnimatorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStateListAnimatorDelegateIfNeed();
    }

    public StateAnimatorButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStateListAnimatorDelegateIfNeed();
    }

    private void initStateListAnimatorDelegateIfNeed() {
    }

    @Override
    public void drawableStateChanged() {
        // Base handling comes first, so the button's own drawables show the new state before the
        // field is checked.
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
        // This line is reached whenever the field is null, so callers must accept a null animator.
        return null;
    }
}
