/*
 * Lists the ChatHelper.countryEntries whose raw text begins with the province extra, showing the
 * text after "|" on each row. Every row uses CityItemHolder, and a tap hands that label to
 * CityPickClickListener.
 */
package com.galtavik.happy.module.mine.edit;

import android.view.ViewGroup;
import android.widget.TextView;

import app.databinding.ListToolbarBinding;
import app.main.core.module.util.ChatHelper;
import app.profile.edit.CityPickClickListener;
import app.ui.base.widget.list.adapter.BaseViewHolder;
import app.ui.base.widget.list.adapter.ViewHolderFactory;

import com.live.veegopro.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;

import java.util.ArrayList;
import java.util.List;

public class MiSelectCityActivity extends MiVideoChatActivity<ListToolbarBinding> {
    public List<String> cityList;
    public static final int INITIAL_INDEX = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initViews() {
        String province = getIntent().getStringExtra("province");
        binding.recyclerView.init(new ViewHolderFactory() {
            @Override
            public boolean matches(int type, Object data) {
                return true;
            }

            @Override
            public BaseViewHolder createViewHolder(ViewGroup parent) {
                return new CityItemHolder(parent);
            }
        });
        List<String> list = new ArrayList<>();
        for (String country : ChatHelper.countryEntries) {
            // This is a plain prefix test, so province "XX_A" also matches entries starting
            // "XX_AB". An entry without a pipe would throw on the split below.
            if (country.startsWith(province)) {
                list.add(country.split("\\|")[1]);
            }
        }
        cityList = list;
        // Entries keep their source order; unlike the multi-city picker, this list is not sorted.
        binding.recyclerView.setData((List) cityList);
    }

    public class CityItemHolder extends BaseViewHolder {
        public final MiSelectCityActivity activity = MiSelectCityActivity.this;

        public CityItemHolder(ViewGroup parent) {
            super(parent, R.layout.item_select_country);
        }

        @Override
        public void bindItem(int position, Object object) {
            String country = (String) object;
            // The listener receives the label text, which is also what the row displays.
            itemView.setOnClickListener(new CityPickClickListener(this, country));
            ((TextView) itemView.findViewById(R.id.tv_country)).setText(country);
        }
    }
}
