/*
 * Error handler for the friends-list load: once retries are spent, publishes an ERROR resource
 * with no data and an empty message.
 */
package app.friends;

import android.util.Log;

import app.resource.Resource;
import io.reactivex.functions.Consumer;

public final class FriendsErrorConsumer implements Consumer {

    public final FriendsListLoader loader;

    public FriendsErrorConsumer(FriendsListLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void accept(Object error) {
        loader.publish(new Resource(Resource.Status.ERROR, null, ""));
        Log.getStackTraceString((Throwable) error);
    }
}
