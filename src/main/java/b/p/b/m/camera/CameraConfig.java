/*
 * Holds the process-wide camera settings as a lazily created singleton. The constructor counts the
 * device cameras, sets a 1280x720 preview with scale 1, and selects camera id 1, which falls back
 * to 0 when fewer than two cameras exist. selectCamera refreshes facing and orientation from the
 * system camera info.
 */
package b.p.b.m.camera;

import android.graphics.Point;
import android.hardware.Camera;

public class CameraConfig {
    public static CameraConfig INSTANCE;
    public final int cameraCount;
    public Point previewSize = new Point(1280, 720);
    public int cameraId;
    public int orientation;
    public int facing;
    public int previewWidth;
    public int previewHeight;
    public int scale;

    public CameraConfig() {
        new Point(1280, 960);
        this.cameraCount = Camera.getNumberOfCameras();
        Point point = this.previewSize;
        this.previewWidth = point.x;
        this.previewHeight = point.y;
        this.scale = 1;
        selectCamera(1);
    }

    /**
     * A lock-free read serves the common case. The synchronized block re-checks INSTANCE, so
     * threads racing on the first call build only one instance.
     */
    public static CameraConfig getInstance() {
        CameraConfig cameraConfig = INSTANCE;
        if (cameraConfig != null) {
            return cameraConfig;
        }
        synchronized (CameraConfig.class) {
            if (INSTANCE != null) {
                return INSTANCE;
            }
            INSTANCE = new CameraConfig();
            return INSTANCE;
        }
    }

    /**
     * Preview height as seen after rotating by the sensor orientation.
     */
    public int getPreviewHeight() {
        // For example, with orientation 90, 90 % 180 is not 0, so the rotated height is
        // previewWidth, which is 1280.
        if (this.orientation % 180 != 0) {
            return this.previewWidth;
        }
        return this.previewHeight;
    }

    /**
     * Selects the camera, falling back to the first one when the id is out of range.
     */
    public void selectCamera(int cameraId) {
        // Ids at or above the camera count are replaced by 0. For example, with one camera, the
        // constructor's selectCamera(1) picks camera 0.
        if (cameraId >= this.cameraCount) {
            cameraId = 0;
        }
        this.cameraId = cameraId;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        // Fills cameraInfo for the chosen id, and the next lines copy its facing and mounting
        // orientation.
        Camera.getCameraInfo(this.cameraId, cameraInfo);
        this.facing = cameraInfo.facing;
        this.orientation = cameraInfo.orientation;
    }
}
