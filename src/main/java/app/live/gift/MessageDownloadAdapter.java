/*
 * Redraws a row when a prop file it shows makes download progress, finishes or fails. Bound rows
 * report a key and their position through onBindViewChangeListener; the ResourceCache listener
 * added on attach checks event urls against those keys and posts a message to a main-looper
 * handler, which calls notifyItemChanged for the stored position and shows a toast on failure.
 * Detaching from the RecyclerView or the window removes the listener, drops queued finish and fail
 * messages and clears the key map.
 */
package app.live.gift;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.galtavik.happy.ui.widgets.adapter.BaseRecyclerAdapter;
import app.main.core.module.util.ChatHelper;
import app.client.base.module.resource.PropEvent;
import app.client.base.module.resource.PropEventListener;
import app.client.base.module.resource.PropFileEvent;
import app.client.base.module.resource.ResourceCache;
import app.util2.BindViewChangeListener;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;

import java.util.HashMap;
import java.util.Map;

public class MessageDownloadAdapter extends BaseRecyclerAdapter implements BindViewChangeListener, Handler.Callback {
    /**
     * Message codes for the handler; handleMessage consumes only these three.
     */
    private static final int MSG_DOWNLOAD_PROGRESS = 1049;
    private static final int MSG_DOWNLOAD_FINISHED = 1050;
    private static final int MSG_DOWNLOAD_FAILED = 1051;

    public RecyclerView recyclerView;
    public Handler handler;
    /**
     * Maps a download key to the position last bound for it; binding the same key again overwrites
     * the position.
     */
    public Map<String, Integer> pendingDownloads = new HashMap<>();

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Posting through the main looper makes notifyItemChanged and the toast run on the main
        // thread, whatever thread the cache calls back on; unregisterListeners needs this handler,
        // so it must not run before attach.
        handler = new Handler(Looper.getMainLooper(), this);
        ResourceCache.getInstance().addListener(downloadListener);
        recyclerView.addOnAttachStateChangeListener(attachListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerView.removeOnAttachStateChangeListener(attachListener);
        this.recyclerView = null;
        unregisterListeners();
    }

    @Override
    public void onBindViewChangeListener(String key, int position) {
        pendingDownloads.put(key, position);
    }

    public View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {

        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // Leaving the window does the same cleanup as onDetachedFromRecyclerView; whichever
            // runs first stops the cache callbacks and empties the map.
            recyclerView.removeOnAttachStateChangeListener(this);
            recyclerView = null;
            unregisterListeners();
        }
    };

    public final void unregisterListeners() {
        ResourceCache.getInstance().removeListener(downloadListener);
        handler.removeMessages(MSG_DOWNLOAD_FINISHED);
        handler.removeMessages(MSG_DOWNLOAD_FAILED);
        // After clearing, events are ignored until rows are bound again and re-register their
        // keys.
        pendingDownloads.clear();
    }

    public PropEventListener downloadListener = new PropEventListener() {
        @Override
        public void onProgress(PropEvent event, int bytes, int total) {
            String key = ((PropFileEvent) event).url;
            // Events for files that no bound row registered are dropped here; the url is the key
            // rows register under.
            if (pendingDownloads.containsKey(key)) {
                handler.sendMessage(handler.obtainMessage(MSG_DOWNLOAD_PROGRESS, ((PropFileEvent) event).url));
            }
        }

        @Override
        public void onEvent(PropEvent event) {
            String key = ((PropFileEvent) event).url;
            if (pendingDownloads.containsKey(key)) {
                handler.sendMessage(handler.obtainMessage(MSG_DOWNLOAD_FINISHED, ((PropFileEvent) event).url));
            }
        }

        @Override
        public void onError(PropEvent event, Throwable e) {
            String key = ((PropFileEvent) event).url;
            if (pendingDownloads.containsKey(key)) {

                handler.sendMessage(handler.obtainMessage(MSG_DOWNLOAD_FAILED, ((PropFileEvent) event).url));
            }
        }
    };

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_DOWNLOAD_PROGRESS:
            case MSG_DOWNLOAD_FINISHED:
                handleDownloadMessage(msg);
                break;
            case MSG_DOWNLOAD_FAILED:
                handleDownloadMessage(msg);
                // A failure redraws the row like a finish does and also shows a short
                // download-failed toast.
                ChatHelper.makeToastRes(MiApp.instance, R.string.download_failed_hint, Toast.LENGTH_SHORT).show();
                break;
            default:
                return false;
        }
        return true;
    }

    public final void handleDownloadMessage(Message msg) {
        Integer index = pendingDownloads.get(msg.obj);
        // progress messages may still arrive after the map was cleared
        if (index == null || index < 0 || index >= getItemCount())
            return;
        // Example: a row bound with key k at position 3 and a finished event for k give
        // notifyItemChanged(3); if the list now holds only 3 items, index 3 fails the range check
        // and nothing is redrawn.
        notifyItemChanged(index);
    }
}
