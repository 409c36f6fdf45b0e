/*
 * Renders one discovery list entry as a photo card. The constructor inflates the card and sizes it
 * through UserSizeProvider, then keeps the session's server time for working out ages. bindData
 * stores the entry and, when it carries a user, passes that user to the layout binding and then
 * calls the helpers for photo, presence row, age and country. The presence helper reads the stored
 * entry, so bindData must assign it before calling the helpers. Clicks forward the stored entry to
 * the listener given to registerClickListener.
 */
package com.galtavik.happy.module.discovery.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.databinding.UserCardBinding;
import app.main.core.module.util.ChatHelper;
import app.base.core.module.discover.listener.UserClickListener;
import app.goddess.list.ListEntry;
import app.billing.gems.SessionManager;
import app.util2.DateUtil;

import co.weldania.core.dao.User;

import com.live.veegopro.chat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

import androidx.databinding.DataBindingUtil;

import app.chat.model3.PresenceState;

public class AnchorItemView extends FrameLayout implements View.OnClickListener {

    private Context mContext;
    private UserCardBinding mBinding;
    private UserClickListener mOnUserClickListener;
    private ListEntry mAnchorInfo;
    /**
     * Reference time for age calculation, read once at construction; it stays 0 if the session had
     * no main info at that moment.
     */
    private long serverTime;

    public AnchorItemView(Context context) {
        super(context);
        mContext = context;
        init();
        VCProto.MainInfoResponse mainInfo = SessionManager.getInstance().getMainInfo();
        if (mainInfo != null) {
            serverTime = mainInfo.serverTime;
        }
    }

    /**
     * Prefers the first album photo and falls back to the avatar URL; with neither, a null URL
     * goes to loadAnchorImage.
     */
    private void loadIcon(User user) {
        String iconUrl = null;
        if (user.getAlbums() != null && !user.getAlbums().isEmpty()) {
            iconUrl = user.getAlbums().get(0);
        } else if (user.getAvatarURL() != null) {
            iconUrl = user.getAvatarURL();
        }
        ChatHelper.loadAnchorImage(mBinding.avatarView, iconUrl);
    }

    /**
     * The age shows in textC only when a birthday string exists, parses, and gives a positive age
     * against serverTime. Any exception from parsing or calculation leaves age at 0, so an
     * unparsable birthday hides the label just as an empty one does.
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
                mBinding.textC.setText(String.valueOf(age));
                mBinding.textC.setVisibility(View.VISIBLE);
            } else {
                mBinding.textC.setVisibility(GONE);
            }
        } else {
            mBinding.textC.setVisibility(GONE);
        }
    }

    /**
     * An entity ID starting with "user" hides row1 but keeps its space (INVISIBLE). An ID starting
     * with "anchor" shows a colored dot and label for the entry's status. With any other or empty
     * ID, or an anchor whose status is null, row1 keeps the visibility bindData gave it.
     */
    private void setAnchorStatus(User userInfo) {
        final PresenceState status = mAnchorInfo.status;
        if (!TextUtils.isEmpty(userInfo.getEntityID()) && userInfo.getEntityID().startsWith("user")) {
            mBinding.row1.setVisibility(View.INVISIBLE);
        } else if (!TextUtils.isEmpty(userInfo.getEntityID()) && userInfo.getEntityID().startsWith("anchor")) {
            if (status == null) {
                return;
            }

            mBinding.row1.setVisibility(View.VISIBLE);
            // No default branch, so any other status value keeps the dot and label from the
            // earlier binding.
            switch (status) {
                case online:
                    mBinding.avatarImage.setImageResource(R.drawable.dot_green);
                    mBinding.textA.setText(R.string.status_online);
                    break;
                case busy:
                    mBinding.avatarImage.setImageResource(R.drawable.dot_red);
                    mBinding.textA.setText(R.string.status_busy);
                    break;
                case offline:
                    mBinding.avatarImage.setImageResource(R.drawable.dot_gray);
                    mBinding.textA.setText(R.string.status_offline);
                    break;
            }
        }
    }

    /**
     * Country name and flag drawable both come from the same country code through ChatHelper.
     */
    private void setCountry(User userInfo) {
        final String code = userInfo.getCountryCode();
        mBinding.textB.setText(ChatHelper.findCountryName(code));
        mBinding.badgeImage.setImageResource(ChatHelper.getFlagResource(userInfo.getCountryCode()));
    }

    public void bindData(ListEntry data) {
        // Assigned before the null check, so a null entry makes later clicks report null while the
        // views keep their earlier content.
        mAnchorInfo = data;
        if (data == null) {
            return;
        }

        User user = data.user;
        // Each section's visibility is set in both branches, so a card bound again switches
        // cleanly between the empty and the filled layout.
        if (user == null) {
            mBinding.infoText.setVisibility(View.GONE);
            mBinding.textC.setVisibility(View.GONE);
            mBinding.row3.setVisibility(View.GONE);
            mBinding.row2.setVisibility(View.GONE);
            mBinding.row1.setVisibility(View.INVISIBLE);
            ChatHelper.loadAnchorImage(mBinding.avatarView, null);
        } else {
            mBinding.infoText.setVisibility(View.VISIBLE);
            mBinding.textC.setVisibility(View.VISIBLE);
            mBinding.row3.setVisibility(View.VISIBLE);
            mBinding.row2.setVisibility(View.VISIBLE);
            mBinding.row1.setVisibility(View.VISIBLE);

            // The layout's data binding receives the user first; the helper calls below then fill
            // the views that need lookups or rules.
            mBinding.setUser(user);
            loadIcon(user);
            setAnchorStatus(user);
            setAge(user);
            setCountry(user);
        }
    }

    public void init() {
        // The card fills the parent's width and uses the shared two-column photo height; infoText
        // is then capped at half that height in pixels.
        setLayoutParams(new SmartRefreshLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UserSizeProvider.getInstance().computerUserItemPhotoHeight()));
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_user_info, this, true);
        mBinding.infoText.setMaxWidth(UserSizeProvider.getInstance().computerUserItemPhotoHeight() / 2);
        if (TextUtils.equals("B1", "B0")) {
            setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    mBinding.nameText.setVisibility(VISIBLE);
                    return false;
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // Sends the entry last given to bindData, which may be null.
        mOnUserClickListener.onItemClick(mAnchorInfo);
    }

    public void registerClickListener(UserClickListener onUserClickListener) {
        // No click listener is set on the card until this is called.
        this.setOnClickListener(this);
        mOnUserClickListener = onUserClickListener;
    }
}
