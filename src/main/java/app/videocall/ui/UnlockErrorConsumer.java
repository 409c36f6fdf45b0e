/*
 * Error handler for the unlock request on VideoChatFragment; any throwable, whatever its type,
 * only shows the unlock-failed toast on the fragment's activity.
 */
package app.videocall.ui;

import app.main.core.module.util.ChatHelper;

import com.live.veegopro.chat.R;

import io.reactivex.functions.Consumer;

public class UnlockErrorConsumer implements Consumer<Throwable> {
    public final VideoChatFragment parent;

    public UnlockErrorConsumer(VideoChatFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        ChatHelper.makeToastRes(this.parent.getActivity(), R.string.unlock_failed, 0).show();
    }
}
