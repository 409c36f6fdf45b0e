/*
 * RxJava consumer for an online-status response on UserDetailFragment: it shows the status row
 * with a green dot and the online label only when both status and onlineStatus equal 1, and hides
 * the row in every other case.
 */
package app.anchor.mine;

import android.view.View;

import app.databinding.DetailBaseBinding;
import app.ui.visibility.BaseBindingFragment;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;

import java.util.Objects;

import io.reactivex.functions.Consumer;

public final class OnlineStatusConsumer implements Consumer {
    public final UserDetailFragment presenter;

    @Override
    public final void accept(Object obj) {
        BaseBindingFragment fragment = this.presenter;
        VeegoProto.GetOnlineStatusResponse response = (VeegoProto.GetOnlineStatusResponse) obj;
        // Throws NullPointerException before the binding is touched if no fragment was supplied.
        Objects.requireNonNull(fragment);
        // Both fields must be 1 together; e.g. status 1 with onlineStatus 0 hides the row just
        // like a non-1 status.
        if (response.status == 1 && response.onlineStatus == 1) {
            ((DetailBaseBinding) fragment.binding).layoutA.setVisibility(View.VISIBLE);
            ((DetailBaseBinding) fragment.binding).imageB.setImageResource(R.drawable.dot_green);
            ((DetailBaseBinding) fragment.binding).textB.setText(R.string.status_online);
        } else {
            ((DetailBaseBinding) fragment.binding).layoutA.setVisibility(View.GONE);
        }
    }

    public OnlineStatusConsumer(UserDetailFragment presenter2) {
        this.presenter = presenter2;
    }
}
