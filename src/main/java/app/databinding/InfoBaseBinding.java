/*
 * Abstract binding base that keeps a root LinearLayout and two text views as final fields from its
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class InfoBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView textA;
    @NonNull
    public final TextView textB;

    public InfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageA, LinearLayout layoutRoot, TextView textA, TextView textB) {
        // The imageA argument is accepted but not stored, and layoutRoot is kept under the field
        // name root.
        super(_bindingComponent, _root, _localFieldCount);
        this.root = layoutRoot;
        this.textA = textA;
        this.textB = textB;
    }
}
