package app.camera.filter;

import b.p.b.m.camera.CameraConfig;

/**
 * Camera state shared by the video screens. reset() runs once the camera permission is granted:
 * the camera info read before (without access) is dropped, so the next preview reads it again.
 */
public class CameraHelper {

    public static final CameraHelper instance = new CameraHelper();

    public void reset() {
        synchronized (CameraConfig.class) {
            CameraConfig.INSTANCE = null;
        }
    }
}
