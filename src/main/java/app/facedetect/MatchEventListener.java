package app.facedetect;

/**
 * What a call's face check reports to the call screen, on the main thread.
 */
public interface MatchEventListener {
    /** The host's face was found for the first time in this call. */
    void onGoddessMatch();

    /** The face is back after it had been lost. */
    void onNextStep();

    /** The face has been lost: the check waits for it to come back. */
    void onFaceDetectStopped();
}
