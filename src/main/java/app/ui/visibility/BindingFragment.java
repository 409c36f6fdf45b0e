/*
 * Binding fragment base that also makes subclasses implement refresh.
 */
package app.ui.visibility;

import androidx.databinding.ViewDataBinding;

public abstract class BindingFragment<T extends ViewDataBinding> extends BaseBindingFragment<T> implements Refreshable {
}
