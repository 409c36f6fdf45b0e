/*
 * Abstract binding that exposes an image, a RecyclerView and a title text, and holds a nullable
 * HeadPortraitPicker item that subclasses receive through setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.register.HeadPortraitPicker;

public abstract class RecyclerBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;
    /**
     * The constructor leaves this null; setItem is the declared way to supply it.
     */
    @Nullable
    public HeadPortraitPicker item;

    /**
     * Only views go through the constructor; data arrives later through setItem.
     */
    public RecyclerBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount, final ImageView imageView, final RecyclerView recyclerView, final TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    public abstract void setItem(@Nullable final HeadPortraitPicker Item);

}
