/*
 * Compares a newly reported list of installed payment apps with the list held by PaymentManager.
 * Only when they differ does it store the new list and force a channel refresh.
 */
package app.billing.catalog;

import app.config.AppConfig;

import com.google.protobuf.nano.MessageNano;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

import io.reactivex.functions.Consumer;

public final class InstalledAppsHandler implements Consumer<VCProto.InstalledAppInfo[]> {
    public final PaymentManager manager;

    public InstalledAppsHandler(PaymentManager manager) {
        this.manager = manager;
    }

    @Override
    public final void accept(VCProto.InstalledAppInfo[] array) {
        final PaymentManager paymentManager = manager;

        boolean isEquals;
        // Equal means both null, or the same length with each element equal by protobuf content in
        // order. For example, the same two apps in swapped order count as a change.
        if (paymentManager.installedApps == null && array == null) {
            isEquals = true;
        } else {
            try {
                if (paymentManager.installedApps != null && array != null && paymentManager.installedApps.length == array.length) {
                    isEquals = true;
                    int i = 0;
                    while (i < array.length) {
                        if (!MessageNano.messageNanoEquals(paymentManager.installedApps[i], array[i])) {
                            isEquals = false;
                            break;
                        }
                        i++;
                    }
                } else {
                    isEquals = false;
                }
            } catch (Exception e) {
                // 比较出错时视为未变化
                isEquals = true;
            }
        }

        // Refreshing only on a real change matters because refresh subscribes to the
        // installed-apps source again, which calls this handler again; an unchanged list ends that
        // cycle.
        if (!isEquals) {
            paymentManager.installedApps = array;
            // Zeroing the timestamp makes the elapsed time in the freshness check equal the time
            // since boot. That passes the ten-minute test unless the device booted less than ten
            // minutes ago.
            paymentManager.lastUpdateTime = 0;
            paymentManager.refresh(AppConfig.getInstance().getStringConfig("gp_currency"));
        }
    }
}
