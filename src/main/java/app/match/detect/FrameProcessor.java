package app.match.detect;

/**
 * A face detector that a FaceCameraSource feeds with camera frames.
 */
public interface FrameProcessor {
}
