package app.face.detect;

import app.match.detect.ResultListener;

/**
 * How one call's face check runs: only calls that came from matching are checked, and handle, when
 * set, hears every detection result as well.
 */
public class FaceDetectConfig {
    public final String phoneType;
    public final boolean enabled;
    public ResultListener handle;

    public FaceDetectConfig(String phoneType) {
        this.phoneType = phoneType;
        this.enabled = phoneType != null && phoneType.startsWith("match");
    }
}
