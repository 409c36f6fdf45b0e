// Stand-in for org.webrtc.Logging (the app's custom native WebRTC build, served by no registry).
package org.webrtc;

import android.util.Log;

public class Logging {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
