package app.util2;

/**
 * One-shot result callback.
 */
public interface Callback<T> {
    void onResult(T result);
}
