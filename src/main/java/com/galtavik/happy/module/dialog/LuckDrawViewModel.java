/*
 * Holds lucky-draw and recharge-prize results as LiveData, together with the RxJava subscriptions
 * that fetch them, and disposes both subscriptions when the ViewModel is cleared. drawPrize is
 * created up front, but rechargePrize starts as null.
 */
package com.galtavik.happy.module.dialog;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import io.reactivex.disposables.Disposable;

public class LuckDrawViewModel extends ViewModel {
    public MutableLiveData<VCProto.DrawPrizeResponse> drawPrize = new MutableLiveData<>();
    public MutableLiveData<VCProto.RechargePrizeResponse> rechargePrize;
    public Disposable drawDisposable;
    public Disposable rechargeDisposable;

    @Override
    public final void onCleared() {
        super.onCleared();
        // The null check covers a subscription that was never started. The isDisposed check skips
        // one that has already ended.
        if (rechargeDisposable != null && !rechargeDisposable.isDisposed()) {
            rechargeDisposable.dispose();
        }
        if (drawDisposable != null && !drawDisposable.isDisposed()) {
            drawDisposable.dispose();
        }
    }
}
