/*
 * No-op completion action; the fragment argument is not stored.
 */
package app.videocall.ui;

import io.reactivex.functions.Action;

public class UnlockEmptyAction implements Action {
    public UnlockEmptyAction(VideoChatFragment fragment) {
    }

    @Override
    public void run() throws Exception {
    }
}
