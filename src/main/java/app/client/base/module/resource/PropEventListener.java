package app.client.base.module.resource;

/**
 * Told on the main thread how ResourceCache downloads go: onEvent when a resource is ready.
 */
public interface PropEventListener {
    void onEvent(PropEvent event);

    default void onProgress(PropEvent event, int bytes, int total) {
    }

    default void onError(PropEvent event, Throwable error) {
    }
}
