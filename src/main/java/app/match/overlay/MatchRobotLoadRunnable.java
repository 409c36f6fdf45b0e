/*
 * Starts playback of a robot match video in the fragment's video view and logs the start. It
 * stores the load start time and URL on the fragment, then sets up the player with the fragment as
 * completion, prepared and error listener. Finally it sends an analytics event that includes the
 * wait since call setup.
 */
package app.match.overlay;

import android.view.View;

import app.analytics.AnalyticsEvents;

import com.galtavik.happy.module.match.MiMatchVideoFragment;
import com.galtavik.happy.utility.UIHelper;

import java.util.Map;
import java.util.Objects;

public class MatchRobotLoadRunnable implements Runnable {
    public final MiMatchVideoFragment fragment;
    public final String targetJid;
    public final String videoUrl;

    public MatchRobotLoadRunnable(MiMatchVideoFragment fragment, String targetJid, String videoUrl) {
        this.fragment = fragment;
        this.targetJid = targetJid;
        this.videoUrl = videoUrl;
    }

    @Override
    public void run() {
        Objects.requireNonNull(fragment);
        fragment.videoLoadStart = System.currentTimeMillis();
        fragment.videoUrl = videoUrl;
        fragment.binding.videoView.setVisibility(View.VISIBLE);
        fragment.binding.videoView.setResizeMode(4);
        fragment.binding.videoView.initPlayer();
        // Listeners are attached before prepare and start, so callbacks from those calls reach the
        // fragment.
        fragment.binding.videoView.setOnCompletionListener(fragment);
        fragment.binding.videoView.setOnPreparedListener(fragment);
        fragment.binding.videoView.setOnErrorListener(fragment);
        fragment.binding.videoView.prepare(videoUrl);
        fragment.binding.videoView.start();
        // The wait is measured from the fragment's callSetupTime; for example, setup at 10000 ms
        // and now at 12500 ms gives 2500.
        long hasWaitConnectTime = System.currentTimeMillis() - fragment.callSetupTime;
        boolean isAlive = fragment.isAlive;

        Map<String, String> params = AnalyticsEvents.createCommonParams();
        params.put("has_wait_connect_time", String.valueOf(hasWaitConnectTime));
        params.put("video_url", videoUrl);
        params.put("target_jid", targetJid);
        params.put("is_alive", String.valueOf(isAlive));
        // The target is recorded as "friend" or "noFriend".
        params.put("friend_state", UIHelper.isFriend(targetJid) ? "friend" : "noFriend");
        AnalyticsEvents.sendEvent("event_match_robot_start_load", params);
    }
}
