/*
 * Callback that takes a list result and reloads the sticker view in the bottom bar of the
 * presenter's view, which it casts to BaseVideoChatFragment.
 */
package app.anchor.video;

import app.videocall.ui.BaseVideoChatFragment;
import app.util2.Callback;

import java.util.List;

public class GridListReloader implements Callback {
    public final BaseVideoChatPresenter presenter;

    public GridListReloader(BaseVideoChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object value) {
        List list = (List) value;

        ((BaseVideoChatFragment) presenter.view).binding.bottomBar.stickerView.reload(list);
    }
}
