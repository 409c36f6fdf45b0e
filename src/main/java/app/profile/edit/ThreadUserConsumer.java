/*
 * For each thread received, loads its conversation by thread id from the ChatManager repository
 * through ChatHelper.subscribeSimple. The result is stored on the fragment by UserInfoConsumer,
 * and errors are ignored by SilentErrorConsumerB.
 */
package app.profile.edit;

import io.reactivex.functions.Consumer;

import app.main.core.module.util.ChatHelper;
import app.chat.conversation.ChatManager;

public class ThreadUserConsumer implements Consumer<co.weldania.core.dao.Thread> {
    public final ProfileEditFragment fragment;

    public ThreadUserConsumer(ProfileEditFragment v) {
        this.fragment = v;
    }

    @Override
    public void accept(co.weldania.core.dao.Thread thread) throws Exception {
        ProfileEditFragment fragment = this.fragment;
        long threadId = thread.getId();
        ChatManager instance = ChatManager.getInstance();
        ChatHelper.subscribeSimple(instance.getRepository().loadConversation(threadId), new UserInfoConsumer(fragment), new SilentErrorConsumerB(fragment));
    }
}
