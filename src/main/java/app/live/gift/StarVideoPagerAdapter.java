/*
 * Pages through anchor videos, one AnchorVideoFragment per entry in videos, each created with the
 * stored source and the star_video tag.
 */
package app.live.gift;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.videocall.ui.AnchorVideoFragment;

import co.weldania.core.types.AnchorVideoInfo;

import com.galtavik.happy.module.live.present.VideoPresent;

import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class StarVideoPagerAdapter extends FragmentStatePagerAdapter {

    public List<AnchorVideoInfo> videos = new ArrayList<>();
    public String source;

    public StarVideoPagerAdapter(FragmentManager fm, String source) {
        super(fm);
        this.source = source;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public int getItemPosition(Object object) {
        AnchorVideoFragment tip = (AnchorVideoFragment) object;
        VideoPresent presenter = tip.presenter;
        boolean inserted = presenter != null && presenter.videoInfo != null && presenter.videoInfo.inserted;
        // On notifyDataSetChanged a fragment whose presenter's video info is marked inserted keeps
        // its page; any other, including one with no presenter yet, is destroyed and rebuilt from
        // videos.
        return inserted ? POSITION_UNCHANGED : POSITION_NONE;
    }

    @Override
    public Fragment getItem(int i) {
        return AnchorVideoFragment.newInstance(videos.get(i), source, "star_video");
    }
}
