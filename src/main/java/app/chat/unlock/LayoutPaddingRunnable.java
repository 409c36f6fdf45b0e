/*
 * Pads the input bar by the status bar height and the media layer by keyboard plus input height,
 * then calls toggleRechargeFragment with false.
 */
package app.chat.unlock;

public class LayoutPaddingRunnable implements Runnable {
    public final ChatRoomMessageFragment host;

    public LayoutPaddingRunnable(ChatRoomMessageFragment host) {
        super();
        this.host = host;
    }

    @Override
    public void run() {
        host.binding.inputBar.setPadding(0, host.statusBarHeight, 0, 0);
        host.binding.mediaLayer.setPadding(0, host.getKeyboardHeight() + host.inputHeight, 0, 0);
        host.binding.giftsView.toggleRechargeFragment(null, false, null);
    }
}
