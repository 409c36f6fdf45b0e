/*
 * A dialog that lets the user pick a price from a list passed in its arguments. onCreateDialog
 * turns the "extra_prices" int array into a single-choice list with the first entry checked.
 * PriceAdapter draws each price with a coin icon or the free label. The button click reports the
 * checked price to the listener and closes the dialog; the view comes only from onCreateDialog.
 */
package app.chat.conversation.list;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import androidx.fragment.app.Fragment;

import app.databinding.ListViewBinding;
import app.dialog2.drawable.DrawableSizeChanged;
import app.util2.AppUtils;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import com.live.veegopro.chat.R;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

public class PricingDialogFragment extends RxDialogFragment implements View.OnClickListener {
    public ListViewBinding binding;
    public PriceAdapter adapter;
    /**
     * Set by the caller; when it is null, a selection still dismisses the dialog.
     */
    public OnPriceSelectedListener listener;
    /**
     * Holds the chosen price value, not its list position, and stays -1 until a choice is made.
     */
    public int selectedIndex = -1;

    public interface OnPriceSelectedListener {
        void onPriceSelected(int i);
    }

    public static class PriceViewHolder {
        public CheckedTextView label;
    }

    public class PriceAdapter extends BaseAdapter {
        /**
         * A single icon instance, 16dp square, shared by every row that shows a price.
         */
        public Drawable coinDrawable;
        public List<Integer> prices = null;

        public PriceAdapter(List<Integer> list) {
            this.prices = list;
            int dipToPx = AppUtils.dipToPx(PricingDialogFragment.this.getContext(), 16);
            this.coinDrawable = new DrawableSizeChanged(PricingDialogFragment.this.getResources().getDrawable(R.drawable.ic_video_coins), dipToPx, dipToPx);
        }

        public Integer getPrice(int i) {
            return this.prices.get(i);
        }

        @Override
        public int getCount() {
            return this.prices != null ? this.prices.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return (Integer) this.prices.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row id is the position, which is the mapping hasStableIds relies on.
            return (long) i;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        // Positive prices show the coin icon, zero is shown as free.
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            PriceViewHolder priceViewHolder;
            // Rows are reused: a new row inflates the layout and stores its holder as the tag,
            // while a recycled row reads the holder back.
            if (view == null) {
                priceViewHolder = new PriceViewHolder();
                view = LayoutInflater.from(PricingDialogFragment.this.getContext()).inflate(R.layout.message_pricing_item, null);
                priceViewHolder.label = (CheckedTextView) view.findViewById(R.id.text1);
                view.setTag(priceViewHolder);
            } else {
                priceViewHolder = (PriceViewHolder) view.getTag();
            }
            int intValue = ((Integer) this.prices.get(i)).intValue();
            // Example: 30 shows "30" with the coin; 0 and any negative value show the free label
            // with no icon.
            boolean z = intValue > 0;
            String valueOf = z ? String.valueOf(intValue) : PricingDialogFragment.this.getResources().getString(R.string.free);
            Drawable[] compoundDrawables = priceViewHolder.label.getCompoundDrawables();
            // Only the left drawable changes; the top, right and bottom drawables are copied from
            // the label, so icons set in the layout survive.
            Drawable[] drawableArr = new Drawable[4];
            drawableArr[0] = z ? this.coinDrawable : null;
            drawableArr[1] = compoundDrawables[1];
            drawableArr[2] = compoundDrawables[2];
            drawableArr[3] = compoundDrawables[3];
            priceViewHolder.label.setCompoundDrawablesWithIntrinsicBounds(drawableArr[0], drawableArr[1], drawableArr[2], drawableArr[3]);
            priceViewHolder.label.setText(valueOf);
            return view;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return null;
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        this.binding = (ListViewBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.message_pricing_layout, null, false);
        this.binding.cancelButton.setOnClickListener(this);
        // Requires arguments that hold an int array under "extra_prices"; each value is boxed into
        // the adapter's list.
        int[] intArray = getArguments().getIntArray("extra_prices");
        ArrayList arrayList = new ArrayList(intArray.length);
        for (int valueOf : intArray) {
            arrayList.add(Integer.valueOf(valueOf));
        }
        // Choice mode 1 is ListView.CHOICE_MODE_SINGLE, so getCheckedItemPosition reports a single
        // row.
        this.binding.itemList.setChoiceMode(1);
        this.adapter = new PriceAdapter(arrayList);
        this.binding.itemList.setAdapter(this.adapter);
        // The first price starts checked, so a click without touching the list picks it.
        this.binding.itemList.setItemChecked(0, true);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setView(this.binding.getRoot());
        return alertDialogBuilder.create();
    }

    @Override
    public void onClick(View view) {
        // Only the cancelButton click is handled, and it confirms the checked price.
        if (view == this.binding.cancelButton) {
            int checkedItemPosition = this.binding.itemList.getCheckedItemPosition();
            // With no checked row the dialog stays open. Example: prices 0, 10 and 20 with row 2
            // checked store 20 and pass 20 to the listener.
            if (checkedItemPosition >= 0) {
                this.selectedIndex = this.adapter.getPrice(checkedItemPosition).intValue();
                if (this.listener != null) {
                    this.listener.onPriceSelected(this.selectedIndex);
                }
                // dismissAllowingStateLoss lets the dialog close even after the host has saved its
                // state.
                dismissAllowingStateLoss();
            }
        }
    }
}
