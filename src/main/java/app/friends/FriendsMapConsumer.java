/*
 * Publishes a loaded history map as a success resource on the ContactHistoryLoader it was given.
 */
package app.friends;

import app.resource.Resource;

import java.util.Map;
import io.reactivex.functions.Consumer;

public final class FriendsMapConsumer implements Consumer {

    public final ContactHistoryLoader loader;

    public FriendsMapConsumer(ContactHistoryLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void accept(Object map) {
        loader.publish(Resource.success((Map) map));
    }
}
