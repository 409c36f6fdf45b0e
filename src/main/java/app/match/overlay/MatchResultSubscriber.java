/*
 * RxJava observer that posts each match result to the fragment's handler as a
 * MatchPaymentResultTask, so handling happens on the handler's thread. Errors are only printed,
 * and the subscription handle is not kept.
 */
package app.match.overlay;

import app.chat.model3.IqResult;

import com.galtavik.happy.module.match.MiMatchVideoFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MatchResultSubscriber implements Observer<IqResult> {
    public final MiMatchVideoFragment fragment;


    public MatchResultSubscriber(MiMatchVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(IqResult result) {
        fragment.handler.post(new MatchPaymentResultTask(this, result));
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}
