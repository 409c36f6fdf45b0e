/*
 * Item-click handler for the anchor video grid: it opens the tapped video in MiVideoActivity with
 * the anchor's jid and source "details", then logs a private-play event carrying the anchor jid
 * and video URL.
 */
package app.anchor.mine;

import android.util.ArrayMap;
import android.view.View;
import android.widget.AdapterView;

import app.analytics.AnalyticsEvents;

import co.weldania.core.types.AnchorVideoInfo;

import com.galtavik.happy.module.mine.MiUserDetailAnchorFragment.AnchorVideoPanel;
import com.galtavik.happy.module.mine.MiVideoActivity;

import java.util.Map;

public class VideoItemClickListener implements AdapterView.OnItemClickListener {
    public final AnchorVideoPanel owner;

    public VideoItemClickListener(AnchorVideoPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes anchorVideos directly, so the adapter must list the videos in the same
        // order.
        AnchorVideoInfo videoInfo = owner.outer.anchorVideos.get(position);
        MiVideoActivity.startWithVideo(owner.outer.getActivity(), videoInfo, owner.outer.jid, "details");

        String anchorJid = owner.outer.jid;
        String url = videoInfo.videoUrl;

        Map<String, String> params = AnalyticsEvents.createCommonParams();
        // The common params map is cast to ArrayMap, so createCommonParams must return an ArrayMap
        // or this throws ClassCastException; the two puts land in the same map that is sent.
        ArrayMap<String, String> arrayParams = (ArrayMap<String, String>) params;
        arrayParams.put("star_jid", anchorJid);
        arrayParams.put("url", url);
        AnalyticsEvents.sendEvent("event_details_private_play", params);
    }
}
