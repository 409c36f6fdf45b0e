/*
 * A purple chat header bar that inflates the chat-header layout and fills it through setters with
 * the partner's name, country, coin count, avatar and paid marker. It handles three taps itself:
 * the badge icon closes the host activity, and the header area opens the partner's profile unless
 * the partner is one of the service, manager or pay-help accounts. The level icon opens a
 * more-menu popup whose report and block actions look up the host through getActivityOrNull.
 * targetJid is the shared state, and the profile and menu actions do nothing until setTargetJid
 * supplies a non-empty id.
 */
package com.galtavik.happy.module.chat.header;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import app.databinding.CountryItemBinding2;
import app.billing.gems.SessionManager;
import app.module.dialog.MoreMenuPopup;
import app.module.dialog.ReportDialog;
import app.main.core.module.util.ChatHelper;

import co.weldania.xmpp.XMPPManager;

import com.live.veegopro.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.module.mine.MiUserDetailActivity;
import com.galtavik.happy.utility.UIHelper;

import androidx.databinding.DataBindingUtil;

import app.chat.config.ChatConfig;

public class  MessageChatHeader extends FrameLayout implements View.OnClickListener {

    /**
     * Public so subclasses can use it; ActivityViewHeader compares click ids against its badge
     * icon.
     */
    public CountryItemBinding2 mChatHeaderBinding;
    public String targetJid;

    public MessageChatHeader(Context context) {
        super(context);
        init();
    }

    /**
     * Returns the host only when UIHelper finds an activity for this view, judges it valid, and it
     * is a MiVideoChatActivity. Callers test for null before each use and call this again instead
     * of keeping the result.
     */
    private MiVideoChatActivity<?> getActivityOrNull() {
        Activity activity = UIHelper.getActivityFromView(this);
        if (UIHelper.isValidActivity(activity) && activity instanceof MiVideoChatActivity) {
            return (MiVideoChatActivity<?>) activity;
        }
        return null;
    }

    public MessageChatHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MessageChatHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Every constructor ends here. The three clickable views all report to this view's onClick,
     * which tells them apart by view id.
     */
    private void init() {
        mChatHeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_chat_header, this, true);
        mChatHeaderBinding.badgeIcon.setOnClickListener(this);
        mChatHeaderBinding.headerLayout.setOnClickListener(this);
        mChatHeaderBinding.levelIcon.setOnClickListener(this);
        setBackgroundColor(getResources().getColor(R.color.purple_ab31ff));
    }

    /**
     * Passed to the popup as its block callback. When a valid host is found, it shows a toast from
     * the block_success string and finishes the host; otherwise it does nothing.
     */
    public void showBlockSuccess(View view) {
        if (getActivityOrNull() == null) {
            return;
        }
        String block = getResources().getString(R.string.block_success, mChatHeaderBinding.userName);
        Toast.makeText(getContext(), block, Toast.LENGTH_SHORT).show();
        getActivityOrNull().finish();
    }


    public String getTargetJid() {
        return targetJid;
    }

    public void setTargetName(String targetName) {
        mChatHeaderBinding.setUserName(targetName);
    }

    /**
     * Reveals the info row, then shows the country name and flag that ChatHelper looks up from the
     * same country value, in white text.
     */
    public void setCountry(String country) {
        mChatHeaderBinding.infoLayout.setVisibility(View.VISIBLE);
        mChatHeaderBinding.ageText.setText(ChatHelper.findCountryName(country));
        mChatHeaderBinding.coverImage.setImageResource(ChatHelper.getFlagResource(country));
        mChatHeaderBinding.ageText.setTextColor(getResources().getColor(R.color.white));
    }

    public void setCoins(long coins) {
        mChatHeaderBinding.nameText.setVisibility(View.VISIBLE);
        mChatHeaderBinding.nameText.setText(String.valueOf(coins));
    }

    public void setIcon(String icon) {
        mChatHeaderBinding.avatarImage.setVisibility(View.VISIBLE);
        ChatHelper.loadAvatar(mChatHeaderBinding.avatarImage, icon);
    }

    public void setPaid(boolean paid) {
        if (paid) {
            mChatHeaderBinding.statusIcon.setVisibility(View.VISIBLE);
        } else {
            mChatHeaderBinding.statusIcon.setVisibility(View.GONE);
        }
    }

    public void setTargetJid(String jid) {
        this.targetJid = jid;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == mChatHeaderBinding.badgeIcon.getId()) {
            ((MiVideoChatActivity<?>) getContext()).finish();
        }
        // Opening the detail screen is tagged with source "chatroom". It is skipped for a null
        // context, an empty id, or an id equal to the service, manager or pay-help account.
        if (view.getId() == mChatHeaderBinding.headerLayout.getId()) {
            if (getContext() == null || TextUtils.isEmpty(targetJid) || TextUtils.
                    equals(targetJid, ChatConfig.WebRtcEnvironment.getServiceJid())
                    || TextUtils.equals(targetJid, SessionManager.getInstance().getManagerJid())
                    || TextUtils.equals(targetJid, XMPPManager.shared().getPayHelpServiceName())) {
                return;
            }
            MiUserDetailActivity.startWithJid(getContext(), targetJid, "chatroom", UIHelper.getRoot(getContext()));
        } else if (view.getId() == mChatHeaderBinding.levelIcon.getId()) {
            if (TextUtils.isEmpty(targetJid) || getActivityOrNull() == null) {
                return;
            }
            MoreMenuPopup popup = new MoreMenuPopup();
            popup.show(getActivityOrNull(), targetJid, mChatHeaderBinding.levelIcon,
                    view1 -> {
                        // The host is looked up again when the menu item is chosen, so the report
                        // dialog is simply skipped if no valid host is found by then.
                        if (getActivityOrNull() == null) {
                            return;
                        }
                        ReportDialog.newInstance(targetJid, "chatroom").show(
                                getActivityOrNull().getSupportFragmentManager(),
                                "ReportFragment");
                    }, this::showBlockSuccess);
        }
    }

    /**
     * Hiding the level icon also removes this header's only way to reach the report and block
     * menu.
     */
    public void showReport(boolean show) {
        if (mChatHeaderBinding != null) {
            mChatHeaderBinding.levelIcon.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
