/*
 * API callback that stores the follow counts on MineFragment and writes them into its header;
 * failures are ignored, so the previous counts stay.
 */
package app.anchor.mine;

import app.chat.model3.Pagination;

import com.galtavik.happy.module.api.ApiCallback;

public class FollowCountCallback implements ApiCallback{
    public final MineFragment owner;
    public FollowCountCallback(MineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object response) {
        Pagination count = (Pagination) response;
        // The following count comes from page and the follower count from total; e.g. page 12 and
        // total 340 give "12" and "340", which onBannerClick and onGiftClick later pass as the
        // "count" extra.
        owner.followingCount = String.valueOf(count.page);
        owner.followerCount = String.valueOf(count.total);
        owner.binding.headerLayout.bioText.setText(owner.followingCount);
        owner.binding.headerLayout.cityText.setText(owner.followerCount);
        String followingCount = owner.followingCount;
    }

    @Override
    public void onFail(String error) {}
}
