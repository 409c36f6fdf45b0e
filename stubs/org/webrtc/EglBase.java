// Stand-in for org.webrtc.EglBase (the app's custom native WebRTC build, served by no registry): holds no EGL
// context.
package org.webrtc;

public class EglBase {
    public interface Context {
    }

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return null;
    }
}
