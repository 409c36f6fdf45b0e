package app.webrtc;

/**
 * Exactly one of the two methods is expected to be called for each operation.
 */
public interface Callback<T> {

    /**
     * Signals that this callback has completed its operation with the given value.
     **/
    void onSuccess(T value);

    /**
     * Signals that this callback has failed.
     **/
    void onFailure(Exception exception);

}
