package com.google.firebase.ml.vision.face;

/**
 * Stand-in for Firebase ML Kit's FirebaseVisionFaceDetector: the on-device model is not here, so
 * this detector finds no face in any frame.
 */
public class FirebaseVisionFaceDetector {

    public final FirebaseVisionFaceDetectorOptions options;

    public FirebaseVisionFaceDetector(FirebaseVisionFaceDetectorOptions options) {
        this.options = options;
    }
}
