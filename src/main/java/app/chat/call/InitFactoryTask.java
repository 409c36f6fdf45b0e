/*
 * Runnable that builds the PeerConnectionFactory from an Android context and stores it on the
 * client; createPeerConnection reads that factory, so this must run first.
 */
package app.chat.call;

import android.content.Context;

import webrtc.WebRtcEnvironment;

public class InitFactoryTask implements Runnable{
    public final PeerConnectionClient client;
    public final Context context;

    public InitFactoryTask(PeerConnectionClient chatRtcClient, Context context) {
        this.client = chatRtcClient;
        this.context = context;
    }

    @Override
    public void run() {
        this.client.factory = WebRtcEnvironment.createFactory(this.context);
    }
}
