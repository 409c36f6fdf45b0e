/*
 * A list row for one user card. It sizes itself to the shared item height and inflates its layout
 * as a child of itself. bindData fills the row from a UserVCard and makes a tap open that user's
 * detail screen, passing along the source string given at construction. setTimeString sets the age
 * text separately from bindData.
 */
package com.galtavik.happy.module.jaltevia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.main.core.module.util.ChatHelper;
import app.databinding.VCardBinding;
import app.view.size.ItemSizeHelper;

import com.live.veegopro.chat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.mine.MiUserDetailActivity;

public class JalteViaUserItemView extends FrameLayout {

    public VCardBinding mDataBinding;
    private String source;

    public JalteViaUserItemView(Context context, String source) {
        super(context);
        this.source = source;
        init();
    }

    private void init() {
        // Full width, with the height from ItemSizeHelper so every row matches the shared item
        // size.
        SmartRefreshLayout.LayoutParams layoutParams = new SmartRefreshLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ItemSizeHelper.getInstance().getItemHeight());
        setLayoutParams(layoutParams);
        // attachToRoot is true, so the inflated layout becomes this frame's child.
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_recent_pay_user, this, true);
    }


    public void bindData(final VCProto.UserVCard userVCard) {
        mDataBinding.setUserVCard(userVCard);

        // VIP status drives both the verified icon and the city text color.
        mDataBinding.verifiedIcon.setVisibility(userVCard.isVip ? VISIBLE : GONE);
        mDataBinding.cityText.setTextColor(getContext().getResources().getColor(userVCard.isVip ? R.color.yellow_money : R.color.message_title));

        String countryCode = userVCard.countryCode;
        // The name field shows the country name and the avatar shows the country flag, both
        // derived from countryCode.
        mDataBinding.nameText.setText(ChatHelper.findCountryName(countryCode));
        mDataBinding.avatarImage.setImageResource(ChatHelper.getFlagResource(countryCode));

        mDataBinding.rootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click captures this card's jid together with the source given to the
                // constructor.
                MiUserDetailActivity.startWithJid(getContext(), userVCard.jid, source, null);
            }
        });
    }

    public void setTimeString(String time) {
        // The time string is shown in the age text view.
        mDataBinding.ageText.setText(time);
    }
}
