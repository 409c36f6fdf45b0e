/*
 * Abstract binding base for a layout with a button, one image and four text views, which it keeps
 * as final fields taken from the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardBaseBinding extends ViewDataBinding {
    @NonNull
    public final Button button;
    @NonNull
    public final ImageView imageA;
    @NonNull
    public final TextView textA;
    @NonNull
    public final TextView textB;
    @NonNull
    public final TextView textC;
    @NonNull
    public final TextView textD;

    public CardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button button, ConstraintLayout constraintLayout, ImageView cover, ImageView image_cover
        , ImageView imageA, ImageView vip, TextView textA, TextView textB, TextView textC
        , TextView textD) {
        // Of the ten views passed in, constraintLayout, cover, image_cover and vip are accepted
        // but not stored, so no field of this class reaches them.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.imageA = imageA;
        this.textA = textA;
        this.textB = textB;
        this.textC = textC;
        this.textD = textD;
    }
}
