package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

// BaseLayout: Base template for wrapper views with an included content layout
public abstract class BaseWrapperBinding extends ViewDataBinding {
    public final ButtonBinding content;

    public BaseWrapperBinding(Object dataBindingComponent, View root, int localFieldCount, ButtonBinding container) {
        super(dataBindingComponent, root, localFieldCount);
        // The included layout's binding is kept as content, so callers can reach its views through
        // this binding.
        this.content = container;
    }
}
