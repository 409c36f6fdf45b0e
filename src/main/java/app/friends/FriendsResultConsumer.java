/*
 * Receives every fetched page on the main thread and publishes that page's jids as a success
 * resource. When the page status is not -1 and paging has ended, it first installs the whole
 * accumulated list through UIHelper.setFriends, marks the loader as fetching, and may start a
 * one-time relation upgrade.
 */
package app.friends;

import android.text.TextUtils;

import app.main.core.module.util.ChatHelper;
import app.chat.conversation.ChatManager;
import app.chat.conversation.ConversationListSubscriber;
import app.config.AppConfig;
import app.friends.request.RelationFlagResetConsumer;
import app.friends.request.RelationUpgradeConsumer;
import app.friends.request.RelationUpgradeState;
import app.resource.Resource;

import com.google.gson.JsonObject;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.galtavik.happy.utility.UIHelper;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public final class FriendsResultConsumer implements Consumer {

    public final FriendsListLoader loader;
    public final List jids;

    public FriendsResultConsumer(FriendsListLoader loader, List jids) {
        this.loader = loader;
        this.jids = jids;
    }

    @Override
    public final void accept(Object response) {
        VeegoProto.GetFriendsJidListResponse page = (VeegoProto.GetFriendsJidListResponse) response;
        // Intermediate pages leave pageJid non-empty, so only the final page reaches this block; a
        // status of -1 skips it.
        if (page.status != -1 && TextUtils.isEmpty(loader.pageJid)) {
            loader.fetching.set(true);
            UIHelper.setFriends((String[]) jids.toArray(new String[jids.size()]));
            jids.size();
            // One-time relation upgrade, guarded by a persisted flag and an in-memory flag
            synchronized (RelationUpgradeState.class) {
                if (!AppConfig.getInstance().getBoolean("has_processed_relation_upgrade")
                        && !RelationUpgradeState.upgrading) {
                    // Set inside the lock before subscribing, so a second call on any thread sees
                    // it and skips.
                    RelationUpgradeState.upgrading = true;
                    // Resets the stored unconfirmed requests to an empty JSON object, "{}".
                    AppConfig.getInstance().putString("unconfirmed_friend_requests", new JsonObject().toString());
                    // Throws NullPointerException here, before any subscription, if the chat
                    // repository is absent.
                    Objects.requireNonNull(ChatManager.getInstance().getRepository());
                    ConversationListSubscriber subscriber = ConversationListSubscriber.INSTANCE;
                    ChatHelper.subscribe(Observable.create(subscriber), null,
                            RelationUpgradeConsumer.instance, RelationFlagResetConsumer.instance);
                }
            }
        }
        // Runs for every page, so observers get each page's jids in turn rather than the
        // accumulated list.
        loader.publish(Resource.success(Arrays.asList(page.jids)));
    }
}
