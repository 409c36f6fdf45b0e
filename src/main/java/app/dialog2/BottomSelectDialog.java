/*
 * Bottom sheet fragment whose content is built in code. addLineDivider, addSpacer, createItemView
 * and addBoldItem append views to binding.rootLayout, and the add methods return the dialog for
 * chaining. The binding exists only after onCreateView, so these calls belong in the
 * OnViewCreatedListener, which onViewCreated calls with this dialog. Tapping an item runs its
 * listener and then dismisses the sheet. show and dismissAllowingStateLoss swallow
 * IllegalStateException from the fragment manager.
 */
package app.dialog2;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.databinding.RootLinearBinding;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.live.veegopro.chat.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class BottomSelectDialog extends BottomSheetDialogFragment {

    public RootLinearBinding binding;

    public OnViewCreatedListener listener;

    public LinearLayout.LayoutParams itemParams, lineParams, spacerParams;

    public BottomSelectDialog() {
        this.itemParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(56));
        this.lineParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                1);
        this.spacerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(8));
    }

    public BottomSelectDialog addLineDivider() {
        View line = new View(getActivity());
        line.setBackgroundColor(Color.parseColor("#1A000000"));
        binding.rootLayout.addView(line, lineParams);
        return this;
    }

    public BottomSelectDialog addSpacer() {
        View spacer = new View(getActivity());
        spacer.setBackgroundColor(Color.parseColor("#FFFAFAFA"));
        binding.rootLayout.addView(spacer, spacerParams);
        return this;
    }

    /**
     * Styles the item after createItemView has already added it to the layout, and returns the
     * dialog rather than the view.
     */
    public BottomSelectDialog addBoldItem(String displayText, View.OnClickListener listener) {
        TextView itemView = createItemView(displayText, listener);
        itemView.getPaint().setFakeBoldText(true);
        itemView.setTextColor(Color.parseColor("#FFA642FE"));
        return this;
    }

    public final TextView createItemView(String displayText, View.OnClickListener listener) {
        TextView itemView = new TextView(getActivity());
        itemView.setText(displayText);
        itemView.setGravity(Gravity.CENTER);

        // Clicks go through onItemClicked, so every item closes the sheet after its listener runs,
        // even when that listener is null.
        itemView.setOnClickListener(v -> {
            onItemClicked(listener, v);
        });

        // android:background="?android:attr/selectableItemBackground"
        final TypedValue typedValue = new TypedValue();
        if (getActivity() != null) {
            Resources.Theme theme = getActivity().getTheme();
            getActivity().getTheme().resolveAttribute(
                    android.R.attr.selectableItemBackground, typedValue, true);
            final int[] attribute = new int[] { android.R.attr.selectableItemBackground };
            TypedArray arr = theme.obtainStyledAttributes(typedValue.resourceId, attribute);
            final Drawable drawable = arr.getDrawable(0);
            itemView.setBackground(drawable);
        }

        binding.rootLayout.addView(itemView, itemParams);
        return itemView;
    }

    public void onItemClicked(View.OnClickListener listener, View v) {
        if (listener != null) {
            listener.onClick(v);
        }
        // Calls the superclass method directly, so the try/catch here repeats the override's
        // handling.
        try {
            super.dismissAllowingStateLoss();
        } catch (IllegalStateException e) {
            // ignore
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss();
        } catch (IllegalStateException e) {
            // ignore
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.bottom_select_dialog, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is where callers fill the sheet, since the binding has been set by now.
        if (listener != null) listener.onViewCreated(this);
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // If show throws IllegalStateException, for example after the host's state is saved, and
        // the fragment is not yet added, it is added with commitAllowingStateLoss instead, so the
        // sheet can still appear.
        try {
            super.show(fragmentManager, tag);
        } catch (IllegalStateException e) {
            // ignore exception, add through a transaction if not yet added
            if (!isAdded()) {
                fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss();
            }
        }
    }

    public interface OnViewCreatedListener {
        void onViewCreated(BottomSelectDialog dialog);
    }
}
