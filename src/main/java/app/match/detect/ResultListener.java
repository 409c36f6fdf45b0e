package app.match.detect;

import android.graphics.Bitmap;

import java.util.List;

import vision.face.FaceInfo;

/**
 * Receives the faces found in each camera frame, or the error that stopped detection.
 */
public interface ResultListener {

    void onError(Throwable throwable, int code);

    void onResult(Bitmap bitmap, List<FaceInfo> faces, FilterResult filterResult);
}
