/*
 * Subscription body that releases the call manager's remote WebRTC renderer. Because it is an
 * ObservableOnSubscribe, the release runs on whichever scheduler the Observable is subscribed on.
 */
package app.camera.filter;

import org.webrtc.SurfaceViewRenderer;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class RemoteRendererReleaser
    implements ObservableOnSubscribe<Object>
{

    @Override
    public final void subscribe(ObservableEmitter<Object> emitter)
    {
        // The field is read at subscription time, not at construction. A null renderer means there
        // is nothing to release.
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
