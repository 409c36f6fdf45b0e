/*
 * Binding base for a list screen holding a RecyclerView, a ViewSwitcher, an empty-state image, a
 * status text and a nested ButtonBinding for an included panel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractRecyclerSwitcherBinding extends ViewDataBinding{


    /**
     * This is the nested binding of an included layout, and its views are reached through its own
     * fields.
     */
    @NonNull
    public final ButtonBinding listPanel;

    @NonNull
    public final android.widget.ImageView emptyImage;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.TextView statusText;

    @NonNull
    public final android.widget.ViewSwitcher viewSwitcher;

    /**
     * The status layout and the progress bar passed here are reachable only through the view tree.
     */
    public AbstractRecyclerSwitcherBinding(Object bindingComponent, View root_, int localFieldCount
        ,ButtonBinding listPanel
        ,android.widget.ImageView emptyImage
        ,android.widget.RelativeLayout statusLayout
        ,android.widget.ProgressBar progressBar
        ,androidx.recyclerview.widget.RecyclerView recyclerView
        ,android.widget.TextView statusText
        ,android.widget.ViewSwitcher viewSwitcher
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.listPanel = listPanel;
        this.emptyImage = emptyImage;
        this.recyclerView = recyclerView;
        this.statusText = statusText;
        this.viewSwitcher = viewSwitcher;
    }

}
