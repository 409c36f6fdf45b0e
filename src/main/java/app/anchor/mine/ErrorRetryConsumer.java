/*
 * RxJava error consumer for AnchorMeFragment: the throwable itself is not used, and the loading
 * indicator is dismissed only when the fragment's needReload flag is false.
 */
package app.anchor.mine;

import io.reactivex.functions.Consumer;

public class ErrorRetryConsumer implements Consumer{
    public final AnchorMeFragment owner;
    public ErrorRetryConsumer(AnchorMeFragment owner) {
        this.owner = owner;
    }
    @Override
    public void accept(Object o) throws Exception {
        Throwable throwable = (Throwable) o;
        if (!owner.needReload)
            owner.dismissLoading();
    }
}
