/*
 * Binds a report dialog layout to its binding object. The layout has a title, the reported message
 * text and picture, seven rows that each pair a LinearLayout with a RadioButton, a text input and
 * an extra text view, and cancel, report and close controls. The constructor asks mapBindings for
 * 23 slots, hands 22 to the superclass and keeps slot 0 as the root FrameLayout. There are no
 * variables or bound values, so bit 0x1 from invalidateAll is the only dirty state and
 * executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public class ReportDialogBinding extends ProfileEditBinding3  {

    /**
     * Rows use paired slots: ll_1 to ll_7 take the even slots 4 to 16 and rb_1 to rb_7 the odd
     * slots 5 to 17, so row n sits at slots 2n+2 and 2n+3; for row 3 that is slots 8 and 9.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.reportMsgTitle, 1);
        sViewsWithIds.put(R.id.msgText, 2);
        sViewsWithIds.put(R.id.msgPic, 3);
        sViewsWithIds.put(R.id.ll_1, 4);
        sViewsWithIds.put(R.id.rb_1, 5);
        sViewsWithIds.put(R.id.ll_2, 6);
        sViewsWithIds.put(R.id.rb_2, 7);
        sViewsWithIds.put(R.id.ll_3, 8);
        sViewsWithIds.put(R.id.rb_3, 9);
        sViewsWithIds.put(R.id.ll_4, 10);
        sViewsWithIds.put(R.id.rb_4, 11);
        sViewsWithIds.put(R.id.ll_5, 12);
        sViewsWithIds.put(R.id.rb_5, 13);
        sViewsWithIds.put(R.id.ll_6, 14);
        sViewsWithIds.put(R.id.rb_6, 15);
        sViewsWithIds.put(R.id.ll_7, 16);
        sViewsWithIds.put(R.id.rb_7, 17);
        sViewsWithIds.put(R.id.et, 18);
        sViewsWithIds.put(R.id.text_size, 19);
        sViewsWithIds.put(R.id.cancel, 20);
        sViewsWithIds.put(R.id.view_report, 21);
        sViewsWithIds.put(R.id.iv_close, 22);
    }
    // views
    public final FrameLayout rootLayout;
    public long mDirtyFlags = -1L;

    public ReportDialogBinding(DataBindingComponent db, View root) {
        this(db, root, ViewDataBinding.mapBindings(db, root, 23, null, sViewsWithIds));
    }

    private ReportDialogBinding(DataBindingComponent db, View root, Object[] bindings) {
        // Arguments follow the superclass constructor, not slot order: cancel (20), input (18),
        // close (22), the seven rows, picture (3), message (2), the seven radio buttons, title
        // (1), slot 19, then the report view (21). Several of these are TextViews or RadioButtons,
        // so an index swap among views of one type would not fail at runtime.
        super(db, root, 0, (TextView) bindings[20], (EditText) bindings[18], (ImageView) bindings[22],
                (LinearLayout) bindings[4], (LinearLayout) bindings[6], (LinearLayout) bindings[8],
                (LinearLayout) bindings[10], (LinearLayout) bindings[12], (LinearLayout) bindings[14],
                (LinearLayout) bindings[16], (RoundedImageView) bindings[3], (TextView) bindings[2],
                (RadioButton) bindings[5], (RadioButton) bindings[7], (RadioButton) bindings[9],
                (RadioButton) bindings[11], (RadioButton) bindings[13], (RadioButton) bindings[15],
                (RadioButton) bindings[17], (TextView) bindings[1], (TextView) bindings[19],
                (TextView) bindings[21]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts every variable id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work from construction until the first executeBindings clears bit
            // 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets rather than ORs, since 0x1 is the only bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
