/*
 * Callback interface that receives a main info response through onMainInfo.
 */
package app.billing.gems;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

public interface MainInfoListener {
    void onMainInfo(VCProto.MainInfoResponse mainInfo);
}
