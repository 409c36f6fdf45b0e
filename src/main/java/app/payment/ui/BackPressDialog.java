/*
 * A dialog whose back press, once a listener is set, dismisses that listener, allowing state loss,
 * instead of running the default back handling. The listener is cast to BaseInvokeFragment, so it
 * must be one.
 */
package app.payment.ui;

import android.app.Dialog;
import android.content.Context;

import com.galtavik.happy.module.billing.ui.intent.BaseInvokeFragment;

public class BackPressDialog extends Dialog {

    public interface BackPressListener {
    }

    public BackPressListener listener;

    public BackPressDialog(Context context, int themeId) {
        super(context, themeId);
    }

    @Override
    public void onBackPressed() {
        if (listener != null) {
            ((BaseInvokeFragment) listener).dismissAllowingStateLoss();
        } else {
            super.onBackPressed();
        }
    }
}
