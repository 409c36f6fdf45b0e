/*
 * Shows the video history screen: it sets the toolbar title, then puts one fragment into the
 * container. The pager variant is used when the current user is an anchor, and the plain tab
 * fragment otherwise.
 */
package com.galtavik.happy.module.messages;

import app.databinding.ToolbarBinding2;
import app.billing.gems.SessionManager;
import video.history.ui.VideoHistoryTabFragment;
import app.videohistory.anchor.VideoHistoryPagerFragment;

import com.live.veegopro.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;

public class VideoHistoryActivity extends MiVideoChatActivity<ToolbarBinding2> {

  public static final int NO_FLAGS = 0;

  @Override
  public int getLayoutId() {
    return R.layout.activity_video_history;
  }

  @Override
  public void initViews() {
    binding.toolbar.setTbTitle(R.string.video_history);

    int defaultTab = VideoHistoryTabFragment.DEFAULT_POSITION;
    // VideoHistoryPagerFragment is assignable to VideoHistoryTabFragment, so both choices go
    // through the same replace call. Replace drops whatever fragment the container held before.
    VideoHistoryTabFragment fragment = SessionManager.isCurrentUserAnchor()
        ? new VideoHistoryPagerFragment()
        : new VideoHistoryTabFragment();
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.fragment_container, fragment, null)
        .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
        .commit();
  }


  public String getPageName() {
    return "video_history";
  }
}
