/*
 * Hands the IBinder from onServiceConnected to one thread blocked in takeBinder, through a queue
 * that holds a single element.
 */
package app.util;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public final class BinderWaiter implements ServiceConnection {

    public final LinkedBlockingQueue binderQueue;
    public boolean connectRequested;

    /**
     * One-shot: a second call throws IllegalStateException. It blocks until a binder arrives, so
     * it must not run on the thread that delivers onServiceConnected.
     */
    public IBinder takeBinder() throws InterruptedException {
        if (this.connectRequested) {
            throw new IllegalStateException();
        } else {
            this.connectRequested = true;
            return (IBinder)this.binderQueue.take();
        }
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        try {
            // Blocks if a binder is already queued; on interrupt the binder is dropped.
            this.binderQueue.put(iBinder);
        } catch (InterruptedException e) {
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {}

    public BinderWaiter(Marker marker) {
        this.binderQueue = new LinkedBlockingQueue(1);
        this.connectRequested = false;
    }
}
