package app.camera.filter;

import org.webrtc.SurfaceViewRenderer;

public final class RemoteRendererReleaser
    implements i.b.r_2
{

    @Override
    public final void subscribe(i.b.q_2 emitter)
    {
        SurfaceViewRenderer remoteView = owner.remoteView;
        if (remoteView != null)
        {
            remoteView.release();
        }
    }

    public RemoteRendererReleaser(VideoCallManager videoCallManager)
    {
        owner = videoCallManager;
    }

    public final VideoCallManager owner;
}
