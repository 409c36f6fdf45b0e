package com.galtavik.happy.module.setting.about;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.analytics.AnalyticsEvents;
import app.databinding.AboutUsBinding;
import app.setting.about.adapter.AboutUsAdapter;
import app.setting.about.adapter.AboutUsViewHolder;
import app.util2.AppUtils;

import com.live.veegopro.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * About screen with three link rows, a logo that takes long presses and a fixed version string.
 */
public class MiAboutUsActivity extends MiVideoChatActivity<AboutUsBinding> implements AboutUsViewHolder.AboutUsClickListener, View.OnLongClickListener {
    public List<String> menuItems = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initViews() {
        AnalyticsEvents.logRawEvent("event_setting_about_us_show");
        // The order of the adds is the row order shown by AboutUsAdapter.
        menuItems.add(getResources().getString(R.string.privacy_policy));
        menuItems.add(getResources().getString(R.string.terms_of_service));
        menuItems.add(getResources().getString(R.string.contact_us));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        AboutUsAdapter aboutUsAdapter = new AboutUsAdapter();
        binding.recyclerView.setAdapter(aboutUsAdapter);
        aboutUsAdapter.listener = this;
        // The data is cleared before adding so the list always holds exactly these three entries.
        aboutUsAdapter.data.clear();
        aboutUsAdapter.data.addAll(menuItems);
        aboutUsAdapter.notifyDataSetChanged();
        binding.logoImage.setOnLongClickListener(this);
        binding.copyrightText.setText("1.0.4464");
        binding.setActivity(this);
    }

    public void back(View view) {
        finish();
    }

    @Override
    public boolean onLongClick(View v) {
        // Only the app_icon id consumes the long press. Any other view returns false, so the
        // default handling still runs.
        switch (v.getId()) {
            case R.id.app_icon:
                String signatureHash = AppUtils.signatureHash;

                return true;
        }
        return false;
    }
}
