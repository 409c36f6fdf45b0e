/*
 * Builds the params for one friends-jid page request from the loader's current pageJid, ignoring
 * its input.
 */
package app.friends;

import com.galtavik.happy.module.api.RequestParams;
import io.reactivex.functions.Function;

public final class FriendsRequestBuilder implements Function {

    public final FriendsListLoader loader;

    public FriendsRequestBuilder(FriendsListLoader loader) {
        this.loader = loader;
    }

    @Override
    public final Object apply(Object v) {
        RequestParams params = new RequestParams();
        params.put("pageJid", loader.pageJid);
        // Page size sent with every request: 1500.
        params.put("pageSize", 1500);
        return params;
    }
}
