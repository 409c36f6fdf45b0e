package app.config2;

/**
 * The runtime permission groups the screens ask for before a feature starts.
 */
public final class PermissionConstants {
    private static final String CAMERA = "android.permission.CAMERA";
    private static final String RECORD_AUDIO = "android.permission.RECORD_AUDIO";
    private static final String READ_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    private static final String WRITE_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    private static final String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";

    /** Camera and microphone: video calls, matching and live. */
    public static final String[] PERMS_AV = {CAMERA, RECORD_AUDIO};
    public static final String[] CALL_PERMISSIONS = PERMS_AV;
    public static final String[] permissions = PERMS_AV;

    /** Microphone: voice messages. */
    public static final String[] RECORD_PERMISSIONS = {RECORD_AUDIO};
    public static final String[] voicePermissions = RECORD_PERMISSIONS;

    /** Storage: reading and saving media files. */
    public static final String[] STORAGE_PERMISSIONS = {READ_STORAGE, WRITE_STORAGE};

    /** Camera and storage: taking or picking a picture. */
    public static final String[] PHOTO_PERMISSIONS = {CAMERA, READ_STORAGE, WRITE_STORAGE};
    public static final String[] picturePermissions = PHOTO_PERMISSIONS;

    /** What the home screen asks for at start: camera, microphone and storage. */
    public static final String[] PERMISSIONS = {CAMERA, RECORD_AUDIO, READ_STORAGE, WRITE_STORAGE};
    /** The start-up set plus the phone state. */
    public static final String[] EXTRA_PERMISSIONS = {CAMERA, RECORD_AUDIO, READ_STORAGE, WRITE_STORAGE, READ_PHONE_STATE};

    private PermissionConstants() {
    }
}
