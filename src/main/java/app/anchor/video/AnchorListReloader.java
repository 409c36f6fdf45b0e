/*
 * Callback that takes a list result and reloads the gift layout in the bottom bar of the
 * presenter's view, which it casts to BaseVideoChatFragment.
 */
package app.anchor.video;

import app.videocall.ui.BaseVideoChatFragment;
import app.util2.Callback;

import java.util.List;

public class AnchorListReloader implements Callback {
    public final BaseVideoChatPresenter presenter;

    public AnchorListReloader(BaseVideoChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object result) {
        List list = (List) result;

        ((BaseVideoChatFragment) presenter.view).binding.bottomBar.giftLayout.reload(list);
    }
}
