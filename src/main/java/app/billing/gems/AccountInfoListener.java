/*
 * Callback interface notified with the new account info whenever it changes.
 */
package app.billing.gems;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

public interface AccountInfoListener {
    void onChange(VCProto.AccountInfo accountInfo);
}
