/*
 * Abstract binding base that keeps one RecyclerView as a final field, taken from the constructor
 * argument after the local field count.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recycler;

    public RecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycler = recycler;
    }
}
