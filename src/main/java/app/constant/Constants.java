package app.constant;

/**
 * Values shared by the video-chat screen and its presenter.
 */
public final class Constants {
    /** Tag of the floating emoji view, so the emoji container can tell it from other content. */
    public static final int EMOJI_VIEW_TAG = 0x454d4f4a;

    private Constants() {
    }
}
