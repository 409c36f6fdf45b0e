/*
 * Rx consumer that ignores the ChatEvent it receives and asks SessionManager to refresh the main
 * info with a null argument; a single static instance is exposed for reuse.
 */
package app.home;

import app.billing.gems.SessionManager;

import io.reactivex.functions.Consumer;

import app.chat.event.ChatEvent;

public final class ClearCallStateHandler implements Consumer {
    public static final ClearCallStateHandler instance = new ClearCallStateHandler();

    @Override
    public final void accept(Object obj) {
        ChatEvent chatEvent = (ChatEvent) obj;
        SessionManager.getInstance().refreshMainInfo(null);
    }
}
