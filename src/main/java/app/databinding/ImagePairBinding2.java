/*
 * Abstract binding base for two images inside a constraint layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ImagePairBinding2 extends ViewDataBinding {

    /**
     * Two roots arrive here: root is the binding root handed to super, while root1 is the layout
     * stored in the public root field. The parameter shadows that field, which is why the
     * assignment needs this.
     */
    public ImagePairBinding2(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView left, android.widget.ImageView right, androidx.constraintlayout.widget.ConstraintLayout root1) {
        super(bindingComponent, root, localFieldCount
        );
        this.left = left;
        this.right = right;
        this.root = root1;
    }
    public final android.widget.ImageView left;
    public final android.widget.ImageView right;
    public final androidx.constraintlayout.widget.ConstraintLayout root;
}
