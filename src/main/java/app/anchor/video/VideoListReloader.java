/*
 * Callback that takes a list result and reloads the emoji layout in the bottom bar of the
 * presenter's view, which it casts to BaseVideoChatFragment.
 */
package app.anchor.video;

import app.videocall.ui.BaseVideoChatFragment;
import app.util2.Callback;

import java.util.List;

public class VideoListReloader implements Callback {
    public final BaseVideoChatPresenter presenter;

    public VideoListReloader(BaseVideoChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object result) {
        List list = (List) result;

        ((BaseVideoChatFragment) presenter.view).binding.bottomBar.emojiLayout.reload(list);
    }
}
