/*
 * Handles a tap on the add-friend button: sends the video-call event with true, marks the
 * fragment's relationship as FRIEND, pushes it to the bottom bar and refreshes the friend state.
 */
package app.videocall.ui;

import android.view.View;

import com.galtavik.happy.model.FriendRelationship;

/// 点击添加好友按钮
public class AddFriendClickListener implements View.OnClickListener {
    public final BaseVideoChatFragment owner;

    public AddFriendClickListener(BaseVideoChatFragment f) {
        this.owner = f;
    }

    @Override
    public void onClick(View v) {
        BaseVideoChatFragment.sendVideoCallEvent(owner, true);
        owner.friendRelationship = FriendRelationship.FRIEND;
        owner.binding.bottomBar.setVillager(owner.friendRelationship);
        owner.updateFriendState();
    }
}
