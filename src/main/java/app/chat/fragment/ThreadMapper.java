/*
 * Map step that returns the chat thread unchanged after calling ChatHelper.fillContactFromThread
 * with it and the fragment's chat session. It also records that session as the ChatManager's last
 * selection.
 */
package app.chat.fragment;

import app.chat.message.ChatManager;
import app.main.core.module.util.ChatHelper;
import io.reactivex.functions.Function;

import com.galtavik.happy.module.chat.content.MiAbsMessageFragment;

public final class ThreadMapper implements Function {
    public final MiAbsMessageFragment fragment;

    public ThreadMapper(final MiAbsMessageFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final Object apply(Object o) {
        co.weldania.core.dao.Thread thread = (co.weldania.core.dao.Thread) o;
        ChatHelper.fillContactFromThread(thread, this.fragment.chatSession);
        ChatManager.getInstance().lastSelection = this.fragment.chatSession;
        return thread;
    }
}
