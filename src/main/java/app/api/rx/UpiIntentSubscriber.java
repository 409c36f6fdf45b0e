/*
 * Emits one status code for the UPI intent schema in the session's main info, then completes. The
 * code is -2 when the main info, its common config or its UPI config is missing, and -3 when the
 * schema string is empty. Otherwise it is 1 if at least one installed app matches, and 0 if none
 * does. The check wraps the schema and block list in a throwaway PaymentChannel so it can reuse
 * PaymentIntentUtils.queryInstalledPackages.
 */
package app.api.rx;

import android.text.TextUtils;

import app.billing.gems.SessionManager;
import app.payment.PaymentIntentUtils;

import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public final class UpiIntentSubscriber implements ObservableOnSubscribe {
    public static final UpiIntentSubscriber INSTANCE = new UpiIntentSubscriber();

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        VCProto.MainInfoResponse mainInfo;
        VCProto.CommonConfig commonConfig;
        VCProto.UpiIntentConfig upiIntentConfig;
        int unused = ApiProvider.UNSET_VALUE;
        mainInfo = SessionManager.getInstance().mainInfo;
        // The assignments inside the condition read each nested level only after the previous one
        // has proved non-null.
        if (mainInfo != null && (commonConfig = mainInfo.commonConfig) != null && (upiIntentConfig = commonConfig.upiIntentSchema) != null) {
            String str = upiIntentConfig.upiIntentSchema;
            if (TextUtils.isEmpty(str)) {
                emitter.onNext(Integer.valueOf(-3));
            } else {
                VCProto.PaymentChannel paymentChannel = new VCProto.PaymentChannel();
                paymentChannel.intentConfig = new VCProto.IntentConfig();
                paymentChannel.intentConfig.appBlockList = mainInfo.commonConfig.upiIntentSchema.appBlockList;
                paymentChannel.intentConfig.uRI = str;
                List<String> upiIntentApps = PaymentIntentUtils.queryInstalledPackages(MiApp.instance, paymentChannel, false);
                // A null or empty result counts as no matching app and gives 0.
                if (upiIntentApps != null && upiIntentApps.size() > 0) {
                    emitter.onNext(Integer.valueOf(1));
                } else {
                    emitter.onNext(Integer.valueOf(0));
                }
            }
        } else {
            emitter.onNext(Integer.valueOf(-2));
        }
        emitter.onComplete();
    }
}
