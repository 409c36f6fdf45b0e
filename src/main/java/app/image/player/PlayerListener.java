/*
 * Callback invoked once a Player's animation has reached its end.
 */
package app.image.player;

public interface PlayerListener {

    void onFinish();

}
