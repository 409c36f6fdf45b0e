/*
 * Main-info listener registered by PaymentManager's constructor. Each non-null response clears the
 * channel timestamp and refreshes payment channels for the configured currency; a null response is
 * ignored.
 */
package app.billing.catalog;

import app.billing.gems.MainInfoListener;
import app.config.AppConfig;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

public final class MainInfoHandler implements MainInfoListener {
    public final PaymentManager manager;

    public MainInfoHandler(PaymentManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onMainInfo(VCProto.MainInfoResponse obj) {
        final PaymentManager paymentManager = manager;
        if (obj == null) {
            return;
        }
        paymentManager.lastUpdateTime = 0;
        paymentManager.refresh(AppConfig.getInstance().getStringConfig("gp_currency"));
    }
}
