// Stand-in for org.webrtc.DataChannel (the app's custom native WebRTC build, served by no registry): no peer
// is reached, so nothing arrives on the channel.
package org.webrtc;

import java.nio.ByteBuffer;

public class DataChannel {
    public static class Init {
        public boolean ordered = true;
        public int maxRetransmitTimeMs = -1;
        public int maxRetransmits = -1;
        public String protocol = "";
        public boolean negotiated = false;
        public int id = -1;
    }

    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    public interface Observer {
        void onBufferedAmountChange(long previousAmount);

        void onStateChange();

        void onMessage(Buffer buffer);
    }

    private Observer observer;

    public void registerObserver(Observer observer) {
        this.observer = observer;
    }
}
