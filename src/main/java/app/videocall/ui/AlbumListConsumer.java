/*
 * Takes the loaded album bitmaps and, only if the fragment's activity is alive and the list is
 * non-empty, queues a frame animation built from them on the fragment's animation list.
 */
package app.videocall.ui;

import android.graphics.Bitmap;

import app.util2.ViewAnimations;

import com.galtavik.happy.utility.UIHelper;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class AlbumListConsumer implements Consumer<List<Bitmap>> {
    public final VideoChatFragment2 presenter;

    public AlbumListConsumer(VideoChatFragment2 p) {
        this.presenter = p;
    }

    @Override
    public final void accept(List<Bitmap> it) {
        VideoChatFragment2 c = presenter;
        if (UIHelper.isActivityAlive(c.getActivity()) && it != null && !it.isEmpty()) {
            c.animations.add(ViewAnimations.frameAnimator(c.binding, it));
        }
    }
}
