/*
 * Gives a data-binding layout typed references to an action Button and a RecyclerView, which a
 * subclass passes into the constructor along with the component, root and field count.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerButtonBinding extends ViewDataBinding {

    public final Button actionButton;
    public final RecyclerView recyclerView;

    public RecyclerButtonBinding(Object component, View root, int fieldCount, Button button,
            RecyclerView list) {
        super(component, root, fieldCount);
        this.actionButton = button;
        this.recyclerView = list;
    }
}
