/*
 * Abstract binding giving access to a single action button inside its root ConstraintLayout, plus
 * a public nullable click listener slot.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ClickButtonBinding extends ViewDataBinding {

    @NonNull
    public final Button actionButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * The constructor leaves this null; because it is public and not final, code holding the
     * binding may assign it directly.
     */
    @Nullable
    public View.OnClickListener clickListener;

    public ClickButtonBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount, final Button actionButton, final ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
    }

}
