package app.camera.filter;

/**
 * The one manager of a video call's camera, renderers and session, reached through instance. Written
 * for ChatHelper with the instance alone so far; the call and camera screens' members join it here.
 */
public class VideoCallManager {
    public static final VideoCallManager instance = new VideoCallManager();
}
