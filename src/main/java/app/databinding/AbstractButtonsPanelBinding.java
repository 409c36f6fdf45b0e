/*
 * Binding base for a panel of two buttons, an icon, three card layouts and four text views.
 * Subclasses pass every view they found in layout order, the super call registers the root and the
 * observed field count with ViewDataBinding, and the constructor then stores the views callers
 * work with as final fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractButtonsPanelBinding extends ViewDataBinding{


    @NonNull
    public final android.widget.Button primaryButton;

    @NonNull
    public final android.widget.Button secondaryButton;

    @NonNull
    public final android.widget.ImageView iconImage;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout firstCard;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout secondCard;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout thirdCard;

    @NonNull
    public final android.widget.TextView firstText;

    @NonNull
    public final android.widget.TextView secondText;

    @NonNull
    public final android.widget.TextView thirdText;

    @NonNull
    public final android.widget.TextView fourthText;

    /**
     * The argument order must match the subclass call exactly, because many neighbouring
     * parameters share a type and a swap would compile yet wire the wrong view. The empty image
     * and both progress bars are not exposed as fields.
     */
    public AbstractButtonsPanelBinding(Object bindingComponent, View root_, int localFieldCount
        ,android.widget.Button primaryButton
        ,android.widget.Button secondaryButton
        ,android.widget.ImageView emptyImage
        ,android.widget.ImageView iconImage
        ,android.widget.ProgressBar progressBar
        ,android.widget.ProgressBar progress
        ,androidx.constraintlayout.widget.ConstraintLayout firstCard
        ,androidx.constraintlayout.widget.ConstraintLayout secondCard
        ,androidx.constraintlayout.widget.ConstraintLayout thirdCard
        ,android.widget.TextView firstText
        ,android.widget.TextView secondText
        ,android.widget.TextView thirdText
        ,android.widget.TextView fourthText
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.iconImage = iconImage;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

}
