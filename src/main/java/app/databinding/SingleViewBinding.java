/*
 * Abstract binding whose only member is a nested ToolbarTitleBinding, letting callers reach that
 * binding's views through content.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SingleViewBinding extends ViewDataBinding {

    @NonNull
    public final ToolbarTitleBinding content;

    public SingleViewBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount, final ToolbarTitleBinding content) {
        super(bindingComponent, root, localFieldCount);
        this.content = content;
    }

}
