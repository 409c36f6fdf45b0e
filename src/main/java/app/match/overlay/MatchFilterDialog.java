/*
 * Builds the match-type filter overlay: it inflates a data-bound layout, fills in gem prices,
 * balance and paid state from the session, and preselects the current type through genderCode.
 * selectGender turns a chosen position into a type name and logs it. It then either blocks unpaid
 * users from goddess matching, or applies the type to the fragment reached through the callback
 * and closes the overlay. The dialog registers itself as an account listener in the constructor,
 * so onChange keeps the balance and paid state current; dismissFilter detaches the view and
 * unregisters it, so it must be called to stop those updates.
 */
package app.match.overlay;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.analytics.AnalyticsEvents;
import app.billing.gems.AccountInfoListener;
import app.billing.gems.AccountManager;
import app.billing.gems.SessionManager;
import app.config.AppConfig;
import app.databinding.ProfileBinding;
import app.module.dialog.MatchTypeDialog;
import app.module.dialog.OnlyPaidUsersDialog;
import app.util2.AppUtils;
import app.util2.TranslateAnimator;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.galtavik.happy.module.match.MiMatchVideoFragment;
import com.galtavik.happy.utility.UIHelper;

import java.util.Map;

public class MatchFilterDialog implements AccountInfoListener {

    public Context context;
    public FrameLayout container;
    public final ProfileBinding binding;

    public View rootView;
    /**
     * Must be a MatchFilterHandler when set, because selectGender casts it to reach the fragment
     * and this dialog; while it is null, a selection only does the guide handling for position 0.
     */
    public FilterCallback2 callback;

    public MatchFilterDialog(final Context context, final View root, String gender) {
        this.context = context;
        // Uses root itself when it is a FrameLayout, otherwise searches upward from its parent, so
        // some ancestor must be a FrameLayout.
        container = root instanceof FrameLayout ? (FrameLayout)root : findFrameLayout((View)root.getParent());
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_match_filter_layout, null, false);
        rootView = binding.getRoot();

        if (SessionManager.getInstance().isSightEnabled()) {
            binding.contentLayout.setVisibility(View.GONE);
            binding.divider.setVisibility(View.GONE);
        } else {
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.divider.setVisibility(View.VISIBLE);
        }

        VeegoProto.VeegoInfoResponse info = SessionManager.getInstance().getVeegoInfo();
        // Prices default to 5 gems for female and male and 30 for goddess while no session info
        // has been received.
        int femalePrice = (info == null ? 5 : SessionManager.getInstance().getVeegoInfo().matchFemalePrice);
        int malePrice = (SessionManager.getInstance().getVeegoInfo() == null ? 5 : SessionManager.getInstance().getVeegoInfo().matchMalePrice);
        int goddessPrice = (SessionManager.getInstance().getVeegoInfo() == null ? 30 : SessionManager.getInstance().getVeegoInfo().matchGoddessPrice);
        // Right-to-left layouts show the three prices as bare numbers in separate text views next
        // to unformatted strings; left-to-right layouts format each price into its string instead.
        if (UIHelper.isRTL(context)) {
            binding.thirdText.setVisibility(View.VISIBLE);
            binding.firstText.setVisibility(View.VISIBLE);
            binding.secondText.setVisibility(View.VISIBLE);

            binding.firstText.setText(goddessPrice+"");
            binding.thirdText.setText(femalePrice+"");
            binding.secondText.setText(malePrice+"");

            binding.setTitle(context.getResources().getString(R.string.filter_company_price));
            binding.setAvatarUrl(context.getResources().getString(R.string.filter_company_price));
            binding.setSubtitle(context.getResources().getString(R.string.goddess_price_des));
        } else {
            binding.setTitle(context.getResources().getString(R.string.filter_price, femalePrice+""));
            binding.setAvatarUrl(context.getResources().getString(R.string.filter_price, malePrice+""));
            binding.setSubtitle(context.getResources().getString(R.string.goddess_filter_price, goddessPrice+""));
        }

        // Tapping anywhere on the overlay's root closes it.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissFilter();
            }
        });

        binding.setUser(this);
        // Balance and paid flag are only set when account info is already loaded; otherwise
        // onChange fills them in later.
        if (SessionManager.getInstance().getAccountInfo() != null && SessionManager.getInstance().getAccountInfo().userAccount != null) {
            binding.setName(String.valueOf(SessionManager.getInstance().getAccountInfo().userAccount.gemsBalance));
            binding.setSelected(SessionManager.getInstance().getAccountInfo().userAccount.paid);
        }

        // Preselects the current type; for example "male" becomes 1 and a null gender becomes 2.
        binding.setCount(genderCode(gender));

        // The female guide arrow needs the config flag, a current type other than female, and
        // sight disabled. Clearing the flag right away limits it to one showing.
        boolean showFemaleGuide = AppConfig.getInstance().getBooleanConfig("show_female_guide");
        if (showFemaleGuide && !TextUtils.equals(gender, "female")) {
            if (!SessionManager.isSightEnabled()) {
                AnalyticsEvents.logRawEvent("event_guide_click_filter_femail_show");
                if (UIHelper.isRTL(this.context)) {
                    binding.imageView.setRotation(90);
                }
                binding.imageView.setVisibility(View.VISIBLE);
                AppConfig.getInstance().saveBoolean("show_female_guide", false);
                // Position the guide once the layout has been measured
                UIHelper.onViewPreDrawCallback(binding.rootLayout, new Runnable() {
                    @Override
                    public void run() {
                        // Sizes are zero before layout, which is why this waits for pre-draw. For
                        // example, a 360 px wide root gives a start margin of 180 px plus 16 dp,
                        // and the top margin is the root's half height plus its top.
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) binding.imageView.getLayoutParams();
                        lp.setMarginStart(binding.rootLayout.getWidth() / 2 + AppUtils.dipToPx(16));
                        lp.topMargin = binding.rootLayout.getHeight() / 2 + binding.rootLayout.getTop();
                        binding.imageView.setLayoutParams(lp);
                        TranslateAnimator.getInstance().startTranslation(binding.imageView);
                    }
                });
            }
        }

        // dismissFilter removes this registration.
        SessionManager.getInstance().addAccountListener(this);
    }

    // Maps a match type to its filter position; anything else is random (2)
    public static int genderCode(String gender) {
        int code = 2;
        // Null and empty strings return 2 before the switch, because a switch on a null String
        // throws NullPointerException.
        if (TextUtils.isEmpty(gender)) {
            return code;
        }
        switch (gender) {
            case "female":
                code = 0;
                break;
            case "male":
                code = 1;
                break;
            case "goddess":
                code = 3;
                break;
            default:
                code = 2;
        }
        return code;
    }

    public void selectGender(int position) {
        // Out-of-range positions, for example -1 or 4, are treated as random (2).
        if (position < 0 || position > 3) {
            position = 2;
        }
        // Choosing female hides and stops the guide arrow and clears its flag, even when no
        // callback is set.
        if (position == 0) {
            TranslateAnimator.getInstance().stopTranslation(binding.imageView);
            binding.imageView.setVisibility(View.GONE);
            AppConfig.getInstance().saveBoolean("show_female_guide", false);
        }
        if (callback != null) {
            String type = "random";
            switch (position) {
                case 0:
                    type = "female";
                    break;
                case 1:
                    type = "male";
                    break;
                case 2:
                    type = "random";
                    break;
                case 3:
                    type = "goddess";
                    break;
            }
            // This cast throws if the callback is any other FilterCallback2.
            MatchFilterHandler handler = (MatchFilterHandler) callback;

            // The choice is logged before the paid check, so blocked goddess attempts are recorded
            // too.
            Map<String, String> params = AnalyticsEvents.createCommonParams();
            params.put("match_type", type);
            AnalyticsEvents.sendEvent("event_match_screen_choose", params);

            // Goddess matching is only open to paying users
            if (TextUtils.equals(type, "goddess") && SessionManager.getInstance().getAccountInfo() != null
                    && SessionManager.getInstance().getAccountInfo().userAccount != null
                    && !SessionManager.getInstance().getAccountInfo().userAccount.paid) {
                // The blocked case leaves the filter open and the fragment's type unchanged. When
                // account info or its user account is missing, the check does not apply and
                // goddess goes ahead.
                new OnlyPaidUsersDialog(handler.fragment.getActivity()).showDialog();
                AnalyticsEvents.logRawEvent("event_only_paid_users_dialog_show");
            } else {
                handler.fragment.mainBinding.setGender(position);
                MiMatchVideoFragment.fallbackToRandom(handler.fragment, position);
                handler.fragment.setMatchType(type);
                // Reads the fragment's matchType after setMatchType, so pricing follows the value
                // the fragment stored.
                if (TextUtils.equals(handler.fragment.matchType, "goddess")) {
                    handler.fragment.updateGoddessPrice();
                } else {
                    handler.fragment.presenter.cachedPrice = -1;
                }
                AnalyticsEvents.logQuickMatchFilterChoose(type, (int) AccountManager.getInstance().getGems());
                // The free-coin dialog is offered only for male or female, while
                // can_get_free_coins is on, get_coins is off and sight is disabled. Gems it yields
                // reach the fragment through MatchGenderCallback.
                if ((TextUtils.equals(type, "male") || TextUtils.equals(type, "female"))
                        && AppConfig.getInstance().getBooleanConfig("can_get_free_coins")
                        && !AppConfig.getInstance().getBooleanConfig("get_coins")
                        && !SessionManager.isSightEnabled()) {
                    MatchTypeDialog dialog = new MatchTypeDialog(handler.fragment.getActivity(), type, "home_page");
                    dialog.bind(new MatchGenderCallback(handler));
                    dialog.showDialog();
                }
                handler.filterDialog.dismissFilter();
            }
        }
    }

    public void dismissFilter() {
        // A second call skips view removal because rootView is already null, but still unregisters
        // the listener.
        if (rootView != null) {
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                ((ViewGroup)parent).removeView(rootView);
                ((ViewGroup)rootView).removeAllViews();
            }
            rootView = null;
        }
        // If the guide was still pending, clearing its flag and stopping the arrow keeps it from
        // showing again.
        if (binding != null && AppConfig.getInstance().getBooleanConfig("show_female_guide")) {
            AppConfig.getInstance().saveBoolean("show_female_guide", false);
            TranslateAnimator.getInstance().stopTranslation(binding.imageView);
        }
        SessionManager.getInstance().removeAccountListener(this);
    }

    public final FrameLayout findFrameLayout(View v1) {
        // Recurses one parent at a time until a FrameLayout is found.
        if (v1 instanceof FrameLayout) {
            return (FrameLayout)v1;
        } else {
            return findFrameLayout((View)v1.getParent());
        }
    }

    @Override
    public void onChange(VCProto.AccountInfo data) {
        // Updates without a user account are ignored.
        if (binding != null && data != null && data.userAccount != null) {
            binding.setName(String.valueOf(data.userAccount.gemsBalance));
            binding.setSelected(data.userAccount.paid);
        }
    }

    /**
     * Empty marker interface; selectGender expects the implementation to be a MatchFilterHandler.
     */
    public interface FilterCallback2 {
    }
}
