/*
 * Applies one friends-jid page: stores its jids through UIHelper and in the shared list, then
 * advances the loader's page token. Returns the page unchanged so it flows on to
 * FriendsResultConsumer.
 */
package app.friends;

import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.galtavik.happy.utility.UIHelper;

import java.util.Arrays;
import java.util.List;
import io.reactivex.functions.Function;

public final class FriendsPageMerger implements Function {

    public final FriendsListLoader loader;
    public final List jids;

    public FriendsPageMerger(FriendsListLoader loader, List jids) {
        this.loader = loader;
        this.jids = jids;
    }

    @Override
    public final Object apply(Object response) {
        VeegoProto.GetFriendsJidListResponse page = (VeegoProto.GetFriendsJidListResponse) response;
        if (page != null) {
            String[] pageJids = page.jids;
            // An empty or null page clears pageJid, so no further page is requested.
            if (pageJids != null && pageJids.length > 0) {
                UIHelper.addFriends(pageJids);
                // Shared list built in onLoad; FriendsResultConsumer reads it after the last page.
                jids.addAll(Arrays.asList(page.jids));
                // An empty nextPageJid also stops paging, after this page's jids are kept.
                loader.pageJid = page.nextPageJid;
            } else {
                loader.pageJid = null;
            }
        }
        return page;
    }
}
