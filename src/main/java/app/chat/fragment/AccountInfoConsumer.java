/*
 * Handles an account service response for a message fragment. On status 1 it stores the first
 * account info on the fragment and notifies it; null responses and other statuses are ignored.
 */
package app.chat.fragment;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.chat.content.MiAbsMessageFragment;

import io.reactivex.functions.Consumer;

public class AccountInfoConsumer implements Consumer {
    public final MiAbsMessageFragment fragment;

    public AccountInfoConsumer(MiAbsMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) throws Exception {
        VCProto.AccountServiceResponse response = (VCProto.AccountServiceResponse) o;
        if (response != null && response.status == 1) {
            // If the accountInfo array is empty, this throws ArrayIndexOutOfBoundsException.
            fragment.accountInfo = response.accountInfo[0];
            fragment.onAccountUpdated(fragment.accountInfo);
        }
    }
}
