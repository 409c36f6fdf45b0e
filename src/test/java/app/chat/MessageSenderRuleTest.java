/*
 * Checks User.isMe against the chat session's current user. The test supplies that user by putting
 * a NetworkAdapter, whose core is a fixed SignedIn stub, into the shared ServiceHolder. The After
 * method clears the adapter, so each test starts with no session installed.
 */
package app.chat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.chat.service.UserService;
import app.chat2.NetworkAdapter;
import app.chat2.ServiceHolder;

import co.weldania.core.dao.User;

import io.reactivex.Completable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rule the chat list splits sent from received rows by (ChatHelper.buildMessageItem): a message
 * is the user's own when its sender is the signed-in user of the chat session.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageSenderRuleTest {

    @After
    public void signOut() {
        // If left set, the adapter would stay in the shared holder for every later test in the
        // same run.
        ServiceHolder.instance.networkAdapter = null;
    }

    @Test
    public void onlyTheSignedInUsersMessagesAreOwn() {
        NetworkAdapter adapter = new NetworkAdapter();
        adapter.core = new SignedIn(user("me@chat"));
        ServiceHolder.instance.networkAdapter = adapter;

        assertTrue(user("me@chat").isMe());
        assertFalse(user("peer@chat").isMe());
        // A user with no entity id is not the signed-in one, even while someone is signed in.
        assertFalse(new User().isMe());
    }

    @Test
    public void beforeSignInNoMessageIsOwn() {
        // No adapter has been installed yet, so there is no session to compare against and isMe is
        // false.
        assertFalse(user("me@chat").isMe());

        NetworkAdapter adapter = new NetworkAdapter();
        // A session with no current user, which also reports itself as not authenticated, likewise
        // makes isMe false.
        adapter.core = new SignedIn(null);
        ServiceHolder.instance.networkAdapter = adapter;
        assertFalse(user("me@chat").isMe());
    }

    private static User user(String jid) {
        User user = new User();
        user.setEntityID(jid);
        return user;
    }

    /** A chat session whose signed-in user is fixed. */
    private static final class SignedIn implements UserService {
        /**
         * The user returned as current; null stands for a session with nobody signed in.
         */
        private final User me;

        SignedIn(User me) {
            this.me = me;
        }

        @Override
        public Completable pushUser() {
            return Completable.complete();
        }

        @Override
        public void setCurrentUserNeedUpdate(boolean isNeed) {
        }

        @Override
        public User currentUserModel() {
            return me;
        }

        @Override
        public User loadUserFromJid(String jid) {
            return null;
        }

        @Override
        public boolean isAuthenticated() {
            // Authenticated exactly when a user was given, which keeps this consistent with
            // currentUserModel.
            return me != null;
        }

        @Override
        public void reconnect() {
        }
    }
}
