/*
 * Binds one UpiAppItem into a grid cell. Data binding fills the cell first, then the icon and
 * label are applied when present. The selection flag drives the cell's selected state and its
 * check icon. Taps go through a PaymentItemClickListener built from this binder and the item.
 */
package app.payment.ui;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import app.databinding.AvatarCardBinding;
import app.dialog2.ItemClickListener;
import com.galtavik.happy.ui.widgets.adapter.BaseBindingAdapter;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;
import app.util2.AppUtils;

import com.live.veegopro.chat.R;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public class UpiItemBinder extends BaseBindingAdapter<UpiAppItem, AvatarCardBinding> {

    public ItemClickListener<UpiAppItem> clickListener;

    public UpiItemBinder(ItemClickListener<UpiAppItem> clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void onBindItem(BindingViewHolder<AvatarCardBinding> holder, UpiAppItem data) {
        // Uses the same variable id that getVariableId returns. executePendingBindings applies the
        // binding right away, so the icon and label set below override whatever the binding wrote.
        holder.binding.setVariable(0, data);
        holder.binding.executePendingBindings();
        if (data.icon != null) {
            RoundedImageView imageView = holder.binding.avatarImage;
            Drawable icon = data.icon;
            // The bounds are set on the item's own drawable, giving a 30 dp square.
            icon.setBounds(new Rect(0, 0,
                    AppUtils.dipToPx(30), AppUtils.dipToPx(30)));
            imageView.setImageDrawable(icon);
        }
        // An empty or null label leaves the text that the binding set.
        if (!TextUtils.isEmpty(data.label)) {
            holder.binding.nameText.setText(data.label);
        }
        holder.binding.getRoot().setSelected(data.selected);
        holder.binding.iconImage.setVisibility(data.selected ? View.VISIBLE : View.GONE);
        // A new listener on every bind ties the recycled cell to its current item.
        holder.binding.getRoot().setOnClickListener(new PaymentItemClickListener(this, data));
    }

    @Override
    public int getLayoutId() {
        return R.layout.upi_item_select_layout;
    }

    @Override
    public int getVariableId() {
        return 0;
    }
}
