/*
 * Abstract binding base for a list screen with an empty-state panel: the constructor gives the
 * root to ViewDataBinding and keeps the empty image, recycler view, no-message layout and two
 * texts as final public fields, so callers can reach those views directly.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyListBinding extends ViewDataBinding {

    public EmptyListBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView emptyImg, android.widget.ImageView extraImage, android.widget.LinearLayout linearLayout, androidx.recyclerview.widget.RecyclerView myRecycleView, android.widget.RelativeLayout rlNoMsg, android.widget.TextView firstText, android.widget.TextView secondText) {
        super(bindingComponent, root, localFieldCount
        );
        this.emptyImg = emptyImg;
        this.myRecycleView = myRecycleView;
        this.rlNoMsg = rlNoMsg;
        this.firstText = firstText;
        this.secondText = secondText;
    }
    public final android.widget.ImageView emptyImg;
    public final androidx.recyclerview.widget.RecyclerView myRecycleView;
    public final android.widget.RelativeLayout rlNoMsg;
    public final android.widget.TextView firstText;
    public final android.widget.TextView secondText;
}
