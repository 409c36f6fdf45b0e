package app.api.rx;

import android.text.TextUtils;

import app.billing.gems.SessionManager;

import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

import i.b.g0.e.e.d_2;
import i.b.q_2;
import i.b.r_2;

import java.util.List;

public final class UpiIntentSubscriber implements r_2 {
    public static final UpiIntentSubscriber INSTANCE = new UpiIntentSubscriber();

    /**
     * Emits one status code, then completes. The codes are: -2 for missing config, -3 for an empty
     * schema, 1 if some app matches the intent, 0 otherwise.
     */
    @Override
    public final void subscribe(q_2 emitter) {
        VCProto.MainInfoResponse mainInfo;
        VCProto.CommonConfig commonConfig;
        VCProto.UpiIntentConfig upiIntentConfig;
        int unused = ApiProvider.UNSET_VALUE;
        mainInfo = SessionManager.getInstance().mainInfo;
        if (mainInfo != null && (commonConfig = mainInfo.commonConfig) != null && (upiIntentConfig = commonConfig.upiIntentSchema) != null) {
            String str = upiIntentConfig.upiIntentSchema;
            if (TextUtils.isEmpty(str)) {
                ((d_2.a) emitter).c(Integer.valueOf(-3));
            } else {
                VCProto.PaymentChannel paymentChannel = new VCProto.PaymentChannel();
                paymentChannel.intentConfig = new VCProto.IntentConfig();
                // Copies the block list along with the URI so the lookup can leave those apps out.
                paymentChannel.intentConfig.appBlockList = mainInfo.commonConfig.upiIntentSchema.appBlockList;
                paymentChannel.intentConfig.uRI = str;
                List<String> upiIntentApps = b.g.a.b.t0.a0.w0(MiApp.instance, paymentChannel, false);
                // A null result counts the same as an empty list and emits 0.
                if (upiIntentApps != null && upiIntentApps.size() > 0) {
                    ((d_2.a) emitter).c(Integer.valueOf(1));
                } else {
                    ((d_2.a) emitter).c(Integer.valueOf(0));
                }
            }
        } else {
            ((d_2.a) emitter).c(Integer.valueOf(-2));
        }
        ((d_2.a) emitter).a();
    }
}
