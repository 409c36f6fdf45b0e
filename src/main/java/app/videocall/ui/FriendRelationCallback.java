/*
 * Applies the server's friend-relationship answer to a video chat fragment. With status 1, a
 * friend result records the peer as a friend locally and refreshes the friend UI, while a
 * non-friend result removes the peer locally and may hide the tool panel. Failures are ignored.
 */
package app.videocall.ui;

import android.view.View;

import app.billing.gems.SessionManager;

import com.galtavik.happy.model.FriendRelationship;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.galtavik.happy.utility.UIHelper;

public class FriendRelationCallback implements ApiCallback {
    public final BaseVideoChatFragment owner;

    public FriendRelationCallback(BaseVideoChatFragment f) {
        this.owner = f;
    }

    @Override
    public void onSuccess(Object obj) {
        VeegoProto.FriendRelativeResponse response = (VeegoProto.FriendRelativeResponse) obj;
        response.toString();
        if (response.status != 1) {
            return;
        }

        if (response.isFriend) {
            owner.friendRelationship = FriendRelationship.FRIEND;
            UIHelper.addFriend(owner.getPeerJid());
            owner.isNewConversation = false;
            owner.updateFriendState();
        } else {
            UIHelper.removeFriend(owner.getPeerJid());
            // The tool panel is hidden only when the signed-in user's jid starts with "anchor".
            if (SessionManager.getInstance().getUserInfo().jid.startsWith("anchor")) {
                Thread.currentThread().getName();
                owner.binding.bottomBar.toolPanel.setVisibility(View.GONE);
            }

            // hasFriendRequest values 1, 2 and 3 also clear isNewConversation; any other value
            // leaves it unchanged.
            if (response.hasFriendRequest == 1 || response.hasFriendRequest == 2 || response.hasFriendRequest == 3) {
                owner.isNewConversation = false;
            }
        }
    }

    @Override
    public void onFail(String reason) {
    }
}
