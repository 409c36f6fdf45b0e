/*
 * Builds a daily work report from a serialized WorkReport passed in the "workReport" argument.
 * tryLazyInit clears the report container and walks the items in order. An item with neither name
 * nor value becomes an empty spacer, and a "progress" item fills the single progress bar and its
 * texts. Any other item inflates a row whose title is either text or, for an http name, a loaded
 * icon. The layout params fields are rebuilt on each build and shared by all rows, and the margin
 * a row gets depends on the previous child in the container.
 */
package app.anchor.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.main.core.module.util.ChatHelper;
import app.databinding.ImageTextBinding2;
import app.databinding.ProgressTextBinding;
import app.ui.visibility.BaseBindingFragment;

import co.weldania.core.types.WorkReport;

import com.live.veegopro.chat.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import androidx.databinding.DataBindingUtil;

public class DailyReportFragment extends BaseBindingFragment<ProgressTextBinding> {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Fixed 24dp square size for icons loaded from http names.
     */
    public LinearLayout.LayoutParams iconParams;
    public LinearLayout.LayoutParams imageParams;
    public LinearLayout.LayoutParams itemParams;
    public LinearLayout.LayoutParams spacerParams;
    public LinearLayout.LayoutParams wrapParams;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_daily_report;
    }

    @Override
    public void tryLazyInit() {
        // Without arguments, a report or its items, nothing is built and the container keeps its
        // current children.
        if (getArguments() != null) {
            WorkReport workReport =
                    (WorkReport) getArguments().getSerializable("workReport");
            if (workReport != null && workReport.items != null) {
                this.iconParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(24.0f), DensityUtil.dp2px(24.0f));
                wrapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                this.itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                this.spacerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                this.imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Plain rows sit 12dp below the row before them, spacers add 30dp, and rows with
                // an icon title only 6dp.
                this.itemParams.topMargin = DensityUtil.dp2px(12.0f);
                this.spacerParams.topMargin = DensityUtil.dp2px(30.0f);
                this.imageParams.topMargin = DensityUtil.dp2px(6.0f);
                ((ProgressTextBinding) this.binding).linearLayout.removeAllViews();
                for (WorkReport.reportItem reportitem2 : workReport.items) {
                    // Both fields empty marks a blank gap, added as a plain View with the 30dp top
                    // margin.
                    if (TextUtils.isEmpty(reportitem2.name) && TextUtils.isEmpty(reportitem2.value)) {
                        ((ProgressTextBinding) this.binding).linearLayout.addView(new View(getActivity()), this.spacerParams);
                    } else if (TextUtils.equals(reportitem2.type, "progress")) {
                        // workReport.maxMatch is the progress maximum.
                        int i = workReport.maxMatch;
                        ((ProgressTextBinding) this.binding).firstText.setText(reportitem2.name);
                        ((ProgressTextBinding) this.binding).thirdText.setText(reportitem2.value);
                        ((ProgressTextBinding) this.binding).secondText.setText(String.valueOf(i));
                        ((ProgressTextBinding) this.binding).progressBar.setMax(i);
                        // The layout has one progress area, so a later progress item overwrites an
                        // earlier one. The value must be an integer string; values outside 0..max
                        // are clamped to max, e.g. max 10 with value "15" or "-2" shows a full bar
                        // of 10.
                        int parseInt = Integer.parseInt(reportitem2.value);
                        if (parseInt < 0 || parseInt > i) {
                            parseInt = i;
                        }
                        ((ProgressTextBinding) this.binding).progressBar.setProgress(parseInt);
                    } else {
                        ImageTextBinding2 imageTextBinding2 = (ImageTextBinding2) DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_daily_report, null, false);
                        LinearLayout.LayoutParams layoutParams = this.itemParams;
                        if (!TextUtils.isEmpty(reportitem2.name)) {
                            // Names starting with "http" (which includes "https") are treated as
                            // image URLs: the icon is inserted before the other children of the
                            // row's container and the title text is left unset.
                            if (!reportitem2.name.startsWith("http")) {
                                imageTextBinding2.titleText.setText(reportitem2.name);
                            } else {
                                LinearLayout linearLayout = imageTextBinding2.container;
                                String str = reportitem2.name;
                                ImageView imageView = new ImageView(getActivity());
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                imageView.setLayoutParams(this.iconParams);
                                ChatHelper.loadImage(imageView, str);
                                linearLayout.addView(imageView, 0);
                                // Icon rows use the smaller 6dp margin.
                                layoutParams = this.imageParams;
                            }
                        }
                        if (!TextUtils.isEmpty(reportitem2.value)) {
                            imageTextBinding2.subtitleText.setText(reportitem2.value);
                        }
                        // Only "income" rows show the extra icon.
                        if (TextUtils.equals(reportitem2.type, "income")) {
                            imageTextBinding2.iconView.setVisibility(View.VISIBLE);
                        } else {
                            imageTextBinding2.iconView.setVisibility(View.GONE);
                        }
                        // The chosen margin applies only when the previous child is a
                        // LinearLayout. The first row, or one right after a spacer View, gets
                        // wrapParams with no margin.
                        int childCount =
                                ((ProgressTextBinding) this.binding).linearLayout.getChildCount();
                        if (childCount != 0) {
                            View childAt = ((ProgressTextBinding) this.binding).linearLayout.getChildAt(childCount - 1);
                            LinearLayout.LayoutParams layoutParams2 = layoutParams;
                            if (!(childAt instanceof LinearLayout)) {
                                layoutParams2 = this.wrapParams;
                            }
                            layoutParams = layoutParams2;
                        } else {
                            layoutParams = this.wrapParams;
                        }
                        ((ProgressTextBinding) this.binding).linearLayout.addView(imageTextBinding2.getRoot(), layoutParams);
                    }
                }
            }
        }
    }
}
