/*
 * Notifications that AudioPlayer sends when playback starts, when it ends or is stopped, and when
 * it fails.
 */
package app.chat.audio;

public interface PlayerCallback {
    void onStart();

    void onComplete();

    void onError();
}
