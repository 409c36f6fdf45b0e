/*
 * Callback that receives a gift list and loads it into the gift panel of a video chat fragment's
 * bottom bar, together with the user gift id given at construction.
 */
package app.match.overlay;

import app.databinding.LiveCallBinding;
import app.videocall.ui.BaseVideoChatFragment;

import app.util2.Callback;

import com.galtavik.happy.module.match.MiMatchVideoFragment;

import java.util.List;

public final class GiftListCallback implements Callback {
    public final MiMatchVideoFragment fragment;
    public final String userGiftId;

    @Override
    public final void onResult(Object obj) {
        BaseVideoChatFragment baseVideoChatFragment = this.fragment;
        String str = this.userGiftId;
        // The result is cast to List without a check, so the caller must deliver a List.
        List list = (List) obj;
        LiveCallBinding liveCallBinding = baseVideoChatFragment.binding;
        // With no view binding the result is dropped. Otherwise the gift id is set before reload,
        // so the reload can use it.
        if (liveCallBinding != null) {
            liveCallBinding.bottomBar.giftLayout.setUserGiftId(str);
            baseVideoChatFragment.binding.bottomBar.giftLayout.reload(list);
        }
    }

    public GiftListCallback(MiMatchVideoFragment miMatchVideoFragment, String str) {
        this.fragment = miMatchVideoFragment;
        this.userGiftId = str;
    }
}
