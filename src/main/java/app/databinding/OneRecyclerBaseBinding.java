/*
 * Abstract binding base that keeps a rounded avatar, a OneRecyclerView and three text views as
 * final fields. FriendsBaseBinding holds an instance of this type as its headerBinding, so these
 * views are also reached from there.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.galtavik.happy.ui.widgets.onerecycler.OneRecyclerView;

public abstract class OneRecyclerBaseBinding extends ViewDataBinding {
    @NonNull
    public final RoundedImageView avatar;
    @NonNull
    public final OneRecyclerView recycler;
    @NonNull
    public final TextView textA;
    @NonNull
    public final TextView textB;
    @NonNull
    public final TextView textC;

    public OneRecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RoundedImageView avatar, OneRecyclerView recycler, TextView textA, TextView textB
        , TextView textC) {
        // Every argument is stored as given. The three TextView parameters are positional, so
        // their order alone decides which field gets which view.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.recycler = recycler;
        this.textA = textA;
        this.textB = textB;
        this.textC = textC;
    }
}
