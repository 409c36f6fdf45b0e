package app.videocall.ui;

import app.util2.Callback;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

/**
 * Callback that ignores its result object, has the host's presenter send the stored prop with the
 * call sid and source tag, and then marks a message reply.
 */
public class PropSendCallback implements Callback {
    public final VideoChatFragment host;
    public final VCProto.VPBProp prop;

    public PropSendCallback(VideoChatFragment host, VCProto.VPBProp prop) {
        this.host = host;
        this.prop = prop;
    }

    @Override
    public void onResult(Object obj) {
        host.presenter.sendProp(prop, host.getCallSid(), host.getSourceTag());
        VideoChatFragment.markMessageReply(host);
    }
}
