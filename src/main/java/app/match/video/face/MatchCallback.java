package app.match.video.face;

/**
 * What the match face check reports to the match screen: a face was found, detection started
 * over, or no face was found.
 */
public interface MatchCallback {
    void onFaceDetected();

    void onDetectionReset();

    void onNoFace();
}
