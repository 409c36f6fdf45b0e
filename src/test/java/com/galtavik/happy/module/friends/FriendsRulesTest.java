/*
 * Feeds hand-built protocol replies and stored strings straight to the paging merger, the reply
 * filter and FriendsManager, with no screen involved, and checks the state each one leaves after
 * every step.
 */
package com.galtavik.happy.module.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.api.rx.FriendsListFilter;
import app.billing.gems.SessionManager;
import app.config.AppConfig;
import app.friends.FriendsListLoader;
import app.friends.FriendsNextPagePredicate;
import app.friends.FriendsPageMerger;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The rules the friends lists rest on: paging cursors, reply filtering and the stored pending requests. */
@RunWith(RobolectricTestRunner.class)
public class FriendsRulesTest {

    @Test
    public void jidPagesMoveTheCursorAndAnEmptyPageEndsPaging() throws Exception {
        // The merger appends each page's jids to the list it was given and moves the loader's
        // cursor to the page's nextPageJid.
        FriendsListLoader loader = new FriendsListLoader();
        List<String> jids = new ArrayList<>();
        FriendsPageMerger merger = new FriendsPageMerger(loader, jids);
        VeegoProto.GetFriendsJidListResponse page = new VeegoProto.GetFriendsJidListResponse();
        page.jids = new String[]{"a@x", "b@x"};
        page.nextPageJid = "c@x";
        merger.apply(page);
        assertEquals("c@x", loader.pageJid);
        assertEquals(2, jids.size());

        // A page with no jids and an empty nextPageJid leaves the cursor null rather than "", and
        // the next-page predicate answers true for that cursor.
        VeegoProto.GetFriendsJidListResponse empty = new VeegoProto.GetFriendsJidListResponse();
        empty.nextPageJid = "";
        merger.apply(empty);
        assertNull(loader.pageJid);
        assertTrue(new FriendsNextPagePredicate(loader).getAsBoolean());
    }

    @Test
    public void friendsReplyKeepsOnlyCardsWithAJidAndOnlyWhenItSucceeded() throws Exception {
        VeegoProto.VeegoCard named = new VeegoProto.VeegoCard();
        named.jid = "a@x";
        VeegoProto.VeegoCard blank = new VeegoProto.VeegoCard();
        VeegoProto.GetAllFriendsListResponse ok = new VeegoProto.GetAllFriendsListResponse();
        // With status 1, the blank card has no jid and is dropped from the reply in place, so two
        // cards become one.
        ok.status = 1;
        ok.friends = new VeegoProto.VeegoCard[]{named, blank};
        FriendsListFilter.INSTANCE.apply(ok);
        assertEquals(1, ok.friends.length);

        VeegoProto.GetAllFriendsListResponse failed = new VeegoProto.GetAllFriendsListResponse();
        // With status 0, the array is left as it was, blank card included.
        failed.status = 0;
        failed.friends = new VeegoProto.VeegoCard[]{named, blank};
        FriendsListFilter.INSTANCE.apply(failed);
        assertEquals(2, failed.friends.length);
    }

    @Test
    public void pendingRequestsAreTheCurrentUsersOnly() {
        // Pending requests are stored per user jid; while the session user is not me@x, none of
        // them belong to the user.
        AppConfig.getInstance().saveString("unconfirmed_friend_requests", "{\"me@x\":[\"a@x\"],\"other@x\":[\"b@x\"]}");
        assertTrue(FriendsManager.getUnconfirmedRequestIds().isEmpty());

        VCProto.UserInfo user = new VCProto.UserInfo();
        user.jid = "me@x";
        SessionManager.getInstance().updateUserInfo(user);
        assertEquals(1, FriendsManager.getUnconfirmedCount());
        assertEquals("a@x", FriendsManager.getUnconfirmedRequestIds().get(0));

        // A value that does not parse answers an empty list instead of an error.
        AppConfig.getInstance().saveString("unconfirmed_friend_requests", "not json");
        assertTrue(FriendsManager.getUnconfirmedRequestIds().isEmpty());
    }
}
