/*
 * Keeps a chat host's content above the soft keyboard. The constructor finds the host's root
 * layout through the registered chat activity, chat fragment or web view activity, reads the title
 * height, and hooks a global layout listener on the layout's first child. Whenever a layout pass
 * changes the visible window height, the child's height is reset from the visible and root
 * heights, minus the title height.
 */
package app.chat.ui2;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import app.util.ResourceHelper;

import app.payment.PaymentIntentUtils;

import com.ljoy.chatbot.ChatMainActivity;
import com.ljoy.chatbot.OPActivity;
import com.ljoy.chatbot.WebViewActivity;

public class SoftKeyboardResizer {
    public View childOfContent;
    public int previousVisibleHeight;
    public RelativeLayout.LayoutParams childLayoutParams;
    public int titleHeight = 0;

    // 1 = ChatMainActivity, 2 = other host, 3 = WebViewActivity
    public int hostType = 0;

    public SoftKeyboardResizer(Activity activity) {
        if (PaymentIntentUtils.getChatActivity() == null && PaymentIntentUtils.getChatFragment() == null && WebViewActivity.getInstance() == null)
            return;
        // Matching is by exact class, so a subclass of either activity falls into type 2.
        if (activity.getClass().equals(ChatMainActivity.class)) {
            this.hostType = 1;
        } else if (activity.getClass().equals(WebViewActivity.class)) {
            this.hostType = 3;
        } else {
            this.hostType = 2;
        }
        RelativeLayout relativeLayout = null;
        if (hostType == 1 && PaymentIntentUtils.getChatActivity() != null) {
            relativeLayout = PaymentIntentUtils.getChatActivity().rootLayout;
        } else if (hostType == 2 && PaymentIntentUtils.getChatFragment() != null) {
            // Type 2 requires the chat fragment's activity to be an OPActivity; any other host
            // fails this cast.
            relativeLayout = ((OPActivity) PaymentIntentUtils.getChatFragment().getActivity()).rootLayout;
        } else if (hostType == 3 && WebViewActivity.getInstance() != null) {
            relativeLayout = WebViewActivity.getInstance().rootLayout;
        } else {
            System.out.println("elva AndroidBug5497Workaround activity unknown!");
        }

        if (relativeLayout == null) {
            System.out.println("elva AndroidBug5497Workaround contentnull");
            return;
        }
        View titleView = activity.findViewById(ResourceHelper.getResourceId(activity, "id", "ab__title"));
        if (titleView != null) {
            // Read once here; a title not yet laid out reports 0, and later size changes are not
            // picked up.
            titleHeight = titleView.getHeight();
        } else {
            final View titleOpView = activity.findViewById(ResourceHelper.getResourceId(activity, "id", "ab__title_op"));
            if (titleOpView != null) {
                titleHeight = titleOpView.getHeight();
            }
        }
        this.childOfContent = relativeLayout.getChildAt(0);
        this.childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        possiblyResizeChildOfContent();
                    }
                });
        // The cast holds because the child sits inside a RelativeLayout.
        this.childLayoutParams = (RelativeLayout.LayoutParams) this.childOfContent.getLayoutParams();
    }

    // Shrinks the content to the visible frame while the keyboard covers more than a quarter of the screen
    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        this.childOfContent.getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.bottom - r.top;
        // Comparing with the last visible height skips repeat passes, including the one the
        // requestLayout below triggers; previousVisibleHeight starts at 0, so the first pass
        // normally runs.
        if (visibleHeight != this.previousVisibleHeight) {
            int usableHeightNow = this.childOfContent.getRootView().getHeight();
            int usableHeightSansKeyboard = usableHeightNow - visibleHeight;
            // Example: root 2000 and visible 1200 give 800, over 500, so the height is 1200 minus
            // a 100 title, 1100; visible 1950 gives 50, so the height is 2000 minus 100, 1900.
            if (usableHeightSansKeyboard > usableHeightNow / 4) {
                this.childLayoutParams.height = usableHeightNow - usableHeightSansKeyboard;
            } else {
                this.childLayoutParams.height = usableHeightNow;
            }
            this.childLayoutParams.height = this.childLayoutParams.height - titleHeight;
            this.childOfContent.requestLayout();
            this.previousVisibleHeight = visibleHeight;
        }
    }
}
