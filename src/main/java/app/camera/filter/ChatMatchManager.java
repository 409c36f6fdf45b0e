/*
 * Holds shared matching state: a started flag, a set of fragment managers and a list of presence
 * entries, plus a lookup that returns one of the fragment managers.
 */
package app.camera.filter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.fragment.app.FragmentManager;

import app.chat.model3.PresenceInfo;

public class ChatMatchManager {
    public static volatile ChatMatchManager instance;
    public AtomicBoolean started;
    public Set<FragmentManager> connections;
    public List<PresenceInfo> callbacks;

    public ChatMatchManager() {
        started = new AtomicBoolean(false);
        connections = new HashSet<>();
        callbacks = new ArrayList<>();
    }

    public FragmentManager getFirstConnection() {
        // Returns null for an empty set; otherwise any element, since HashSet iteration order is
        // unspecified and need not be insertion order.
        if (connections.isEmpty() || !connections.iterator()
            .hasNext()) {
            return null;
        }
        return connections.iterator().next();
    }
}
