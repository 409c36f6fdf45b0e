/*
 * Holds a constant single-quoted JSON-like string naming the WebRTC runtime, the SDK type and the
 * device's Android release.
 */
package app.webrtc;

import android.os.Build;

public class RuntimeInfo {
    public static final String runtimeInfo =
            "{'runtime':{'name':'webrtc','version':'54'},"
                    + "'sdk':{'type':'Android','version':3.4},"
                    + "'os':{'name':'Android', 'version':"
                    + Build.VERSION.RELEASE
                    + "}}";
}
