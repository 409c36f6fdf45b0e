/*
 * Turns each built RequestParams into a friends-jid API call and runs every response through
 * FriendsPageMerger, which shares the loader and the accumulating jid list.
 */
package app.friends;

import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;

import java.util.List;
import io.reactivex.functions.Function;

public final class FriendsJidFetcher implements Function {

    public final FriendsListLoader loader;
    public final List jids;

    public FriendsJidFetcher(FriendsListLoader loader, List jids) {
        this.loader = loader;
        this.jids = jids;
    }

    @Override
    public final Object apply(Object params) {
        return ApiProvider.requestGetFriendsJidList((RequestParams) params)
                .map(new FriendsPageMerger(loader, jids));
    }
}
