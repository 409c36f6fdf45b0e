/*
 * Callback that receives a gift list and loads it into the host fragment's bottom-bar gift layout,
 * together with the gift id given at construction.
 */
package app.videocall.ui;

import app.util2.Callback;

import java.util.List;

public final class GiftListCallback implements Callback {
    public final VideoCallFragment host;
    public final String giftId;

    public GiftListCallback(VideoCallFragment host, String giftId) {
        this.host = host;
        this.giftId = giftId;
    }

    @Override
    public final void onResult(final Object obj) {
        BaseVideoChatFragment baseVideoChatFragment = this.host;
        String str = this.giftId;
        final List list = (List) obj;
        // A null binding means there is no layout to update, so the list is discarded.
        if (baseVideoChatFragment.binding != null) {
            baseVideoChatFragment.binding.bottomBar.giftLayout.setUserGiftId(str);
            baseVideoChatFragment.binding.bottomBar.giftLayout.reload(list);
        }
    }
}
