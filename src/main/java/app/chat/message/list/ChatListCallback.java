/*
 * Operations the message list needs from its host screen: the loading bar, the scroll-to-bottom
 * button, layout refresh and reset, and the message menu.
 */
package app.chat.message.list;

import android.widget.ImageView;

import chat.message.model.MessageItem;

public interface ChatListCallback {

    void showLoadingBar();

    void hideLoadingBar();

    ImageView getScrollToBottomButton();

    void refreshLayout();

    void dismissMenu();

    boolean isMenuShowing();

    void resetLayout();

    void showMessageMenu(MessageItem message);
}
