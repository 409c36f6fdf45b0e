package app.chat.manager.ui;

/**
 * Restores the top padding of the root and top frame layouts
 * and shows the SMS entry of the footer when it is enabled.
 */
public class LayoutPaddingRunnable implements Runnable {

    public final BaseChatFragment fragment;

    public LayoutPaddingRunnable(BaseChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        BaseChatFragment chatFragment = fragment;
        // The flag is cleared first, so a new padding restore can be queued once this one has run.
        chatFragment.paddingPending = false;

        // Root padding is set to the status bar height and frame padding to the keyboard height.
        chatFragment.binding.rootLayout.setPadding(0, chatFragment.statusBarHeight, 0, 0);
        chatFragment.binding.frameTop.setPadding(0, chatFragment.getKeyboardHeight(), 0, 0);

        // The SMS entry is only ever shown here, never hidden.
        if (chatFragment.smsEnabled) {
            chatFragment.binding.anchorFooter.setSmsVisible(true);
        }
    }
}
