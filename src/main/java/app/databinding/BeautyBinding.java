/*
 * Holds typed references to a BeautyView, a LinearLayout, a RecyclerView and a divider View for a
 * data-binding layout; subclasses pass the views through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtavik.happy.ui.widgets.BeautyView;

public abstract class BeautyBinding extends ViewDataBinding {

    public final BeautyView beautyView;
    public final LinearLayout linearLayout;
    public final RecyclerView recyclerView;
    public final View divider;

    /**
     * fieldCount is the number of observable fields ViewDataBinding tracks for this binding;
     * component and root go to the base class unchanged.
     */
    public BeautyBinding(Object component, View root, int fieldCount, BeautyView beauty, ImageView image, ImageView image2, LinearLayout root2, LinearLayout extra,
                         RecyclerView recycler, View line) {
        super(component, root, fieldCount);
        this.beautyView = beauty;
        this.linearLayout = root2;
        this.recyclerView = recycler;
        this.divider = line;
    }
}
