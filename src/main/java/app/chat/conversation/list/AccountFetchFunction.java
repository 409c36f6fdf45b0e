/*
 * Serves as the flatMap step of the paid-user load. It takes the filtered thread list, asks the
 * account service about the list's user jids, and turns the reply into the list of paid threads
 * through PaidAccountStatusMapper. The request parameters live on the fragment and are overwritten
 * on every call.
 */
package app.chat.conversation.list;

import app.config.AppConfig;

import com.galtavik.happy.module.api.ApiProvider;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

public final class AccountFetchFunction implements Function<List<Object>, Observable<List<Object>>> {
    public final PaidUserListFragment fragment;

    public AccountFetchFunction(PaidUserListFragment paidUserListFragment) {
        this.fragment = paidUserListFragment;
    }

    // Queries the account service for the listed users; without user jids the list passes unchanged.
    @Override
    public final Observable<List<Object>> apply(List<Object> list) {
        PaidUserListFragment paidUserListFragment = this.fragment;
        String[] collectUserJids = paidUserListFragment.collectUserJids(list);
        Observable<List<Object>> observable;
        if (collectUserJids.length > 0) {
            // targetJid carries at most 200 jids, because collectUserJids caps the array at that
            // size.
            paidUserListFragment.paidRequestParams.put("targetJid", collectUserJids);
            paidUserListFragment.paidRequestParams.put("action", AppConfig.updatePlanB);
            paidUserListFragment.paidRequestParams.put("type", AppConfig.updateDefault);
            observable = ApiProvider.requestAccountService(paidUserListFragment.paidRequestParams).map(new PaidAccountStatusMapper(paidUserListFragment, list));
        } else {
            // With no user jids, every thread of the input reaches the success consumer
            // unfiltered.
            observable = Observable.just(list);
        }
        return observable;
    }
}
