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
import b.app.core.constants.ApiActions;
import app.databinding.ChatRoomBinding;
import app.billing.gems.AccountManager;
import app.billing.gems.SessionManager;
import app.analytics.AnalyticsEvents;
import app.main.core.module.util.ChatHelper;
import app.camera.filter.HideControlsClickListener;
import app.camera.filter.HollowRoundRectDrawer;
import b.app.core.module.live.contract.AnchorActivityHost;
import app.live.gift.StarVideoPagerAdapter;
import app.anchor.video.AccountInfoConsumer;
import app.anchor.video.AnchorVideosPresenter;
import app.anchor.video.BooleanStateConsumer;
import app.anchor.video.CharmsErrorHandler;
import app.anchor.video.ProfileConsumer;
import app.chat.ApiClient2;
import app.util2.AppUtils;
import app.util2.ViewAnimations;

import com.live.veegopro.chat.R;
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

    public StarVideoPagerAdapter videoPlayer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_anchor_videos;
    }

    @Override
    public void initViews() {
        jid = getIntent() != null ? getIntent().getStringExtra("EXTRA_JID") : null;
        userProfile = (getIntent() != null ? (UserProfile) getIntent().getParcelableExtra("user_profile") : null);
        // The screen needs at least one of jid or profile to name the anchor; with neither there
        // is nothing to show.
        if (TextUtils.isEmpty(jid) && null == userProfile) {
            finish();
            return;
        }

        // The guide is shown once per install to non-anchors: the flag is saved before drawing so
        // a crash or rotation won't repeat it.
        if (!SessionManager.isCurrentUserAnchor() && !AppConfig.getInstance().getBooleanConfig("guide_anchor_video_show")) {
            AnalyticsEvents.logRawEvent("event_new_user_guide_star_video_page_show");
            AppConfig.getInstance().saveBoolean("guide_anchor_video_show", true);
            //新用户指引
            binding.guideView.setVisibility(View.VISIBLE);
            int width = b.l.a.a.g.b_2.a(138.0F);
            int height = b.l.a.a.g.b_2.a(48.0F);
            int mHoleY = b.l.a.a.g.b_2.a(37.0F);
            int mHoleX = b.l.a.a.g.b_2.a(12.0F);
            // In right-to-left layouts the hole is mirrored, so its left edge becomes screen width
            // minus offset minus hole width.
            if (AppUtils.isRtlLayout()) {
                mHoleX = UIHelper.getScreenWidth(this) - mHoleX - width;
            }

            RectF outerRect = new RectF(mHoleX, mHoleY, mHoleX + width, mHoleY + height);
            int radius = b.l.a.a.g.b_2.a(23.0F);
            // The bottom bar is split into five slots after a 30dp margin; e.g. a 390dp-wide
            // screen gives (390 - 30) / 5 = 72dp per slot.
            int gap = (UIHelper.getScreenWidth(this) - b.l.a.a.g.b_2.a(30.0F)) / 5;
            int topMargin = UIHelper.getScreenHeightWithStatusBar(this) - b.l.a.a.g.b_2.a(64.0F) + 1;
            // The lower hole spans three slots, starting one slot plus 19dp from the left and
            // trimmed 8dp at the right end.
            int m = 3;
            RectF innerRect = new RectF(gap + b.l.a.a.g.b_2.a(19.0F), topMargin,
                    gap + b.l.a.a.g.b_2.a(19.0F) + gap * m - b.l.a.a.g.b_2.a(8.0F), topMargin + height);
            binding.guideView.setOnDrawHollowListener(new HollowRoundRectDrawer(this, outerRect, radius, innerRect));
            binding.guideView.setOnClickListener(new HideControlsClickListener(this));
        }

        presenter = new AnchorVideosPresenter(this, this);
        //公用视频播放界面
        binding.videoView.init(getJid(), userProfile != null ? userProfile.getName() : "", "star_video",
                getSupportFragmentManager());

        binding.backButton.setOnClickListener(presenter);
        binding.profileButton.setOnClickListener(presenter);

        //初始化presenter数据并请求主播信息
        presenter.jid = jid;
        presenter.userProfile = userProfile;
        RequestParams params = RequestParams.create().put("targetJid", new String[]{presenter.getTargetJid()})
                .put("action", ApiActions.ACCOUNT_INFO);
        presenter.disposables.add(ChatHelper.subscribeWithError(ApiProvider.requestAccountService(params),
                new AccountInfoConsumer(presenter), new CharmsErrorHandler(presenter)));
        presenter.loadVideos();
        UserProfile presenterProfile = presenter.userProfile;
        // A profile passed in the intent is shown at once; otherwise it is fetched by jid.
        if (presenterProfile != null) {
            ((MiAnchorVideosActivity) presenter.view).showAnchorProfile(presenterProfile);
        } else {
            presenter.disposables.add(ChatHelper.subscribe(ApiHelper.queryUser(presenter.getTargetJid()),
                    new ProfileConsumer(presenter)));
        }
        presenter.disposables.add(ChatHelper.subscribe(ApiClient2.getService().isFollowing(presenter.getTargetJid()),
                new BooleanStateConsumer(presenter)));
        presenter.accountInfo = AccountManager.getInstance().getAccountInfo();
        SessionManager.getInstance().registerListener(presenter);

        onPageShow();
    }

    public final String getJid() {
        // Prefers the intent jid; falls back to the profile's jid, which initViews guarantees is
        // present when jid is empty.
        return TextUtils.isEmpty(jid) ? userProfile.getJId() : jid;
    }

    private void onPageShow() {
        Map<String, String > map = AnalyticsEvents.createCommonParams();
        map.put("star_jid", getJid());
        // The source extra may be absent, in which case a null value is sent.
        map.put("source", getIntent().getStringExtra("source"));
        AnalyticsEvents.sendEvent("event_star_video_page_show", map);
    }

    public void showCount(long count) {
        binding.countText.setText(String.valueOf(count));
        ViewAnimations.fadeVisibility(binding.countText, true);
    }

    /**
     * Stores the profile so later getJid calls can use it, then fills avatar, name and video
     * cover.
     */
    public void showAnchorProfile(UserProfile profile) {
        userProfile = profile;
        Glide.with(this)
                .load(SessionManager.getProfileAvatar(profile))
                .placeholder(R.drawable.ic_empty_conversation)
                .into(binding.ivAvatar);

        binding.nameText.setText(profile.getName());
        ViewAnimations.fadeVisibility(binding.profileButton, true);
        ViewAnimations.fadeVisibility(binding.nameText, true);

        if (null != profile.getVideo()
                && !TextUtils.isEmpty(profile.getVideo().b)) {
            ChatHelper.loadBitmap(this,
                    profile.getVideo().b, new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource,
                                      Transition<? super Bitmap> glideAnimation) {
                            Bitmap bitmap = resource;
                            // The cover is only revealed once a bitmap actually loads.
                            if (null != bitmap) {
                                binding.coverImage.setImageBitmap(
                                        bitmap);
                                ViewAnimations.fadeVisibility(binding.coverImage, true);
                            }
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenter is null when initViews finished early, so cleanup is guarded.
        if (null != presenter) {
            presenter.videoList.clear();
            ChatHelper.disposeAll(presenter.disposables);
            SessionManager.getInstance().unregisterListener(presenter);
        }
        if (null != binding.videoView) {
            binding.videoView.destroy();
        }
    }

    public ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int i) {
            binding.indicatorView.setCurrentPosition(i);
        }
    };
}
