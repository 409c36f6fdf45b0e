package app.camera.filter;

import org.webrtc.SurfaceViewRenderer;

public final class LocalRendererReleaser
    implements i.b.r_2
{

    @Override
    public final void subscribe(i.b.q_2 emitter)
    {
        SurfaceViewRenderer localView = owner.localView;
        if (localView != null)
        {
            localView.release();
        }
    }

    public LocalRendererReleaser(VideoCallManager videoCallManager)
    {
        owner = videoCallManager;
    }

    public final VideoCallManager owner;
}
