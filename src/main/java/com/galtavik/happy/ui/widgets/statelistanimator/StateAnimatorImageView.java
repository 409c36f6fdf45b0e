/*
 * Adds the compat state-list-animator hooks of this package to an AppCompat image view.
 * Construction runs the AppCompatImageView constructor first and the init hook after it. The
 * drawable-state overrides defer to the superclass before they read the single private field. The
 * compat setter and getter consult that same field. With the field null, the view acts as a plain
 * AppCompatImageView and the getter returns null.
 */
package com.galtavik.happy.ui.widgets.statelistanimator;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.media.model.CloneableHolder;
import app.media.model.EmptyMarker;

import java.util.Objects;

public class StateAnimatorImageView extends AppCompatImageView {

    // Never assigned, so the delegate branches below are not reached.
    private EmptyMarker mStateListAnimatorDelegate = null;

    public StateAnimatorImageView(Context context) {
        super(context);
        initStateListAnimatorDelegateIfNeed();
    }

    public StateAnimatorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStateListAnimatorDelegateIfNeed();
    }

    public StateAnimatorImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStateListAnimatorDelegateIfNeed();
    }

    /**
     * This is called last in every constructor, after the base view is fully built. Its body is
     * empty, so construction ends with the superclass state.
     */
    private void initStateListAnimatorDelegateIfNeed() {
    }

    @Override
    public void drawableStateChanged() {
        // Super runs first so AppCompatImageView updates its drawables for the new state before
        // the field is read.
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
        // The field is read once into a local and then tested, so the null check and any use below
        // it see the same reference.
        EmptyMarker mStateListAnimatorDelegate = this.mStateListAnimatorDelegate;
        if (mStateListAnimatorDelegate != null) {
            Objects.requireNonNull(mStateListAnimatorDelegate);
            throw null;
        }
        return null;
    }
}
