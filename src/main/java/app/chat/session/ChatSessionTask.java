package app.chat.session;

import android.text.TextUtils;

import app.chat.model.AppContext;
import app.chat.model.ChatSession;

/**
 * Sets the help-chat session up off the main thread after init: the stored preferences and the
 * install's id, then marks the session ready so the chat may open.
 */
public class ChatSessionTask implements Runnable {
    public final ChatSession session;

    public ChatSessionTask(ChatSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        try {
            AppContext appContext = AppContext.getInstance();
            appContext.loadPreferences();
            if (TextUtils.isEmpty(session.deviceInfo.deviceId)) {
                session.deviceInfo.deviceId = appContext.getDeviceId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            session.ready = true;
        }
    }
}
