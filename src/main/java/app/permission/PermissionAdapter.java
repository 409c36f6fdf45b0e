/*
 * Binding adapter that shows Range items as rows of the item_permission layout. Each row receives
 * its Range through data-binding variable 59 and gets a click handler on its icon view.
 */
package app.permission;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding.IconRowBinding2;
import app.dialog2.ItemClickListener;

import com.galtavik.happy.ui.widgets.adapter.BaseBindingAdapter;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;
import com.live.veegopro.chat.R;

public class PermissionAdapter extends BaseBindingAdapter<Range, IconRowBinding2> {

    public PermissionAdapter(ItemClickListener<Range> listener) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_permission;
    }

    /**
     * This must match the variable id that bindData sets, or the layout receives no item.
     */
    @Override
    public int getVariableId() {
        return 59;
    }

    @Override
    public void bindData(BindingViewHolder<IconRowBinding2> holder, Range item) {
        ViewDataBinding binding = holder.binding;
        binding.setVariable(59, item);
        // Applies the binding immediately instead of on the next frame, so a recycled row shows
        // its new item at once.
        binding.executePendingBindings();
        holder.binding.setVariable(59, item);
        holder.binding.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Icon clicks are consumed without any action.
            }
        });
    }
}
