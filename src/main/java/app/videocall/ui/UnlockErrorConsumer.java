package app.videocall.ui;

import app.main.core.module.util.ChatHelper;

import com.live.veegopro.chat.R;

import io.reactivex.functions.Consumer;

/**
 * Shows the unlock failed toast when the unlock request errors, for VideoChatFragment.
 */
public class UnlockErrorConsumer implements Consumer<Throwable> {
    public final VideoChatFragment.SessionPresenter parent;

    public UnlockErrorConsumer(VideoChatFragment.SessionPresenter sessionPresenter) {
        this.parent = sessionPresenter;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        ChatHelper.makeToastRes(this.parent.fragment.getActivity(), R.string.unlock_failed, 0).show();
    }
}
