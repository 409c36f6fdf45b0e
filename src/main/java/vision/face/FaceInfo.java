package vision.face;

/**
 * One face found in a camera frame, as handed to a face-detection result listener.
 */
public class FaceInfo {
}
