package app.activity.contract;

/**
 * Gift requests from an entry: whether one may be sent now, and the wait after one was sent.
 */
public interface EntryStateSource {

    boolean canSendAskFor();

    void countDown();
}
