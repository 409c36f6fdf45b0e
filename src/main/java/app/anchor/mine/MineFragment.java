/*
 * Profile tab for the signed-in user: it loads the current user and follow counts from the server,
 * fills the header binding and routes menu clicks to other screens. refreshUserData starts both
 * requests behind the loading flag, which ProfileCallback clears on success or failure.
 * ProfileCallback then publishes the profile to SessionManager, redraws avatar, age and account
 * info from cached data, and chains an account-info fetch that ends in showAccountInfo. The
 * fragment registers with SessionManager as account and main-info listener in tryLazyInit and
 * unregisters in onDestroyView, so onChange and onMainInfo redraw balances and age while the view
 * exists. Refreshes run on lazy init, on resume and whenever the fragment becomes visible.
 */
package app.anchor.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.analytics.AnalyticsEvents;
import app.billing.gems.AccountInfoListener;
import app.billing.gems.AccountManager;
import app.billing.gems.MainInfoListener;
import app.billing.gems.SessionManager;
import app.main.core.module.util.ChatHelper;
import app.ui.profile.listener.ProfileMenuListener;
import app.databinding.UserProfileBinding2;
import app.ui.visibility.BaseBindingFragment;
import app.util2.DateUtil;
import app.dialog2.ShareDialog;

import co.weldania.core.dao.User;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.live.veegopro.chat.R;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.ui.coin.MiBuyCoinActivity;
import com.galtavik.happy.module.login.MiLoginActivity;
import com.galtavik.happy.module.login.accountkit.BindPhoneActivity;
import com.galtavik.happy.module.mine.MiFollowerActivity;
import com.galtavik.happy.module.mine.MiFollowingActivity;
import com.galtavik.happy.module.mine.MiUserDetailActivity;
import com.galtavik.happy.module.setting.MiSettingActivity;
import com.galtavik.happy.utility.UIHelper;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

public class MineFragment extends BaseBindingFragment<UserProfileBinding2> implements ProfileMenuListener, AccountInfoListener, MainInfoListener {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Latest profile converted from the server user; null until the first successful
     * ProfileCallback, and the detail-page clicks do nothing while it is null.
     */
    public UserProfile profile;

    /**
     * Follow counts as text, written by FollowCountCallback and passed as the "count" extra when
     * opening the following and follower lists; empty until the first response.
     */
    public String followingCount = "";
    public String followerCount = "";

    /**
     * True while a current-user request is pending; refreshUserData returns early when it is set,
     * so onResume and setUserVisibleHint firing close together start only one round of requests.
     */
    public boolean loading;

    /**
     * Shows the header's bottom section only for normal users, registers for account and main-info
     * updates, then loads data; onDestroyView removes both listeners again.
     */
    @Override
    public void tryLazyInit() {
        binding.headerLayout.getRoot().findViewById(R.id.bottom_layout).setVisibility(SessionManager.isNormalUser() ? View.VISIBLE : View.GONE);
        SessionManager.getInstance().addAccountListener(this);
        SessionManager.getInstance().addMainInfoListener(this);
        refreshUserData();
    }

    /**
     * The event bus is used only when the current user is not an anchor.
     */
    @Override
    public boolean useEventBus() {
        return !SessionManager.isCurrentUserAnchor();
    }

    /**
     * Long-pressing the avatar or ID text copies the profile jid to the clipboard under the label
     * "jid"; ProfileCallback attaches this listener only after profile is set, so profile is
     * non-null when it runs.
     */
    public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ChatHelper.copyToClipboard(v.getContext(), "jid", profile.getJId());
            return true;
        }
    };

    /**
     * Starts the current-user and follow-count requests, each tied to the view's destroy lifecycle
     * through createDestroyObservable, and for non-anchor users shows the bound phone from cached
     * account info.
     */
    public void refreshUserData() {
        if (loading) {
            return;
        }
        // Set before the requests so a second call made before ProfileCallback answers returns at
        // the check above; only the profile request clears it, the follow-count request never
        // does.
        loading = true;
        LifecycleTransformer provider = createDestroyObservable();
        ApiCallback callback = new ProfileCallback(this);
        if(apiCallbacks != null) apiCallbacks.add(callback);
        ApiHelper.requestCurrentUserFromServer(provider, callback);

        LifecycleTransformer provider1 = createDestroyObservable();
        ApiCallback callback2 = new FollowCountCallback(this);
        if(apiCallbacks != null) apiCallbacks.add(callback2);
        ApiHelper.requestFollowCount(provider1,callback2);

        // For non-anchor users the phone row is refreshed from cached account info; a null
        // session, null account info or empty phone shows the unbound text through
        // showPhoneNumber(null).
        if (!SessionManager.isCurrentUserAnchor()) {
            if (SessionManager.getInstance() != null && SessionManager.getInstance().getAccountInfo() != null && !TextUtils.isEmpty(SessionManager.getInstance().getAccountInfo().phone)) {
                showPhoneNumber(SessionManager.getInstance().getAccountInfo().phone);
            } else {
                showPhoneNumber(null);
            }
        }
    }

    // Receives the current user from the server and refreshes the header with it.
    static class ProfileCallback implements ApiCallback {
        /**
         * Fragment whose fields and binding are updated; AccountInfoCallback also reaches the
         * fragment through this field.
         */
        final MineFragment outer;

        ProfileCallback(MineFragment outer) {
            this.outer = outer;
        }

        /**
         * Converts the server User to a UserProfile, publishes it to SessionManager and the
         * binding, then redraws avatar, age and account info from cached session data before
         * asking for fresh account info.
         */
        @Override
        public void onSuccess(Object o) {
            User user = (User) o;
            // Cleared first so later refreshes can start again even if a step below throws.
            outer.loading = false;

            // The old avatar URL is captured before profile is replaced so the check below can
            // tell whether the avatar changed; on the first load it is null.
            String oldAvatar = outer.profile == null ? null : outer.profile.getAvatarUrl();
            outer.profile = UserProfile.convert(user);
            SessionManager.getInstance().updateUserProfile(outer.profile);
            outer.binding.setUserProfile(outer.profile);
            outer.binding.setViewModel(outer);

            ChatHelper.loadAvatar(outer.binding.headerLayout.avatarImage, SessionManager.getProfileAvatar(outer.profile));
            outer.binding.headerLayout.avatarImage.setOnLongClickListener(outer.longClickListener);
            outer.binding.headerLayout.tagText.setOnLongClickListener(outer.longClickListener);

            // The blurred backdrop (alpha 100 of 255, blur radius 16) is reloaded only when the
            // avatar URL differs, e.g. on the first load where null differs from any URL, so
            // repeated refreshes with the same avatar skip the reload.
            if (!TextUtils.equals(oldAvatar, outer.profile.getAvatarUrl())) {
                outer.binding.headerLayout.badgeIcon.setImageAlpha(100);
                ChatHelper.loadBlurredImage(outer.binding.headerLayout.badgeIcon, SessionManager.getProfileAvatar(outer.profile), 16);
            }

            // Cached main info and account info are drawn at once; both show methods return early
            // on null, so an empty cache leaves those views as they were.
            VCProto.MainInfoResponse response = SessionManager.getInstance().getMainInfo();
            outer.showBirthdayDays(response);
            VCProto.AccountInfo info = SessionManager.getInstance().getAccountInfo();
            outer.showAccountInfo(info);

            // Fresh account info arrives later through AccountInfoCallback, which calls
            // showAccountInfo again with the new data.
            SessionManager.getInstance().fetchAccountInfo(new AccountInfoCallback(this));
        }

        /**
         * Only the flag is reset; the header keeps whatever it showed before.
         */
        @Override
        public void onFail(String msg) {
            outer.loading = false;
        }
    }

    /**
     * Age comes from DateUtil using mainInfo.serverTime and the profile birthday, so both main
     * info and a loaded profile are required; an age of 0 hides the age label instead of showing
     * "0".
     */
    public void showBirthdayDays(VCProto.MainInfoResponse mainInfo) {
        if (mainInfo == null || profile == null) return;

        int age = DateUtil.calculateAge(mainInfo.serverTime, profile.getBirthday());
        TextView ageView = binding.headerLayout.ageText;
        if (age == 0) {
            ageView.setVisibility(View.GONE);
        } else {
            ageView.setVisibility(View.VISIBLE);
            ageView.setText(String.valueOf(age));
        }
    }

    /**
     * The phone row changes only when the user info carries a non-empty phone, so an empty value
     * never overwrites the shown number.
     */
    @Override
    public void onUserInfo(VCProto.UserInfo info) {
        if (info != null && !TextUtils.isEmpty(info.phone)) {
            showPhoneNumber(info.phone);
        }
    }

    // Shows the bound phone number with its second-to-last group masked.
    public final void showPhoneNumber(String phone) {
        String formattedPhone = "";
        // A null or empty phone shows the unbound text.
        if (TextUtils.isEmpty(phone)) {
            formattedPhone = getResources().getString(R.string.phone_binding_unbounded);
        } else {
            try {
                // With a null default region the number must be in international form with a
                // leading +; otherwise NumberParseException is thrown and the unbound text is
                // shown.
                Phonenumber.PhoneNumber mPhoneNumber = PhoneNumberUtil.getInstance().parse(phone, null);
                String firstFormat = PhoneNumberUtil.getInstance().format(mPhoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                // International format separates digit groups with spaces, e.g. "+44 7911 123456"
                // splits into "+44", "7911" and "123456".
                String[] strings = firstFormat.split("\\s+");
                // With more than two groups the second-to-last one is replaced by the same number
                // of stars, so the example gives "+44 **** 123456"; with two groups or fewer the
                // formatted number is shown unmasked.
                if (strings.length > 2) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < strings.length; i++) {
                        if (i != strings.length - 2) {
                            if (strings[i] != null && strings[i].length() > 0) {
                                builder.append(strings[i]);
                            }
                        } else {
                            if (strings[i] != null && strings[i].length() > 0) {
                                for (int j = 0; j < strings[i].length(); j++) {
                                    builder.append("*");
                                }
                            }
                        }
                        // A single space follows every group except the last, keeping the original
                        // spacing in the masked text.
                        if (i != strings.length - 1) {
                            builder.append(" ");
                        }
                    }
                    formattedPhone = builder.toString();
                } else {
                    formattedPhone = firstFormat;
                }
            } catch (NumberParseException numberParseException) {
                formattedPhone = getResources().getString(R.string.phone_binding_unbounded);
            }
        }
        binding.phoneBinding.setRightText(formattedPhone);
    }

    /**
     * Shows the user ID from the account info, then the tycoon value and gem balance from its
     * userAccount; null info changes nothing, and a null userAccount updates only the ID.
     */
    public void showAccountInfo(VCProto.AccountInfo info) {
        if (info == null) {
            return;
        }
        binding.headerLayout.tagText.setText(getString(R.string.user_id, info.id));
        VCProto.UserAccount account = info.userAccount;
        if (account == null) {
            return;
        }
        long tycoonValue = account.tycoonValue;
        binding.headerLayout.countText.setText(String.valueOf(tycoonValue));

        binding.statText1.setText(String.valueOf(AccountManager.getGemsBalance(account)));
    }

    /**
     * SessionManager main-info updates redraw only the age.
     */
    @Override
    public void onMainInfo(VCProto.MainInfoResponse response) {
        showBirthdayDays(response);
    }

    /**
     * SessionManager account changes redraw the ID, tycoon value and gem balance.
     */
    @Override
    public void onChange(VCProto.AccountInfo newAccountInfo) {
        showAccountInfo(newAccountInfo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onDeleteClick(View view) {
    }

    /**
     * Opens the service URL from resources; does nothing while the fragment has no activity.
     */
    @Override
    public void onKeyClick(View view) {
        if (getActivity() != null) {
            UIHelper.openUrl(getActivity(), getResources().getString(R.string.service_url));
        }
    }

    /**
     * Opens the policy URL from resources; does nothing while the fragment has no activity.
     */
    @Override
    public void onHeaderClick(View view) {
        if (getActivity() != null) {
            UIHelper.openUrl(getActivity(), getResources().getString(R.string.policy_url));
        }
    }

    @Override
    public void onYesClick(View view) {
        MiBuyCoinActivity.start(getContext(), "me");
    }

    @Override
    public void onJoinClick(View view) {
        new ShareDialog(getActivity()).showDialog();
    }

    @Override
    public void onWatchClick(View view) {
    }

    @Override
    public void onExitClick(View view) {
    }

    /**
     * Logs the phone click and opens BindPhoneActivity with source "me"; does nothing while the
     * fragment has no activity.
     */
    @Override
    public void onMoreClick(View view) {
        Activity activity = getActivity();
        if (activity == null)
            return;

        AnalyticsEvents.sendEvent("event_me_phone_click", AnalyticsEvents.createCommonParams());

        Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtra("source", "me");
        activity.startActivity(intent);
    }

    @Override
    public void onEmojiClick(View view) {
    }

    @Override
    public void onOptionClick(View view) {
        Context activity = getActivity();
        activity.startActivity(new Intent(activity, MiSettingActivity.class));
    }

    @Override
    public void onCloseClick(View view) {
        AnalyticsEvents.logRawEvent("event_me_account_click");
        new AccountInfoDialog().show(getFragmentManager(), "AccountInfoDialog");
    }

    @Override
    public void onTipClick(View view) {
    }

    /**
     * Unregisters the listeners added in tryLazyInit so SessionManager stops calling into this
     * fragment once its view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SessionManager.getInstance().removeMainInfoListener(this);
        SessionManager.getInstance().removeAccountListener(this);
    }

    /**
     * Like onVideoClick, opens the user detail page with source "me_profile"; the two differ only
     * in the logged event, and neither opens anything before the profile has loaded.
     */
    @Override
    public void onPhotoClick(View view) {
        AnalyticsEvents.logRawEvent("event_me_click_profile");
        if (profile != null) {
            MiUserDetailActivity.startWithProfile(getActivity(), profile, "me_profile", null);
        }
    }

    @Override
    public void onUploadClick(View view) {
        MiLoginActivity.startLogin(getActivity(), true, "me_signin");
    }

    @Override
    public void onVideoClick(View view) {
        AnalyticsEvents.logRawEvent("event_me_information");
        if (profile != null) {
            MiUserDetailActivity.startWithProfile(getActivity(), profile, "me_profile", null);
        }
    }

    /**
     * Opens the following list with the count text from FollowCountCallback as the "count" extra;
     * before that callback answers the extra is an empty string.
     */
    @Override
    public void onBannerClick(View view) {
        Context activity = getActivity();
        String count = this.followingCount;
        Intent intent = new Intent(activity, MiFollowingActivity.class);
        intent.putExtra("count", count);
        activity.startActivity(intent);
    }

    /**
     * Opens the follower list with the follower count text as the "count" extra; empty before
     * FollowCountCallback answers.
     */
    @Override
    public void onGiftClick(View view) {
        Context activity = getActivity();
        String count = this.followerCount;
        Intent intent = new Intent(activity, MiFollowerActivity.class);
        intent.putExtra("count", count);
        activity.startActivity(intent);
    }

    /**
     * Refreshes each time the fragment becomes visible; the loading flag absorbs overlap with the
     * refresh from onResume.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refreshUserData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserData();
    }

}
