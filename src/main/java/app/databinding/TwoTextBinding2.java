/*
 * Abstract binding exposing two TextViews, text1 and text2, as non-null final fields with no bound
 * variables.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding2 extends ViewDataBinding {

    @NonNull
    public final TextView text1;
    @NonNull
    public final TextView text2;

    /**
     * Keeps the views in argument order: the first becomes text1 and the second text2.
     */
    public TwoTextBinding2(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount, final TextView text1, final TextView text2) {
        super(bindingComponent, root, localFieldCount);
        this.text1 = text1;
        this.text2 = text2;
    }

}
