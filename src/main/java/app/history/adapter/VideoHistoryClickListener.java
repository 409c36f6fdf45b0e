/*
 * Opens VideoHistoryActivity on tap. Before starting it, it clears the saved video history badge
 * flag and hides the badge on the pager view.
 */
package app.history.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.config.AppConfig;

import com.galtavik.happy.module.messages.VideoHistoryActivity;
import com.galtavik.happy.module.messages.converstions.adapter.ConversationPagerView;

public class VideoHistoryClickListener implements View.OnClickListener {
    public final ConversationPagerView view;

    public VideoHistoryClickListener(ConversationPagerView view) {
        this.view = view;
    }

    @Override
    public void onClick(final View v) {
        // The flag is saved as false before navigation, so the badge stays cleared even if the
        // activity fails to start.
        AppConfig.getInstance().saveBoolean("has_show_video_history_badge", false);
        view.hideHistoryBadge();

        final Context context = v.getContext();
        // The view's context is used to start the activity.
        context.startActivity(new Intent(context, VideoHistoryActivity.class));
    }
}
