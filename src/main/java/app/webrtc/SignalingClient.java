/*
 * Declares a signaling channel that connects to a URL, sends named messages and disconnects,
 * reporting through Callback, while observers receive incoming messages and disconnects.
 */
package app.webrtc;

public interface SignalingClient {
    void connect(String url, Callback<String> callback);
    void sendMessage(String name, String message, Callback<Void> callback);
    void disconnect(Callback<Void> callback);
    void addObserver(SignalingClient.SignalingObserver signalingObservers);

    interface SignalingObserver {
        void onDisconnected();

        void onMessage(String name, String message);
    }
}
