/*
 * Drives the anchor videos screen by gathering videos for one user and paging through those with a
 * usable URL. The videos come from the profile's bound video, a public video request and an anchor
 * video request. loadVideos shows the progress bar and collects every emitted result into one list
 * through a concatenated observable. It hands that list to showVideos on completion or on error.
 * showVideos hides the progress bar and creates the pager adapter only once. onChange starts a
 * load for VIP accounts while loaded is false, and onClick opens the user detail page or closes
 * the screen; each use of host casts it to MiAnchorVideosActivity.
 */
package app.anchor.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.databinding.ChatRoomBinding;
import app.billing.gems.AccountInfoListener;
import app.main.core.module.util.ChatHelper;
import app.live.gift.StarVideoPagerAdapter;
import app.main.core.module.live.view.AnchorActivityHost;
import app.util2.ViewAnimations;

import co.weldania.core.types.AnchorVideoInfo;

import com.live.veegopro.chat.R;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.live.MiAnchorVideosActivity;
import com.galtavik.happy.module.mine.MiUserDetailActivity;
import com.galtavik.happy.utility.UIHelper;

import app.chat.ApiClient2;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AnchorVideosPresenter implements View.OnClickListener, AccountInfoListener {
    public Context context;
    public AnchorActivityHost host;
    public UserProfile userProfile;
    /**
     * When null or empty, resolveJid and onClick fall back to userProfile instead.
     */
    public String targetJid;
    public boolean loaded;
    public VCProto.AccountInfo accountInfo;
    public List<AnchorVideoInfo> videoList = new ArrayList<>();
    /**
     * Each loadVideos call adds one more subscription to this set.
     */
    public Set<Disposable> disposables = new HashSet<>();

    public AnchorVideosPresenter(Context context, AnchorActivityHost host) {
        this.context = context;
        this.host = host;
    }

    /**
     * Returns targetJid unless it is null or empty; in that case userProfile supplies the JID and
     * must then be non-null.
     */
    public final String resolveJid() {
        return TextUtils.isEmpty(targetJid) ? userProfile.getJId() : targetJid;
    }

    public final void loadVideos() {
        ViewAnimations.fadeVisibility(((MiAnchorVideosActivity) host).binding.progressBar, true);
        final List<AnchorVideoInfo> videos = new ArrayList<>();
        // A bound video is shown at once as a one-item list. The same list later grows with
        // fetched results and is shown again, so showVideos runs twice in that case.
        boolean hasBoundVideo = userProfile != null && userProfile.getVideo() != null;
        if (hasBoundVideo) {
            videos.add(userProfile.getVideo());
            showVideos(videos);
        }
        Set<Disposable> disposables1 = this.disposables;
        ArrayList<Observable<? extends Object>> sources = new ArrayList();
        // The public video request is made only when there is no bound video, which takes its
        // place. A null observable from getPublicVideo is simply skipped.
        boolean b = userProfile != null && userProfile.getVideo() != null;
        if (!b) {
            Observable observable = ApiHelper.getPublicVideo(resolveJid());
            if (observable != null) {
                sources.add(observable);
            }
        }
        // Guest users get no anchor video request. If no source is left, the concatenation
        // completes at once, so showVideos still runs and hides the progress bar.
        if (!ChatHelper.isGuestUser()) {
            Observable observable = ApiClient2.getService().getAnchorVideo(resolveJid());
            sources.add(observable);
        }
        // Sources are concatenated in list order, so the public video comes before the anchor
        // videos.
        Observable observable = Observable.concat(sources);

        disposables1.add(ChatHelper.subscribeWithComplete(observable,
                new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // An emission may be one AnchorVideoInfo or a collection of them; null and
                        // any other type are ignored.
                        if (o != null) {
                            if (o instanceof AnchorVideoInfo) {
                                videos.add((AnchorVideoInfo) o);
                            }
                            if (o instanceof Collection) {
                                videos.addAll((Collection<AnchorVideoInfo>) o);
                            }
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Items collected before the error are still shown, so a failing later
                        // request keeps an earlier public video on screen.
                        Throwable t = (Throwable) o;
                        t.printStackTrace();
                        AnchorVideosPresenter.this.showVideos(videos);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        AnchorVideosPresenter.this.showVideos(videos);
                    }
                }));
    }

    /**
     * The progress bar is hidden before the empty check, so it clears even when nothing arrived;
     * an empty input leaves the pager as it was.
     */
    public final void showVideos(List<AnchorVideoInfo> videos) {
        ViewAnimations.fadeVisibility(((MiAnchorVideosActivity) host).binding.progressBar, false);
        if (videos.isEmpty()) return;

        List<AnchorVideoInfo> filtered = new ArrayList<>();
        for (AnchorVideoInfo video : videos) {
            // A URL is usable when it is non-empty and not the literal text null in any case, so
            // both "" and "NULL" are dropped. If every entry is dropped, the pager is cleared and
            // the indicator hidden.
            boolean valid = !TextUtils.isEmpty(video.videoUrl) && !"null".equalsIgnoreCase(video.videoUrl);
            if (valid) {
                filtered.add(video);
            }
        }

        MiAnchorVideosActivity activity = (MiAnchorVideosActivity) host;
        // the pager is set up on the first result
        if (activity.pagerAdapter == null) {
            // The page change listener and indicator binding are attached only here, so repeated
            // calls do not register them twice.
            StarVideoPagerAdapter created = activity.pagerAdapter = new StarVideoPagerAdapter(
                    activity.getSupportFragmentManager(), activity.getVideoSource());
            activity.binding.viewPager.setAdapter(created);
            activity.binding.viewPager.addOnPageChangeListener(activity.pageChangeListener);
            ChatRoomBinding binding = activity.binding;
            binding.indicator.setViewPager(binding.viewPager);
        }
        StarVideoPagerAdapter adapter = activity.pagerAdapter;
        // Contents are replaced rather than appended, so the second showVideos call from
        // loadVideos supersedes the first.
        adapter.videos.clear();
        adapter.videos.addAll(filtered);
        adapter.notifyDataSetChanged();
        activity.binding.viewPager.setCurrentItem(0, false);
        // The indicator appears only with more than one page. The offscreen limit is capped at 3,
        // so 5 videos give 3 and 2 videos give 2.
        if (activity.pagerAdapter.getCount() > 1) {
            ViewAnimations.fadeVisibility(activity.binding.indicator, true);
            activity.binding.indicator
                    .createIndicators(activity.pagerAdapter.getCount(), activity.binding.viewPager.getCurrentItem());
            activity.binding.indicator.getDataSetObserver().onChanged();
            activity.binding.viewPager.setOffscreenPageLimit(Math.min(3, activity.pagerAdapter.getCount()));
        } else {
            activity.binding.indicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void onChange(VCProto.AccountInfo accountInfo) {
        // Nothing happens without an account that carries a user account.
        if (accountInfo == null || accountInfo.userAccount == null) {
            return;
        }

        if (!loaded && accountInfo.userAccount.isVip) {
            loadVideos();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any other view id is ignored.
        switch (id) {
            case R.id.info_lyt:
                // With no targetJid the detail page is opened from the profile object; otherwise
                // it is opened by JID.
                if (TextUtils.isEmpty(targetJid)) {
                    MiUserDetailActivity.startWithProfile(context, userProfile, "star_video", UIHelper.getRoot(context));
                } else {
                    MiUserDetailActivity.startWithJid(context, targetJid, "star_video", UIHelper.getRoot(context));
                }
                break;

            case R.id.iv_close:
                ((MiAnchorVideosActivity) host).finish();
                break;
        }
    }
}
