/*
 * Receives the outcome of displaying a loaded image: a Player on success, or a bare error signal.
 */
package app.image.callback;

import app.image.player.Player;

public interface LoadCallback {

    void onReady(Player player);

    void onError();

}
