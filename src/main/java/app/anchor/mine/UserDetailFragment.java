/*
 * Shows a user's detail page for the jid passed in its arguments. loadUser sends a page-view
 * event, then takes the profile from the "user" argument or fetches it. Once the profile is set,
 * bindUserInfo fills the toolbar, chat bar, cover and country, and loadAccountInfo fetches account
 * data, whose reply in turn requests main info so AgeUpdateCallback can show the age. Each request
 * is tied to the fragment's destroy lifecycle, and its callback is also added to apiCallbacks. A
 * RESULT_OK from a started activity repeats the load with a forced refetch.
 */
package app.anchor.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.analytics.AnalyticsEvents;
import app.billing.gems.SessionManager;
import app.main.core.module.util.ChatHelper;
import app.config.AppConfig;
import app.databinding.DetailBaseBinding;
import app.ui.visibility.BaseBindingFragment;
import app.util2.AppUtils;
import app.util2.BackgroundTarget;

import co.weldania.core.dao.User;

import com.live.veegopro.chat.R;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.display.MiDisplayPictureActivity;
import com.galtavik.happy.ui.widgets.ChatBarView;
import com.galtavik.happy.utility.UIHelper;

import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class UserDetailFragment extends BaseBindingFragment<DetailBaseBinding> {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Jid of the target user, read again from the arguments on every load.
     */
    public String jid;
    /**
     * Set before any binding method runs; bindUserInfo and bindCover read it without a null check.
     */
    public UserProfile userProfile;
    /**
     * Online status subscription, disposed in onDestroy.
     */
    public Disposable subscription;

    // The user id is the part of the jid between '_' and '@'.
    public static void fillUserIdFromJid(UserDetailFragment fragment) {
        // With no '_' the start is 0, so "123@host" yields "123"; "ab_123@host" gives start 3 and
        // end 6, so also "123". With no '@', or an '@' at or before the start, the toolbar id
        // stays unset.
        int index0 = fragment.jid.indexOf("_") + 1;
        int index1 = fragment.jid.indexOf("@");
        if (index0>=0 && index1>index0) {
            String uid = fragment.jid.substring(index0, index1);
            // Used as the fallback whenever the account service yields no id.
            fragment.binding.toolbar.setId(fragment.getString(R.string.user_id, uid));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_detail;
    }

    @Override
    public void tryLazyInit() {
        // The divider starts fully transparent.
        this.binding.divider.setAlpha(0.0F);
        this.binding.scrollView.setOnScrollChangedListener(new ScrollChangeListener(this));
        ViewGroup.LayoutParams params = this.binding.frameA.getLayoutParams();
        // frameA's height is set to the screen width, making the cover square.
        params.height = UIHelper.getScreenWidth(getContext());
        this.binding.frameA.setLayoutParams(params);
        binding.giftsView.setTitleRes(R.string.sent_gifts);
        loadUser(false);
    }

    /**
     * z true means a reload: the analytics event is skipped and the profile is refetched even if
     * one was passed in.
     */
    public final void loadUser(boolean z) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            String string = arguments.getString("source");
            this.jid = arguments.getString("jid");
            // Without a jid nothing loads and the page stays as laid out.
            if (!TextUtils.isEmpty(this.jid)) {
                if (!z) {
                    Map<String, String> createCommonParams = AnalyticsEvents.createCommonParams();
                    createCommonParams.put("source", string);
                    createCommonParams.put("target_jid", this.jid);
                    createCommonParams.put("friend_state", UIHelper.isFriend(this.jid) ? "friend" : "noFriend");
                    createCommonParams.put("is_goddess", String.valueOf(UIHelper.isAnchor(this.jid)));
                    // The event name depends on whether the viewer, not the target, is an anchor.
                    if (UIHelper.isAnchor(SessionManager.getCurrentJid())) {
                        AnalyticsEvents.sendEvent("event_goddess_details_page_show", createCommonParams);
                    } else {
                        AnalyticsEvents.sendEvent("event_details_page_show", createCommonParams);
                    }
                }
                // Loading is hidden again by dismissLoading in the user-fetch failure or in the
                // account callbacks.
                setLoadingVisible(true);
                this.userProfile = arguments.getParcelable("user");
                if (this.userProfile == null || z) {
                    LifecycleTransformer transformer = createDestroyObservable();
                    ApiCallback userCallback = new ApiCallback() {
                        @Override
                        public void onFail(String s) {
                            UserDetailFragment.this.dismissLoading();
                        }

                        @Override
                        public void onSuccess(Object o) {
                            User user = (User) o;
                            // The converted profile is stored before binding, because bindUserInfo
                            // and the account flow read the field. A failed user fetch ends the
                            // chain, so account info is then never requested.
                            UserDetailFragment.this.userProfile = UserProfile.convert(user);
                            UserDetailFragment fragment = UserDetailFragment.this;
                            fragment.binding.setUser(fragment.userProfile);
                            UserDetailFragment.this.bindUserInfo();
                            UserDetailFragment.this.loadAccountInfo();
                        }
                    };
                    List<ApiCallback> callbacks = this.apiCallbacks;
                    if (callbacks != null) {
                        callbacks.add(userCallback);
                    }
                    ApiHelper.requestUser(transformer, this.jid, userCallback);
                } else {
                    this.binding.setUser(this.userProfile);
                    bindUserInfo();
                    loadAccountInfo();
                }
                // Only an anchor viewing a non-anchor subscribes to online status; the request
                // runs on the io scheduler and delivers results on the main thread.
                if (SessionManager.isCurrentUserAnchor() && !UIHelper.isAnchor(this.jid)) {
                    this.subscription = ApiProvider.requestUserOnlineStatus(this.jid).compose(createDestroyObservable()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new OnlineStatusConsumer(this), new StatusErrorConsumer(this));
                }
            }
        }
    }

    public boolean isSelf() {
        VCProto.UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        // False when the session has no user info yet.
        return userInfo != null && TextUtils.equals(this.jid, userInfo.jid);
    }

    /**
     * Requests account data for this single jid, sent as a one-element "targetJid" array. The same
     * anchor-viewing-non-anchor condition used for online status adds a "type" parameter.
     */
    public final void loadAccountInfo() {
        RequestParams create =
                RequestParams.create().put("targetJid", new String[]{this.jid})
                        .put("action", AppConfig.modeSecond);
        if (SessionManager.isCurrentUserAnchor() &&
                !UIHelper.isAnchor(this.jid)) {
            create.put("type", AppConfig.defaultLevel);
        }
        LifecycleTransformer transformer = createDestroyObservable();
        ApiCallback accountCallback = new ApiCallback() {
            @Override
            public void onFail(String s) {
                // On failure the id is derived from the jid, and the age request is not made.
                UserDetailFragment.fillUserIdFromJid(UserDetailFragment.this);
                UserDetailFragment.this.dismissLoading();
            }

            @Override
            public void onSuccess(Object o) {
                VCProto.AccountServiceResponse response = (VCProto.AccountServiceResponse) o;
                UserDetailFragment.this.dismissLoading();
                VCProto.AccountInfo[] accountInfos = response.accountInfo;
                if (accountInfos != null && accountInfos.length > 0) {
                    // Only the first entry is used; a null first entry leaves the id unset,
                    // without the jid fallback.
                    VCProto.AccountInfo accountInfo = accountInfos[0];
                    if (accountInfo != null) {
                        UserDetailFragment fragment = UserDetailFragment.this;
                        fragment.binding.toolbar.setId(fragment.getString(R.string.user_id, accountInfo.id));
                        fragment.binding.giftsView.setGifts(fragment.buildGifts(accountInfo));
                        UserDetailFragment.this.bindAccountInfo(accountInfo);
                    }
                } else {
                    UserDetailFragment.fillUserIdFromJid(UserDetailFragment.this);
                }
                // Main info is requested after every successful account reply, even an empty one,
                // since the age needs the server time.
                LifecycleTransformer mainInfoTransformer = UserDetailFragment.this.createDestroyObservable();
                AgeUpdateCallback ageCallback = new AgeUpdateCallback(UserDetailFragment.this);
                List<ApiCallback> callbacks = UserDetailFragment.this.apiCallbacks;
                if (callbacks != null) {
                    callbacks.add(ageCallback);
                }
                ApiProvider.requestMainInfo(mainInfoTransformer, ageCallback);
            }
        };
        List<ApiCallback> callbacks = this.apiCallbacks;
        if (callbacks != null) {
            callbacks.add(accountCallback);
        }
        ApiProvider.requestAccountService(
                transformer, create, accountCallback);
    }

    public void bindAccountInfo(VCProto.AccountInfo accountInfo) {
        // Without userAccount nothing here changes. VIP is shown for every viewer, while the paid
        // badge, grade icon and info dialog taps apply only to anchor viewers.
        if (accountInfo.userAccount != null) {
            this.binding.toolbar.setVip(accountInfo.userAccount.isVip);
            if (SessionManager.isCurrentUserAnchor()) {
                if (accountInfo.userAccount.paid) {
                    this.binding.imageD.setVisibility(View.VISIBLE);
                } else {
                    this.binding.imageD.setVisibility(View.GONE);
                }
                int i = accountInfo.userAccount.grade;
                // A grade of 0 or less hides the level icon; a positive grade picks its icon from
                // ChatHelper.
                if (i > 0) {
                    int userLevelIcon = ChatHelper.getUserLevelIcon(i);
                    this.binding.imageC.setBackgroundResource(userLevelIcon);
                    this.binding.imageC.setVisibility(View.VISIBLE);
                } else {
                    this.binding.imageC.setVisibility(View.GONE);
                }
                // One listener instance serves both the account area and the level icon.
                InfoDialogClickListener dialogClickListener = new InfoDialogClickListener(this);
                this.binding.layoutB.setOnClickListener(dialogClickListener);
                this.binding.imageC.setOnClickListener(dialogClickListener);
            }
        }
    }

    public Object[] buildGifts(VCProto.AccountInfo accountInfo) {
        return null;
    }
    public void bindUserInfo() {
        // Icon and label follow the same three cases: own profile is edit, an anchor viewer gets
        // block, everyone else gets report. The tap itself is handled by
        // ProfileActionClickListener.
        if (isSelf()) {
            this.binding.toolbar.setConfirmResource(R.drawable.mine_edit);
        } else if (SessionManager.isCurrentUserAnchor()) {
            this.binding.toolbar.setConfirmResource(R.drawable.ic_profile_block);
        } else {
            this.binding.toolbar.setConfirmResource(R.drawable.ic_report_red);
        }
        ((android.widget.TextView) this.binding.toolbar.findViewById(R.id.tv_confirm_label)).setText(isSelf() ? R.string.label_edit
                : SessionManager.isCurrentUserAnchor() ? R.string.label_block : R.string.report);
        this.binding.toolbar.setOnConfirmClickListener(new ProfileActionClickListener(this));
        // The chat bar's friend check then drives bindCover.
        bindChatBar();

        String countryCode = this.userProfile.getCountryCode();
        // With no country code in the profile, the code from AppUtils is used instead.
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = AppUtils.getCountryCode();
        }
        String findCountryName = ChatHelper.findCountryName(countryCode);
        this.binding.textD.setText(findCountryName);
    }

    /**
     * z is whether the viewer is a friend. It shows imageA and lets an anchor's goddess cover
     * replace the avatar.
     */
    public void bindCover(boolean z) {
        this.binding.imageA.setVisibility(z ? View.VISIBLE : View.GONE);
        this.binding.banner.setVisibility(View.GONE);
        String profileAvatar = SessionManager.getProfileAvatar(this.userProfile);

        if (UIHelper.isAnchor(this.userProfile.getJId()) &&
                !TextUtils.isEmpty(this.userProfile.getGoddessCoverUrl()) && z) {
            profileAvatar = this.userProfile.getGoddessCoverUrl();
        }
        // With an empty URL the cover is not loaded and no click listener is set.
        if (!TextUtils.isEmpty(profileAvatar)) {
            View coverView = this.binding.frameA;
            if (coverView != null && !TextUtils.isEmpty(profileAvatar)) {
                try {
                    // The image loads as a drawable into frameA's background through
                    // BackgroundTarget; an IllegalArgumentException from the loader is swallowed,
                    // leaving the cover empty.
                    ChatHelper.imageLoader(coverView.getContext()).asDrawable().load(profileAvatar)
                            .apply(ChatHelper.getRequestOptions()).into(new BackgroundTarget(coverView));
                } catch (IllegalArgumentException e) {
                }
            }
            // Copied to a local so the click handler opens the same URL that was loaded.
            String url = profileAvatar;
            this.binding.frameA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MiDisplayPictureActivity.start(UserDetailFragment.this.getActivity(), UserDetailFragment.this.binding.frameA, "message_picture", url);
                }
            });
        }
    }

    public void bindChatBar() {
        ChatBarView chatBarView = this.binding.chatBar;
        // A missing profile passes an empty name.
        chatBarView.init(this.jid, this.userProfile ==
                null ? "" : this.userProfile.getName(),
                "details", getChildFragmentManager());
        chatBarView.isFriend(new ApiCallback() {
            @Override
            public void onFail(String str) {
                // A failed friend check is treated as not a friend.
                UserDetailFragment.this.bindCover(false);
            }

            @Override
            public void onSuccess(Object obj) {
                Boolean bool = (Boolean) obj;
                // A null result also counts as not a friend.
                UserDetailFragment.this.bindCover(bool !=
                        null && bool);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any result other than RESULT_OK leaves the page as it is.
        if (resultCode == Activity.RESULT_OK) {
            // Reloads with z true, so the profile is refetched and no page-view event is sent.
            loadUser(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countDown registration is removed only when a binding exists.
        if (this.binding != null) {
            this.binding.countDown.removeRegister();
        }
        // Disposing stops the online status stream once the fragment is destroyed.
        if (this.subscription != null && !this.subscription.isDisposed()) {
            this.subscription.dispose();
        }
    }
}
