/*
 * Shows a searchable list of country entries for the user to pick from. initViews puts the
 * "country" extra into the empty-state text, or hides the search bar when that extra is missing or
 * empty. It then builds the shared country cache in ChatHelper once and shows the full list. Each
 * edit of the search field calls filterCountries, which swaps the list data for the entries whose
 * name part starts with the typed prefix. Each CountryHolder row shows the name after '|' and
 * passes the whole entry to CountryPickClickListener when tapped.
 */
package com.galtavik.happy.module.mine.edit;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.databinding.SearchBinding;
import app.main.core.module.util.ChatHelper;
import app.profile.edit.CountryPickClickListener;
import app.ui.base.widget.list.adapter.BaseViewHolder;
import app.ui.base.widget.list.adapter.ViewHolderFactory;

import com.live.veegopro.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;

import java.util.ArrayList;
import java.util.List;

public class MiSelectCountryActivity extends MiVideoChatActivity<SearchBinding> {
    public static final int DEFAULT_INDEX = 0;

    public String country;
    public List<String> countries;

    @Override
    public void initViews() {
        country = getIntent().getStringExtra("country");
        if (TextUtils.isEmpty(country)) {
            binding.searchLayout.setVisibility(View.GONE);
        } else {
            binding.emptyText.setText(country);
        }
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.searchInput.setDrawable();
                // The input is trimmed, so whitespace-only input counts as empty and brings back
                // the full list.
                String prefix = s.toString().trim();
                filterCountries(prefix);
            }
        });
        binding.recyclerView.init(new ViewHolderFactory() {
            @Override
            public boolean isForViewType(int viewType, Object data) {
                // There is a single view type, so every entry is bound through a CountryHolder.
                return true;
            }

            @NonNull
            @Override
            public BaseViewHolder createViewHolder(@NonNull ViewGroup viewGroup) {
                return new CountryHolder(viewGroup);
            }
        });

        // Entries look like "xx|Name"; keep only those with the separator at index 2
        if (ChatHelper.cachedList == null) {
            // The cache is a static in ChatHelper, so it is filled on the first open only and
            // every later instance reuses the same list.
            ChatHelper.cachedList = new ArrayList<>();
            for (String item : ChatHelper.countryEntries) {
                if (item.charAt(2) == '|') {
                    ChatHelper.cachedList.add(item);
                }
            }
        }
        countries = ChatHelper.cachedList;
        // A null prefix takes the empty branch of filterCountries and shows every cached entry.
        filterCountries(null);
    }

    public void filterCountries(String prefix) {
        if (TextUtils.isEmpty(prefix)) {
            binding.recyclerView.setData((List) countries);
        } else {
            // A fresh list is built on every keystroke, so the shared cache is never modified by
            // filtering.
            List<Object> list = new ArrayList<>();
            for (String item : countries) {
                // substring(3) drops the two-letter code and the '|', so only the name is matched.
                // For example, "us|United States" matches "uni" but not "us".
                if (item.toLowerCase().substring(3).startsWith(prefix.toLowerCase())) {
                    list.add(item);
                }
            }
            binding.recyclerView.setData(list);
        }
    }

    public class CountryHolder extends BaseViewHolder {
        public final MiSelectCountryActivity activity = MiSelectCountryActivity.this;

        public CountryHolder(ViewGroup parent) {
            super(parent, R.layout.item_select_country);
        }

        @Override
        public void bind(int viewType, Object userData) {
            String item = (String) userData;
            itemView.setOnClickListener(new CountryPickClickListener(this, item));
            ((TextView) itemView.findViewById(R.id.tv_country)).setText(item.split("\\|")[1]);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_country;
    }
}
