/*
 * Subscription body that releases the call manager's local WebRTC renderer. Because it is an
 * ObservableOnSubscribe, the release runs on whichever scheduler the Observable is subscribed on.
 */
package app.camera.filter;

import org.webrtc.SurfaceViewRenderer;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class LocalRendererReleaser
    implements ObservableOnSubscribe<Object>
{

    @Override
    public final void subscribe(ObservableEmitter<Object> emitter)
    {
        // The field is read at subscription time, not at construction. A null renderer means there
        // is nothing to release.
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
