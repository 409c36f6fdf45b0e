/*
 * Drives an image view's visibility around a player-based load. Failure hides the view; readiness
 * shows it, installs a finish listener and starts playback. When playback finishes, the view is
 * hidden again, and if a listener was supplied, account info is fetched through SessionManager
 * with a null callback.
 */
package app.chat.callbacks;

import android.view.View;
import android.widget.ImageView;

import app.billing.gems.SessionManager;
import app.image.callback.LoadCallback;
import app.image.player.Player;
import app.image.player.PlayerListener;

public final class ViewVisibilityCallback implements LoadCallback {
    public final ImageView view;
    public final ImageLoadListener listener;

    public ViewVisibilityCallback(ImageView view, ImageLoadListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onError() {
        // On load failure the view is hidden.
        view.setVisibility(View.GONE);
    }

    @Override
    public void onReady(Player player) {
        // The view is shown before playback starts and hidden again when the
        // player finishes.
        view.setVisibility(View.VISIBLE);
        // The finish listener is installed before start(), so it is already in place when playback
        // begins.
        player.setListener(new PlayerListener() {
            @Override
            public void onFinish() {
                view.setVisibility(View.GONE);
                // The listener is never invoked here; it only decides whether the fetch happens.
                if (listener != null) {
                    SessionManager.getInstance().fetchAccountInfo(null);
                }
            }
        });
        player.start();
    }
}
