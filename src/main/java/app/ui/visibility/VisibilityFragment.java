package app.ui.visibility;

import java.util.ArrayList;
import java.util.List;

/**
 * Lazy fragment that tells its registered children when it becomes visible or hidden to the user.
 */
public class VisibilityFragment extends LazyFragment {
    public final Object childrenLock = new Object();
    public final List<VisibilityListener> children = new ArrayList<>();

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        List<VisibilityListener> listeners;
        // Copied under the lock so a child may register or unregister from its callback.
        synchronized (this.childrenLock) {
            listeners = new ArrayList<>(this.children);
        }
        for (VisibilityListener listener : listeners) {
            listener.onVisibilityChanged(isVisible);
        }
    }
}
