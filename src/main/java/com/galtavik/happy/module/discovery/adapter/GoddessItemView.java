/*
 * Renders one priced discovery entry as a card. The constructor inflates item_goddess_info, sizes
 * it through UserSizeProvider, and keeps the session's server time for ages. bindData stores the
 * entry, shows or hides the card sections depending on whether a user is present, runs the photo,
 * presence, age and country steps for a present user, and always sets the price text. The presence
 * step reads the stored entry, so bindData assigns it first. Clicks forward the stored entry to
 * the listener set by registerClickListener.
 */
package com.galtavik.happy.module.discovery.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.databinding.UserDetailBinding;
import app.main.core.module.util.ChatHelper;
import app.base.core.module.discover.listener.UserClickListener;
import app.goddess.GoddessItem;
import app.billing.gems.SessionManager;
import app.util2.DateUtil;

import co.weldania.core.dao.User;

import com.live.veegopro.chat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

import androidx.databinding.DataBindingUtil;

import app.chat.model3.PresenceState;

public class GoddessItemView extends FrameLayout implements View.OnClickListener {

    private Context mContext;
    private UserDetailBinding mBinding;
    private UserClickListener mOnUserClickListener;
    private GoddessItem mGoddessInfo;
    /**
     * Server timestamp used as "now" for ages; it stays 0 when no main info existed at
     * construction.
     */
    private long serverTime;

    public GoddessItemView(Context context) {
        super(context);
        mContext = context;
        init();
        VCProto.MainInfoResponse mainInfo = SessionManager.getInstance().getMainInfo();
        if (mainInfo != null) {
            serverTime = mainInfo.serverTime;
        }
    }

    /**
     * bioText shows the age only for a non-empty, parsable birthday that gives a positive age; a
     * caught exception leaves age at 0 and hides the label.
     */
    private void setAge(User userInfo) {
        final String dateOfBirth = userInfo.getDateOfBirth();
        if (!TextUtils.isEmpty(dateOfBirth)) {
            int age = 0;
            try {
                age = DateUtil.calculateAge(serverTime, UserProfile.Birthday.parseFormatedString(dateOfBirth));
            } catch (Exception ignored) {
            }
            if (age > 0) {
                mBinding.bioText.setText(String.valueOf(age));
                mBinding.bioText.setVisibility(View.VISIBLE);
            } else {
                mBinding.bioText.setVisibility(GONE);
            }
        } else {
            mBinding.bioText.setVisibility(GONE);
        }
    }

    /**
     * IDs starting with "user" make leftLayout INVISIBLE, keeping its space. IDs starting with
     * "anchor" show the dot in coverImage and the label in infoText1. Other or empty IDs, or a
     * null status, leave leftLayout as bindData set it.
     */
    private void setAnchorStatus(User userInfo) {
        final PresenceState status = mGoddessInfo.status;
        if (!TextUtils.isEmpty(userInfo.getEntityID()) && userInfo.getEntityID().startsWith("user")) {
            mBinding.leftLayout.setVisibility(View.INVISIBLE);
        } else if (!TextUtils.isEmpty(userInfo.getEntityID()) && userInfo.getEntityID().startsWith("anchor")) {
            if (status == null) {
                return;
            }

            mBinding.leftLayout.setVisibility(View.VISIBLE);
            // Without a default branch, any other status value keeps the previous dot and label.
            switch (status) {
                case online:
                    mBinding.coverImage.setImageResource(R.drawable.dot_green);
                    mBinding.infoText1.setText(R.string.status_online);
                    break;
                case busy:
                    mBinding.coverImage.setImageResource(R.drawable.dot_red);
                    mBinding.infoText1.setText(R.string.status_busy);
                    break;
                case offline:
                    mBinding.coverImage.setImageResource(R.drawable.dot_gray);
                    mBinding.infoText1.setText(R.string.status_offline);
                    break;
            }
        }
    }

    /**
     * infoText2 gets the country name and levelIcon the flag, both looked up from one country
     * code.
     */
    private void setCountry(User userInfo) {
        final String code = userInfo.getCountryCode();
        mBinding.infoText2.setText(ChatHelper.findCountryName(code));
        mBinding.levelIcon.setImageResource(ChatHelper.getFlagResource(userInfo.getCountryCode()));
    }

    public void bindData(GoddessItem data) {
        // Stored before the null check; a null entry returns early, so the price text is not
        // refreshed and clicks report null.
        mGoddessInfo = data;
        if (data == null) {
            return;
        }

        User user = data.user;
        // Visibility of every section is set in both branches, so a card bound again never keeps
        // the other state's layout.
        if (user == null) {
            mBinding.countText.setVisibility(View.GONE);
            mBinding.bioText.setVisibility(View.GONE);
            mBinding.centerLayout.setVisibility(View.GONE);
            mBinding.rightLayout.setVisibility(View.GONE);
            mBinding.leftLayout.setVisibility(View.INVISIBLE);
            ChatHelper.loadAnchorImage(mBinding.avatarImage, null);
        } else {
            mBinding.countText.setVisibility(View.VISIBLE);
            mBinding.bioText.setVisibility(View.VISIBLE);
            mBinding.centerLayout.setVisibility(View.VISIBLE);
            mBinding.rightLayout.setVisibility(View.VISIBLE);
            mBinding.leftLayout.setVisibility(View.VISIBLE);

            mBinding.setUser(user);
            // The photo comes only from getGoddnessUrl, with no album or avatar fallback.
            ChatHelper.loadAnchorImage(mBinding.avatarImage, user.getGoddnessUrl());
            setAnchorStatus(user);
            setAge(user);
            setCountry(user);
        }
        // Runs for a null user as well: the entry's price is formatted into the
        // goddess_filter_price string and bound as the nickname.
        mBinding.setNickname(getResources().getString(R.string.goddess_filter_price, mGoddessInfo.price));
    }

    public void init() {
        // Full parent width and the shared two-column photo height; countText is capped at half
        // that height in pixels.
        setLayoutParams(new SmartRefreshLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UserSizeProvider.getInstance().computerUserItemPhotoHeight()));
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_goddess_info, this, true);
        mBinding.countText.setMaxWidth(UserSizeProvider.getInstance().computerUserItemPhotoHeight() / 2);
        if (TextUtils.equals("B1", "B0")) {
           setOnLongClickListener(new OnLongClickListener() {
               @Override
               public boolean onLongClick(View view) {
                   mBinding.infoText3.setVisibility(VISIBLE);
                   return false;
               }
           });
        }
    }

    @Override
    public void onClick(View view) {
        // Reports the entry last passed to bindData, possibly null.
        mOnUserClickListener.onItemClick(mGoddessInfo);
    }

    public void registerClickListener(UserClickListener onUserClickListener) {
        // Until this runs, the card has no click listener.
        this.setOnClickListener(this);
        mOnUserClickListener = onUserClickListener;
    }
}
