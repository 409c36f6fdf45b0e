/*
 * Shows an anchor's video preview page. initViews resolves the anchor from an intent jid or
 * profile and shows a one-time guide overlay with two cut-out holes to users who are not anchors.
 * It then fills an AnchorVideosPresenter and starts its account-info, video, profile and
 * follow-state requests, each answered by a consumer object holding the presenter.
 * showAnchorProfile and showCount update the header, and onDestroy releases the presenter's
 * subscriptions and account-listener registration.
 */
package com.galtavik.happy.module.live;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import app.config.AppConfig;
import app.databinding.ChatRoomBinding;
import app.billing.gems.AccountManager;
import app.billing.gems.SessionManager;
import app.analytics.AnalyticsEvents;
import app.main.core.module.util.ChatHelper;
import app.camera.filter.HideControlsClickListener;
import app.camera.filter.HollowRoundRectDrawer;
import app.main.core.module.live.view.AnchorActivityHost;
import app.live.gift.StarVideoPagerAdapter;
import app.anchor.video.AccountInfoConsumer;
import app.anchor.video.AnchorVideosPresenter;
import app.anchor.video.BooleanStateConsumer;
import app.anchor.video.CharmsErrorHandler;
import app.anchor.video.ProfileConsumer;
import app.chat.ApiClient2;
import app.friend.manager.FriendManager;
import app.util2.AppUtils;
import app.util2.ViewAnimations;

import com.live.veegopro.chat.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.utility.UIHelper;

import java.util.Map;

public class MiAnchorVideosActivity extends MiVideoChatActivity<ChatRoomBinding> implements
        AnchorActivityHost {

    public UserProfile userProfile;
    public AnchorVideosPresenter presenter; //主播视频预览的presenter
    public String jid;               //主播的jid

    public StarVideoPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_anchor_videos;
    }

    @Override
    public void initViews() {
        jid = getIntent() != null ? getIntent().getStringExtra("EXTRA_JID") : null;
        userProfile = (getIntent() != null ? (UserProfile) getIntent().getParcelableExtra("user_profile") : null);
        // Without a jid or a profile there is no anchor to show, so the page closes; later getJid
        // calls rely on this check.
        if (TextUtils.isEmpty(jid) && null == userProfile) {
            finish();
            return;
        }

        // The guide appears only while the saved flag is false, and the flag is written as soon as
        // it shows, so it is not shown again even if the user leaves without tapping it.
        if (!SessionManager.isCurrentUserAnchor() && !AppConfig.getInstance().getBooleanConfig("guide_anchor_video_show")) {
            AnalyticsEvents.logRawEvent("event_new_user_guide_star_video_page_show");
            AppConfig.getInstance().saveBoolean("guide_anchor_video_show", true);
            //新用户指引
            binding.hollowLayout.setVisibility(View.VISIBLE);
            int width = DensityUtil.dp2px(138.0F);
            int height = DensityUtil.dp2px(48.0F);
            int mHoleY = DensityUtil.dp2px(37.0F);
            int mHoleX = DensityUtil.dp2px(12.0F);
            // In right-to-left layouts the hole keeps its 12 dp inset from the right edge instead:
            // on a 1080 px screen at density 3, x = 1080 - 36 - 414 = 630.
            if (AppUtils.isRtlLayout()) {
                mHoleX = UIHelper.getScreenWidth(this) - mHoleX - width;
            }

            RectF outerRect = new RectF(mHoleX, mHoleY, mHoleX + width, mHoleY + height);
            int radius = DensityUtil.dp2px(23.0F);
            // The second hole covers three of five equal slots of the width minus 30 dp; at 1080
            // px and density 3, gap = (1080 - 90) / 5 = 198, left = 198 + 57 = 255 and right = 255
            // + 594 - 24 = 825.
            int gap = (UIHelper.getScreenWidth(this) - DensityUtil.dp2px(30.0F)) / 5;
            int topMargin = UIHelper.getScreenHeightWithStatusBar(this) - DensityUtil.dp2px(64.0F) + 1;
            int m = 3;
            RectF innerRect = new RectF(gap + DensityUtil.dp2px(19.0F), topMargin,
                    gap + DensityUtil.dp2px(19.0F) + gap * m - DensityUtil.dp2px(8.0F), topMargin + height);
            binding.hollowLayout.setOnDrawHollowListener(new HollowRoundRectDrawer(this, outerRect, radius, innerRect));
            binding.hollowLayout.setOnClickListener(new HideControlsClickListener(this));
        }

        // The presenter takes back and root-layout clicks, so it is built before those listeners
        // are set.
        presenter = new AnchorVideosPresenter(this, this);
        //公用视频播放界面
        binding.chatBar.init(getJid(), userProfile != null ? userProfile.getName() : "", "star_video",
                getSupportFragmentManager());

        binding.backIcon.setOnClickListener(presenter);
        binding.rootLayout.setOnClickListener(presenter);

        //初始化presenter数据并请求主播信息
        presenter.targetJid = jid;
        presenter.userProfile = userProfile;
        // targetJid and userProfile are copied in first because every request below takes its jid
        // from presenter.resolveJid(); the account request sends that jid as a one-element array.
        RequestParams params = RequestParams.create().put("targetJid", new String[]{presenter.resolveJid()})
                .put("action", AppConfig.ACCOUNT_INFO_ACTION);
        presenter.disposables.add(ChatHelper.subscribeWithError(ApiProvider.requestAccountService(params),
                new AccountInfoConsumer(presenter), new CharmsErrorHandler(presenter)));
        presenter.loadVideos();
        // A profile from the intent is shown at once; otherwise it is fetched by jid and handed to
        // ProfileConsumer.
        UserProfile presenterProfile = presenter.userProfile;
        if (presenterProfile != null) {
            ((MiAnchorVideosActivity) presenter.host).showAnchorProfile(presenterProfile);
        } else {
            presenter.disposables.add(ChatHelper.subscribe(ApiHelper.queryUser(presenter.resolveJid()),
                    new ProfileConsumer(presenter)));
        }
        presenter.disposables.add(ChatHelper.subscribe(ApiClient2.getService().isFollowing(presenter.resolveJid()),
                new BooleanStateConsumer(presenter)));
        // The presenter stays registered for account changes until onDestroy removes it.
        presenter.accountInfo = AccountManager.getInstance().getAccountInfo();
        SessionManager.getInstance().addAccountListener(presenter);

        onPageShow();
    }

    /**
     * Prefers the intent jid and falls back to the profile's, which initViews guarantees exists
     * whenever the jid is empty.
     */
    public final String getJid() {
        return TextUtils.isEmpty(jid) ? userProfile.getJId() : jid;
    }

    public String getVideoSource() {
        return getIntent().getStringExtra("source");
    }

    private void onPageShow() {
        Map<String, String > map = AnalyticsEvents.createCommonParams();
        map.put("star_jid", getJid());
        map.put("source", getIntent().getStringExtra("source"));
        AnalyticsEvents.sendEvent("event_star_video_page_show", map);
    }

    public void showCount(long count) {
        binding.subtitleText.setText(String.valueOf(count));
        ViewAnimations.fadeVisibility(binding.subtitleText, true);
    }

    /**
     * Storing the profile lets getJid fall back to it even if the page started with only a jid.
     */
    public void showAnchorProfile(UserProfile profile) {
        userProfile = profile;
        Glide.with(this)
                .load(SessionManager.getProfileAvatar(profile))
                .placeholder(R.drawable.ic_empty_conversation)
                .into(binding.avatar);

        binding.titleText.setText(profile.getName());
        ViewAnimations.fadeVisibility(binding.rootLayout, true);
        ViewAnimations.fadeVisibility(binding.titleText, true);

        // The menu icon is filled only when the profile has a video with a non-empty thumbnail
        // URL, and only once a non-null bitmap arrives.
        if (null != profile.getVideo()
                && !TextUtils.isEmpty(profile.getVideo().thumbnailUrl)) {
            ChatHelper.loadBitmap(this,
                    profile.getVideo().thumbnailUrl, new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource,
                                      Transition<? super Bitmap> glideAnimation) {
                            Bitmap bitmap = resource;
                            if (null != bitmap) {
                                binding.menuIcon.setImageBitmap(
                                        bitmap);
                                ViewAnimations.fadeVisibility(binding.menuIcon, true);
                            }
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is null when initViews closed the page early; otherwise its video list,
        // subscriptions and account listener are released to match what initViews set up.
        if (null != presenter) {
            presenter.videoList.clear();
            ChatHelper.disposeAll(presenter.disposables);
            SessionManager.getInstance().removeAccountListener(presenter);
        }
        // Runs even when the presenter was never built.
        FriendManager.getInstance().removeListener(binding.chatBar);
    }

    /**
     * Forwards each selected page index to the indicator so its highlight follows swipes.
     */
    public ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int i) {
            binding.indicator.animatePageSelected(i);
        }
    };
}
