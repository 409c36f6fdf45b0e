package com.google.firebase.ml.vision.face;

/**
 * Stand-in for Firebase ML Kit's FirebaseVisionFaceDetectorOptions: the settings a detector is
 * made with; the stand-in detector ignores them.
 */
public class FirebaseVisionFaceDetectorOptions {
}
