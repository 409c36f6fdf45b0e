/*
 * Hides the fragment's hollow overlay panel and then brings up its input panel when the attached
 * view is clicked.
 */
package app.chat.unlock;

import android.view.View;

public class HideBannerClickListener implements View.OnClickListener {
    public final ChatRoomMessageFragment host;

    public HideBannerClickListener(ChatRoomMessageFragment host) {
        super();
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.binding.hollowPanel.setVisibility(View.GONE);
        host.showInputPanel();
    }
}
