package app.billing.gems;

import f.a.a.e.e_2;
import io.reactivex.functions.Consumer;

/**
 * Triggers a fresh account-info fetch with no callback whenever an event arrives.
 */
public class ResetOnResultConsumer implements Consumer<e_2> {
    public final SessionManager manager;

    public ResetOnResultConsumer(SessionManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(e_2 event) throws Exception {
        manager.fetchAccountInfo(null);
    }
}
