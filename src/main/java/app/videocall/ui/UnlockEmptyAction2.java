/*
 * No-op completion action for VideoChatFragment2; the fragment is not kept.
 */
package app.videocall.ui;

import io.reactivex.functions.Action;

public class UnlockEmptyAction2 implements Action {
    public UnlockEmptyAction2(VideoChatFragment2 fragment) {
    }

    @Override
    public void run() throws Exception {
    }
}
