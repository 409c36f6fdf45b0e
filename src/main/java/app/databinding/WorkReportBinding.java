/*
 * Binds a work report row. The report variable fills the left and right texts through TextHelper,
 * and flag switches the row between a filled white-text style and a bordered purple-text style.
 * setVariable and setFlag set dirty bits and request a rebind. executeBindings copies and clears
 * the bits, then restyles when flag changed and sets the texts when report changed.
 * invalidateAll's bit 8 triggers both.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import co.weldania.core.types.WorkReport;

import com.live.veegopro.chat.R;
import com.galtavik.happy.support.mvvm.utility.TextHelper;

public class WorkReportBinding extends ReportBinding {
    /**
     * Bit 1 means report changed, bit 4 flag changed and bit 8 everything; bits 0x10 to 0x200
     * touch only the local copy in executeBindings.
     */
    public long mDirtyFlags;
    public final LinearLayout mboundView0;

    public WorkReportBinding(DataBindingComponent dataBindingComponent, View view) {
        // Passes a null id map, so no view is looked up by id.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, null));
    }

    private WorkReportBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (TextView) bindings[2], (TextView) bindings[1]);
        // All bits start set until invalidateAll below narrows them to 8.
        this.mDirtyFlags = -1;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag((Object) null);
        this.leftText.setTag((Object) null);
        this.rightText.setTag((Object) null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        boolean z = true;
        // Id 43 sets report inline, 66 goes through setFlag, and 61 is accepted but not stored. A
        // null value for 61 or 66 throws NullPointerException when it is unboxed.
        if (43 == i) {
            this.report = (WorkReport) obj;
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            notifyPropertyChanged(43);
            super.requestRebind();
        } else if (61 == i) {
            int unused = ((Integer) obj).intValue();
        } else if (66 == i) {
            setFlag((Boolean) obj);
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public void setFlag(boolean z) {
        // The field is written before the bit is set, so the scheduled pass reads the new flag.
        this.flag = z;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so changes made during binding set
            // new bits and cause another pass.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        WorkReport workReport = this.report;
        boolean z = this.flag;
        Drawable drawable = null;
        String str;
        String str2;
        // bit 1: report changed
        if ((j & 9L) != 0L) {
            // Mask 9 covers the report bit and the full bit; when neither is set, both strings
            // stay null and are never applied.
            str = TextHelper.formatWorkReportIndexTime(workReport);
            str2 = TextHelper.formatWorkReportIndexWeek(workReport);
        } else {
            str2 = null;
            str = null;
        }
        int i = 0;
        // bit 4: flag changed
        long j2 = j & 0xcL;
        int i2;
        if (j2 != 0L) {
            if (j2 != 0L) {
                long j3;
                long j4;
                if (z) {
                    j3 = j | 0x20L | 0x80L;
                    j4 = 512L;
                } else {
                    j3 = j | 0x10L | 0x40L;
                    j4 = 256L;
                }
                j = j3 | j4;
            }
            // The background comes from the root view's context, and the text colours come from
            // each text view's own resources.
            drawable = AppCompatResources.getDrawable(this.mboundView0.getContext(), z ? R.drawable.branding_circle_bg : R.drawable.border_purple_9c57fa);
            TextView textView = this.rightText;
            i2 = z ? ViewDataBinding.getColorFromResource(textView, R.color.white) : ViewDataBinding.getColorFromResource(textView, R.color.purple_ab31ff);
            i = z ? ViewDataBinding.getColorFromResource(this.leftText, R.color.white) : ViewDataBinding.getColorFromResource(this.leftText, R.color.purple_ab31ff);
        } else {
            i2 = 0;
        }
        // Style and text are applied only under the same masks that computed them, so the default
        // values 0 and null are never written to the views.
        if ((0xcL & j) != 0L) {
            ViewBindingAdapter.setBackground(this.mboundView0, drawable);
            this.leftText.setTextColor(i);
            this.rightText.setTextColor(i2);
        }
        if ((j & 9L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftText, str);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightText, str2);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits with 8, which both masks include, so style and text are
            // both applied.
            this.mDirtyFlags = 8;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Nothing observable is bound, so field changes never cause a rebind.
        return false;
    }
}
