/*
 * When the user cancels the loading dialog, every pending state subscription is disposed, so no
 * waiting retry will run.
 */
package app.payment;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final PaymentManager owner;

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.owner.disposeAll();
    }

    public DialogCancelListener(PaymentManager manager) {
        this.owner = manager;
    }
}
