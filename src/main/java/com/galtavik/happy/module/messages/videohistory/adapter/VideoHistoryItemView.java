/*
 * Renders one video-call history row in a fixed-height frame that inflates its layout once.
 * bindData fills the avatar, VIP badge, name, start date and call status from a VideoHistoryItem.
 * Taps and long presses on the row container are forwarded to the VideoHistoryItemListener given
 * at construction. The status wording and colors depend on whether the current session user is an
 * anchor. clearRequestInner cancels any Glide request attached to the avatar.
 */
package com.galtavik.happy.module.messages.videohistory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import app.databinding.ProfileInfoBinding;
import app.main.core.module.util.ChatHelper;
import video.history.listener.VideoHistoryItemListener;
import video.history.ui.VideoHistoryItem;
import app.billing.gems.SessionManager;
import app.util2.DateUtil;
import app.view.size.ItemSizeHelper;

import co.weldania.core.dao.User;

import com.live.veegopro.chat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.utility.UIHelper;
import androidx.databinding.DataBindingUtil;
import com.bumptech.glide.Glide;


public class VideoHistoryItemView extends FrameLayout {
  public ProfileInfoBinding mDataBinding;
  private VideoHistoryItemListener onMessageClickActionListener;

  public VideoHistoryItemView(Context context, VideoHistoryItemListener l) {
    super(context);
    init(l);
  }

  /**
   * Row width matches the parent, and the height comes from ItemSizeHelper, so every row shares
   * one height.
   */
  private void init(VideoHistoryItemListener l) {
    onMessageClickActionListener = l;
    setLayoutParams(
        new SmartRefreshLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ItemSizeHelper.getInstance().getItemHeight()));
    mDataBinding = (ProfileInfoBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_video_history, this,
        true);
  }

  /**
   * Rows with a null item or null user are left untouched. item.info must be non-null for the
   * remaining steps.
   */
  public void bindData(final VideoHistoryItem item) {
    if (item == null || item.user == null) {

      return;
    }
    int type = item.info.getVideoType();
    mDataBinding.badgeImage.setVisibility(item.vip ? VISIBLE : GONE);
    User contact = item.user;
    if (contact != null) {
      ChatHelper.loadAnchorImage(mDataBinding.avatar, SessionManager.getUserAvatar(contact));
    }
    // Caps the name width at the screen width minus 220 dp. On a 1080 px screen at density 3, 220
    // dp is 660 px, leaving 420 px.
    int width = UIHelper.getScreenWidth(
        MiApp.instance) - DensityUtil.dp2px(220f);
    mDataBinding.countryText.setMaxWidth(width);
    mDataBinding.countryText.setTextColor(getContext().getResources().getColor(
        item.vip ? R.color.yellow_money : R.color.message_title));
    mDataBinding.countryText.setText(item.user.getName());
    mDataBinding.nameText.setText(DateUtil.formatDate(item.info.getVideoStartTime(), DateUtil.defaultFormat));
    // A tap passes only item.info to the listener, while a long press passes the whole item plus
    // the container as the popup anchor.
    mDataBinding.container.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (onMessageClickActionListener != null) {
          onMessageClickActionListener.onItemClick(item.info);
        }
      }
    });
    mDataBinding.container.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View v) {
        if (onMessageClickActionListener != null) {
          onMessageClickActionListener.onItemLongClick(item, mDataBinding.container);
        }
        // Returning false leaves the long press unconsumed by this view.
        return false;
      }
    });
    // For anchors, the ageText view shows item.timestamp as plain text when it is zero or more and
    // is hidden otherwise.
    if (SessionManager.isCurrentUserAnchor()) {
      mDataBinding.ageText.setVisibility(item.timestamp >= 0 ? VISIBLE : GONE);
      if (item.timestamp >= 0) {
        mDataBinding.ageText.setText(String.valueOf(item.timestamp));
      }
      // Any video type outside 1 to 6 leaves levelText with the text and color it already had.
      switch (type) {
        case 1:
        case 2:
          // Duration is the absolute gap between the start and end times, so the order of the two
          // fields does not matter.
          long duration = Math.abs(item.info.getVideoStartTime() - item.info.getVideoEndTime());
          mDataBinding.levelText.setText(
              getContext().getResources().getString(R.string.connected) + DateUtil.formatDuration(duration));
          mDataBinding.levelText.setTextColor(
              getContext().getResources().getColor(R.color.message_des));

          break;
        case 3:
        // For anchors, types 3, 4 and 6 all read as missed calls, while non-anchor users get
        // separate wording for each of these types.
        case 4:
        case 6:
          mDataBinding.levelText.setText(getContext().getResources().getString(R.string.missed_calls));
          mDataBinding.levelText.setTextColor(
              getContext().getResources().getColor(R.color.delete_conversation_bg_color));

          break;
        case 5:
          mDataBinding.levelText.setText(
              getContext().getResources().getString(R.string.call_rejected));
          mDataBinding.levelText.setTextColor(
              getContext().getResources().getColor(R.color.delete_conversation_bg_color));

          break;
      }
    } else {
      // In the non-anchor branch, only type 6 uses the highlight color, and every other type uses
      // the message_des color.
      switch (type) {
        case 1:
        case 2:
          long duration = Math.abs(item.info.getVideoStartTime() - item.info.getVideoEndTime());
          mDataBinding.levelText.setText(
              getContext().getResources().getString(R.string.connected) + DateUtil.formatDuration(duration));
          mDataBinding.levelText.setTextColor(
              getContext().getResources().getColor(R.color.message_des));

          break;
        case 3:
          mDataBinding.levelText.setText(getContext().getResources().getString(R.string.no_answer));
          mDataBinding.levelText.setTextColor(
              getContext().getResources().getColor(R.color.message_des));

          break;
        case 4:
          mDataBinding.levelText.setText(getContext().getResources().getString(R.string.canceled));
          mDataBinding.levelText.setTextColor(
              getContext().getResources().getColor(R.color.message_des));

          break;
        case 5:
          mDataBinding.levelText.setText(
              getContext().getResources().getString(R.string.call_rejected));
          mDataBinding.levelText.setTextColor(
              getContext().getResources().getColor(R.color.message_des));

          break;
        case 6:
          mDataBinding.levelText.setText(getContext().getResources().getString(R.string.missed_calls));
          mDataBinding.levelText.setTextColor(
              getContext().getResources().getColor(R.color.delete_conversation_bg_color));

          break;
      }
    }
  }

  /**
   * Cancels the Glide request bound to the avatar and ignores any exception this throws.
   */
  public void clearRequestInner() {
    try {
      Glide.get(mDataBinding.avatar.getContext())
          .getRequestManagerRetriever()
          .get(mDataBinding.avatar)
          .clear(mDataBinding.avatar);
    } catch (Exception e) {
    }
  }
}
