package com.galtavik.happy.ui.widgets.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A like toggle: a tap while enabled flips the liked state, which the view shows as its selected
 * state (its drawables pick the liked look from state_selected). The button is its own click
 * listener.
 */
public class LikeButton extends FrameLayout implements View.OnClickListener {

    private boolean liked;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (isEnabled()) {
            setLiked(!liked);
        }
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        setSelected(liked);
    }
}
