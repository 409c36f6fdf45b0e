/*
 * Error consumer for UserDetailFragment: any throwable hides the status row (layoutA), the same
 * state OnlineStatusConsumer sets when the user is not reported online.
 */
package app.anchor.mine;

import android.view.View;

import app.databinding.DetailBaseBinding;
import app.ui.visibility.BaseBindingFragment;

import io.reactivex.functions.Consumer;

public final class StatusErrorConsumer implements Consumer {
    public final UserDetailFragment presenter;

    @Override
    public final void accept(Object obj) {
        BaseBindingFragment fragment = this.presenter;
        Throwable e = (Throwable) obj;
        ((DetailBaseBinding) fragment.binding).layoutA.setVisibility(View.GONE);
    }

    public StatusErrorConsumer(UserDetailFragment presenter2) {
        this.presenter = presenter2;
    }
}
