/*
 * A handler that, on any message, shows the head of its queue on a TrumpetQueueView. The view is
 * held weakly, so a view that has been collected is skipped rather than kept alive.
 */
package app.chat;

import android.os.Handler;
import android.os.Message;

import app.chat.model3.ContactInfo;

import com.galtavik.happy.module.notify.TrumpetQueueView;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Queue;

public class TrumpetHandler extends Handler {
    public WeakReference<TrumpetQueueView> viewRef;
    public Queue<ContactInfo> queue;

    public TrumpetHandler(TrumpetQueueView view) {
        viewRef = new WeakReference<>(view);
        queue = new LinkedList<>();
    }

    @Override
    public void handleMessage(Message message) {
        TrumpetQueueView view = viewRef.get();
        if (view == null) {
            return;
        }

        // peek leaves the contact in the queue, so repeated messages show the same one until it is
        // removed elsewhere.
        ContactInfo contact = queue.peek();
        if (contact != null) {
            view.setGift(contact);
        }
    }
}
