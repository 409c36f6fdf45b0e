package com.galtavik.happy.module.setting.about;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.analytics.AnalyticsEvents;
import app.databinding.AboutUsBinding;
import com.galtavik.happy.module.setting.about.adapter.AboutUsAdapter;
import com.galtavik.happy.module.setting.about.adapter.AboutUsViewHolder;
import com.galtavik.happy.module.setting.contact.MiContactUsActivity;
import app.util2.AppUtils;

import com.live.veegopro.chat.R;
import com.galtavik.happy.utility.UIHelper;
import com.galtavik.happy.base.MiVideoChatActivity;

import java.util.ArrayList;
import java.util.List;

public class MiAboutUsActivity extends MiVideoChatActivity<AboutUsBinding> implements AboutUsViewHolder.AboutUsClickListener, View.OnLongClickListener {
    /**
     * The order of this list defines the positions onAboutUsClick switches on.
     */
    public List<String> menuItems = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initViews() {
        AnalyticsEvents.logRawEvent("event_setting_about_us_show");
        menuItems.add(getResources().getString(R.string.privacy_policy));
        menuItems.add(getResources().getString(R.string.terms_of_service));
        menuItems.add(getResources().getString(R.string.contact_us));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        AboutUsAdapter aboutUsAdapter = new AboutUsAdapter();
        binding.recyclerView.setAdapter(aboutUsAdapter);
        aboutUsAdapter.listener = this;
        // The adapter's data is replaced with the three labels and all rows are redrawn.
        aboutUsAdapter.data.clear();
        aboutUsAdapter.data.addAll(menuItems);
        aboutUsAdapter.notifyDataSetChanged();
        // Long presses on the logo are routed to onLongClick.
        binding.logoImage.setOnLongClickListener(this);
        binding.copyrightText.setText("1.0.4464");
        binding.setActivity(this);
    }

    public void back(View view) {
        finish();
    }

    /**
     * Opens the page of the tapped row, in the order initViews adds them.
     */
    @Override
    public void onAboutUsClick(int position) {
        // Positions other than 0 to 2 do nothing.
        switch (position) {
            case 0:
                UIHelper.openUrl(this, getString(R.string.policy_url));
                break;
            case 1:
                UIHelper.openUrl(this, getString(R.string.service_url));
                break;
            case 2:
                startActivity(new Intent(this, MiContactUsActivity.class));
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, but only for a view with the app_icon id. Any
        // other view returns false, so its long press is not consumed.
        switch (v.getId()) {
            case R.id.app_icon:
                String signatureHash = AppUtils.signatureHash;

                return true;
        }
        return false;
    }
}
