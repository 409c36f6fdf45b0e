package app.match.detect;

/**
 * One face check run of the match screen: where it comes from, the match type it runs for, and
 * who else hears the detector's results (the auto-stopper, when on).
 */
public class FaceDetectRequest {
    public final String source;
    public String matchType;
    public boolean enabled = true;
    public ResultListener availabilityListener;

    public FaceDetectRequest(String source) {
        this.source = source;
    }
}
