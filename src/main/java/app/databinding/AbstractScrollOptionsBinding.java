/*
 * Binding base for a HorizontalScrollView strip with an icon, left and right linear layouts, and
 * title and subtitle text views. The constructor forwards the root and the observed field count to
 * ViewDataBinding and stores every view it receives as a final field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractScrollOptionsBinding extends ViewDataBinding{


    @NonNull
    public final android.widget.HorizontalScrollView scrollView;

    @NonNull
    public final android.widget.ImageView iconImage;

    @NonNull
    public final android.widget.LinearLayout leftLayout;

    @NonNull
    public final android.widget.LinearLayout rightLayout;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.TextView subtitleText;

    /**
     * The left and right layouts, and the title and subtitle, are adjacent parameters of the same
     * type. Swapping either pair compiles but binds the wrong view.
     */
    public AbstractScrollOptionsBinding(Object bindingComponent, View root_, int localFieldCount
        ,android.widget.HorizontalScrollView scrollView
        ,android.widget.ImageView iconImage
        ,android.widget.LinearLayout leftLayout
        ,android.widget.LinearLayout rightLayout
        ,android.widget.TextView titleText
        ,android.widget.TextView subtitleText
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.scrollView = scrollView;
        this.iconImage = iconImage;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
