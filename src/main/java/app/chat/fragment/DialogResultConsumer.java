/*
 * Receives a string result from the media pick dialog and passes it as a notice to the fragment
 * held by the dialog's listener. It then dismisses the dialog.
 */
package app.chat.fragment;

import app.rx.functions.EmptyConsumer;

import com.galtavik.happy.module.chat.content.MiAbsMessageFragment;

public class DialogResultConsumer extends EmptyConsumer {
    public final MediaPickDialog dialog;

    public DialogResultConsumer(MediaPickDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void accept(Object o) throws Exception {
        final String result = (String) o;
        // The listener is cast to ReportListener, so a listener of any other type throws
        // ClassCastException.
        if (this.dialog.listener != null) {
            ((MiAbsMessageFragment.ReportListener) this.dialog.listener).fragment.onNotice(result);
        }
        // Dismissal happens whether or not a listener is set, and it is allowed even after the
        // host saved its state.
        this.dialog.dismissAllowingStateLoss();
    }
}
