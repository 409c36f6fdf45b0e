package app.activity.contract;

/**
 * Reports whether an entry is enabled and lets callers ask for the state to be refreshed.
 */
public interface EntryStateSource {

    boolean isEnabled();

    void refresh();
}
