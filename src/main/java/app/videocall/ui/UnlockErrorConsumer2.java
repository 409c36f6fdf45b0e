/*
 * Error handler for the unlock request on VideoChatFragment2; every throwable, whatever its type,
 * just shows the unlock-failed toast on the fragment's activity.
 */
package app.videocall.ui;

import app.main.core.module.util.ChatHelper;

import com.live.veegopro.chat.R;

import io.reactivex.functions.Consumer;

public class UnlockErrorConsumer2 implements Consumer<Throwable> {
    public final VideoChatFragment2 parent;

    public UnlockErrorConsumer2(VideoChatFragment2 fragment) {
        this.parent = fragment;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        ChatHelper.makeToastRes(this.parent.getActivity(), R.string.unlock_failed, 0).show();
    }
}
