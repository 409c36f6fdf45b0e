package app.camera.filter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import e.n.d.n_2;
import app.chat.model3.c;

public class ChatMatchManager {
    public static volatile ChatMatchManager instance;
    public AtomicBoolean started;
    public Set<n_2> connections;
    public List<c> callbacks;

    public ChatMatchManager() {
        started = new AtomicBoolean(false);
        connections = new HashSet<>();
        callbacks = new ArrayList<>();
    }

    /**
     * Returns an arbitrary element, because HashSet has no order, or null when there are no
     * connections.
     */
    public n_2 getFirstConnection() {
        // The second check is redundant with isEmpty but harmless.
        if (connections.isEmpty() || !connections.iterator()
            .hasNext()) {
            return null;
        }
        return connections.iterator().next();
    }
}
