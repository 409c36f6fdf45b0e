/*
 * Common control for a loaded animation: register a finish listener, then start playback.
 */
package app.image.player;

public interface Player {

    void setListener(PlayerListener listener);

    void start();

}
