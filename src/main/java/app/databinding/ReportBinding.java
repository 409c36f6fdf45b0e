/*
 * Holds a left and a right text view for a WorkReport row, along with a boolean flag and a report
 * variable.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import co.weldania.core.types.WorkReport;

public abstract class ReportBinding extends ViewDataBinding {
    public final android.widget.TextView leftText;
    public final android.widget.TextView rightText;
    /**
     * Only flag has a declared setter; report is a plain field that the constructor leaves null.
     */
    public boolean flag;
    public WorkReport report;

    public ReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView leftText, android.widget.TextView rightText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftText = leftText;
        this.rightText = rightText;
    }
    public abstract void setFlag(boolean flag);

}
