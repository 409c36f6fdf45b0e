/*
 * Abstract data-binding base that keeps a button and a recycler view as final fields and passes
 * the other constructor arguments straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ButtonListBinding2 extends ViewDataBinding {
    public final Button button;
    public final RecyclerView recyclerView;

    public ButtonListBinding2(Object obj, View view, int i, Button button, RecyclerView recyclerView) {
        super(obj, view, i);
        this.button = button;
        this.recyclerView = recyclerView;
    }
}
