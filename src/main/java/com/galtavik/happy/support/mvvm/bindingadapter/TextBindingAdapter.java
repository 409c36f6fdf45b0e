package com.galtavik.happy.support.mvvm.bindingadapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Text binding adapters used by the binding classes.
 */
public class TextBindingAdapter {

    /** Sets the text only when it changed, so the cursor and layout are kept otherwise. */
    @BindingAdapter("android:text")
    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    /** Sets the text, or hides the view when there is none. */
    @BindingAdapter("bindText")
    public static void bindText(TextView view, CharSequence text) {
        setText(view, text);
        view.setVisibility(text == null || text.length() == 0 ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    /** Puts the drawable at the start of the text, keeping the other compound drawables. */
    @BindingAdapter("drawableStartCompat")
    public static void setCompoundStartDrawable(TextView view, Drawable drawable) {
        Drawable[] drawables = view.getCompoundDrawablesRelative();
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, drawables[1], drawables[2], drawables[3]);
    }

    /** Puts the drawable at the start of the text and nothing elsewhere. */
    @BindingAdapter("drawable")
    public static void setDrawable(TextView view, Drawable drawable) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
    }
}
