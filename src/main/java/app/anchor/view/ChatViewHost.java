package app.anchor.view;

import chat.message.model.MessageItem;

/**
 * The video-chat screen as its presenter sees it: chat lines, the coin balance, the call time limit
 * and the facts of the current call.
 */
public interface ChatViewHost {
    void onChatMessage(MessageItem item);

    void updateGems(long gems, boolean force);

    void showCallLimit(int minutes);

    void startLimitCountdown(long millis);

    String getMatchType();

    boolean isRobot();

    boolean isAlive();
}
