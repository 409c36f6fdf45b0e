/*
 * Handles the autofocus started in CameraPreview.applyFocus. On success it cancels the cycle and
 * sets continuous-picture focus through the shared cameraParams, or auto focus on one device model
 * matched by Build.MODEL. A failed focus changes nothing, and errors are printed.
 */
package app.camera.preview;

import android.hardware.Camera;
import android.os.Build;

public class FocusCallbackHandler implements Camera.AutoFocusCallback {
    public final CameraPreview preview;

    public FocusCallbackHandler(CameraPreview preview) {
        this.preview = preview;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (success) {
            try {
                camera.cancelAutoFocus();

                if (!Build.MODEL.equals("KORIDY H30")) {
                    this.preview.cameraParams = camera.getParameters();
                    this.preview.cameraParams.setFocusMode("continuous-picture");
                    camera.setParameters(this.preview.cameraParams);
                } else {
                    this.preview.cameraParams = camera.getParameters();
                    this.preview.cameraParams.setFocusMode("auto");
                    camera.setParameters(this.preview.cameraParams);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
