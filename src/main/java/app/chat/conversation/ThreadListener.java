/*
 * Main-thread callbacks from the event hub for added and updated threads.
 */
package app.chat.conversation;

import app.chat.model2.ThreadItem;

/**
 * 会话监听接口，该接口具有两个未实现的抽象方法
 */
public interface ThreadListener {

    void onThreadAdded(ThreadItem item);

    void onThreadUpdated(ThreadItem item);
}
