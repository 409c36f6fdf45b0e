/*
 * Shows a dialog with one clickable row per string, with dividers between the rows. The tapped
 * row's index goes to an OnItemSelectedListener through BottomItemClickListener. A row whose text
 * starts with "Lica" gets the recommend string appended in the accent color. show() makes the
 * window full screen and applies the bottom dialog animation.
 */
package app.dialog2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.databinding.ItemBaseBinding;
import app.ui.profile.listener.ViewClickCallback;

import com.live.veegopro.chat.R;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import java.util.List;

/**
 * 底部弹窗
 */
public class BottomDialog implements ViewClickCallback {

    public Context context;
    public AlertDialog dialog;
    public ItemBaseBinding binding;

    public BottomDialog.OnItemSelectedListener listener;

    public BottomDialog(Context context, List<String> itemList, BottomDialog.OnItemSelectedListener listener) {
        this.context = context;
        this.listener = listener;
        this.dialog = new AlertDialog.Builder(context).create();
        this.dialog.setCanceledOnTouchOutside(true);

        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_bottom, null, false);
        // Passes this object to the layout as its item variable; its onViewClick only dismisses
        // and never calls the listener.
        binding.setItem(this);
        dialog.setView(binding.getRoot());

        // Clears any children the layout declares, so the root holds only the generated rows and
        // dividers; an empty list leaves it empty.
        binding.root.removeAllViews();
        for (int i = 0; i < itemList.size(); i++) {
            String text = itemList.get(i);
            TextView tvItem = (TextView) LayoutInflater.from(this.context)
                    .inflate(R.layout.dialog_bottom_text, binding.root, false);
            // Each row gets its own listener holding its index i, which is the value
            // onItemSelected receives.
            tvItem.setOnClickListener(new BottomItemClickListener(this, i));
            // 推荐项：追加强调色的推荐文字
            if (text.startsWith("Lica")) {
                String recommendString = context.getString(R.string.recommend);
                SpannableString spannableString = new SpannableString(text + recommendString);
                // The span covers only the appended part. For text "Lica" (length 4) and a
                // recommend string of length 3, characters 4 to 7 are colored and "Lica" keeps the
                // default color.
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorAccent)),
                        text.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvItem.setText(spannableString);
            } else {
                tvItem.setText(text);
            }
            // 数据Item添加
            binding.root.addView(tvItem);
            // 最后一项不单独添加分割线
            if (i != itemList.size() - 1) {
                View divider = LayoutInflater.from(this.context)
                        .inflate(R.layout.dialog_bottom_divider, binding.root, false);
                binding.root.addView(divider);
            }
        }
    }

    @Override
    public void onViewClick(View v) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
            // The window changes come after show(), and the bottomDialogAnim style sets the enter
            // and exit animations.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
            dialog.getWindow().setWindowAnimations(R.style.bottomDialogAnim);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

}
