/*
 * Gives typed, final access to the views of a star rating dialog. A subclass tied to the layout
 * finds each view and hands it to the constructor, which only stores it. The five star images are
 * separate fields rather than an array, so code that walks the stars must list them by name.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the rating dialog: five stars, thumb and hand images, title and submit.
 */
public abstract class DialogRatingBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivClose;

    @NonNull
    public final android.widget.ImageView ivHand;

    @NonNull
    public final android.widget.ImageView ivStar1;

    @NonNull
    public final android.widget.ImageView ivStar2;

    @NonNull
    public final android.widget.ImageView ivStar3;

    @NonNull
    public final android.widget.ImageView ivStar4;

    @NonNull
    public final android.widget.ImageView ivStar5;

    @NonNull
    public final android.widget.ImageView ivThumb;

    @NonNull
    public final android.widget.TextView tvSubmit;

    @NonNull
    public final android.widget.TextView tvTap;

    @NonNull
    public final android.widget.TextView tvTitle;

    public DialogRatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ivClose,
            android.widget.ImageView ivHand,
            android.widget.ImageView ivStar1,
            android.widget.ImageView ivStar2,
            android.widget.ImageView ivStar3,
            android.widget.ImageView ivStar4,
            android.widget.ImageView ivStar5,
            android.widget.ImageView ivThumb,
            android.widget.TextView tvSubmit,
            android.widget.TextView tvTap,
            android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivHand = ivHand;
        this.ivStar1 = ivStar1;
        this.ivStar2 = ivStar2;
        this.ivStar3 = ivStar3;
        this.ivStar4 = ivStar4;
        this.ivStar5 = ivStar5;
        this.ivThumb = ivThumb;
        this.tvSubmit = tvSubmit;
        this.tvTap = tvTap;
        this.tvTitle = tvTitle;
    }
}
