// Stand-in for org.webrtc.EglRenderer (the app's custom native WebRTC build, served by no registry).
package org.webrtc;

import android.graphics.Bitmap;

public class EglRenderer {
    public interface FrameListener {
        void onFrame(Bitmap frame);
    }
}
