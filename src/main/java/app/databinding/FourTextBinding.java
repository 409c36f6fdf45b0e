/*
 * Abstract binding base holding four text views: the constructor hands the root to ViewDataBinding
 * and stores the texts as final public fields in first-to-fourth order, which a subclass must
 * match when it calls this constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FourTextBinding extends ViewDataBinding {

    public FourTextBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.TextView first, android.widget.TextView second, android.widget.TextView third, android.widget.TextView fourth) {
        super(bindingComponent, root, localFieldCount
        );
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
    public final android.widget.TextView first;
    public final android.widget.TextView second;
    public final android.widget.TextView third;
    public final android.widget.TextView fourth;
}
