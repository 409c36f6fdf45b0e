package app.util2;

/**
 * Told by an item binder which resource key a row at a position now shows.
 */
public interface BindViewChangeListener {
    void onBindViewChangeListener(String key, int position);
}
