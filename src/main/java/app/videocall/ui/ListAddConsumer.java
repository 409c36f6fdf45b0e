/*
 * Receives the thumbnail bitmaps built from a peer's albums. If the activity is still alive and
 * the list is non-empty, it builds a frame animator over them and keeps it in the fragment's
 * animators list.
 */
package app.videocall.ui;

import android.graphics.Bitmap;

import app.util2.ViewAnimations;

import com.galtavik.happy.utility.UIHelper;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class ListAddConsumer implements Consumer {
    public final VideoChatFragment presenter;

    public ListAddConsumer(VideoChatFragment videoChatFragment) {
        this.presenter = videoChatFragment;
    }

    @Override
    public final void accept(Object obj) {
        VideoChatFragment videoChatFragment = this.presenter;
        List<Bitmap> list = (List<Bitmap>) obj;
        if (UIHelper.isActivityAlive(videoChatFragment.getActivity()) && list != null && !list.isEmpty()) {
            videoChatFragment.animators.add(ViewAnimations.frameAnimator(videoChatFragment.binding, list));
        }
    }
}
