/*
 * Picks cities within one country. The country extra is "code_name" and the cities extra is a JSON
 * string array of preselected cities. Those are put into cityGroup, and a sorted list is built
 * from ChatHelper.countryEntries for that country code. The search box filters that list by prefix
 * on each edit. A city returned by another activity under the "city" extra is added to the group,
 * and confirming returns the group's cities as JSON.
 */
package com.galtavik.happy.module.mine.edit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.databinding.CitySearchBinding;
import app.main.core.module.util.ChatHelper;
import app.profile.edit.CitySelectClickListener;
import app.ui.base.widget.list.adapter.BaseViewHolder;
import app.ui.base.widget.list.adapter.ViewHolderFactory;

import com.alibaba.fastjson.JSON;
import com.live.veegopro.chat.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.galtavik.happy.base.MiVideoChatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class MiSelectCitiesActivity extends MiVideoChatActivity<CitySearchBinding> {

    public List<String> cityList;
    public static final int INITIAL_INDEX = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_cities;
    }

    @Override
    public void initViews() {
        String country = getIntent().getStringExtra("country");
        // For "XX_Name", split gives code "XX" and display name "Name"; any further parts are not
        // used.
        String[] split = country.split("_");
        String city = getIntent().getStringExtra("cities");

        // With fewer than two parts the method returns before the toolbar, search box and list are
        // set up.
        if (split.length < 2) {
            return;
        }

        //parse cities string to list
        List<String> tags = JSON.parseArray(city, String.class);
        // When parsing gives null, nothing is preselected.
        if (tags != null) {
            for (String tag : tags) {
                addSelectedCity(tag);
            }
        }

        String tempCountry = split[0];
        String tempCountryName = split[1];
        // Confirm is enabled from the start, so the user can return an unchanged selection.
        binding.toolbar.setConfirmEnabled(true);
        binding.toolbar.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group is read at click time, so cities added through onActivityResult are
                // included.
                List<String> tags = binding.cityGroup.getCities();
                String json = JSON.toJSONString(tags);
                Intent intent = new Intent();
                intent.putExtra("cities", json);
                // The result carries the chosen cities as a JSON list under "cities".
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        binding.titleText.setText(tempCountryName + ":");
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                binding.searchInput.setDrawable();
                // The keyword is trimmed, so input made only of spaces shows the full list.
                String keyWord = editable.toString().trim();
                filterCities(keyWord);
            }
        });
        binding.recyclerView.init(new ViewHolderFactory() {
            @Override
            public boolean matches(int type, Object data) {
                // Every item matches, so all rows use CountryItemHolder.
                return true;
            }

            @Override
            public BaseViewHolder createViewHolder(ViewGroup parent) {
                return new CountryItemHolder(parent);
            }
        });
        List<String> list = new ArrayList<>();

        // For each entry, if it starts with code + "_" + the last added label + "_", that last
        // list item is replaced by the prefix itself. For example, with code "XX" and last label
        // "A", an entry starting "XX_A_" turns "A" into "XX_A_". An entry that starts with "XX_"
        // and splits on "_" into exactly two parts then adds its text after "|". For example,
        // "XX_B|B" adds "B".
        for (String country1 : ChatHelper.countryEntries) {
            if (list.size() > 0) {
                String tempCountry1 = tempCountry + "_" + list.get(list.size() - 1) + "_";
                if (country1.startsWith(tempCountry1)) {
                    list.set(list.size() - 1, tempCountry1);
                }
            }
            if (country1.startsWith(tempCountry + "_")) {
                String[] split1 = country1.split("_");
                if (split1.length == 2) {
                    list.add(country1.split("\\|")[1]);
                }
            }
        }
        // String natural order is case-sensitive, so the "XX_..." items group by their code prefix
        // instead of sorting by label.
        Collections.sort(list);
        cityList = list;
        // A null keyword shows the whole list.
        filterCities(null);
    }

    public final void addSelectedCity(String city) {
        binding.cityGroup.addCity(city);
    }

    public final void filterCities(String keyWord) {
        if (TextUtils.isEmpty(keyWord)) {
            binding.recyclerView.setData((List) cityList);
        } else {
            ArrayList<Object> list = new ArrayList<>();
            Iterator<String> iterator = cityList.iterator();
            while (iterator.hasNext()) {
                String next = iterator.next();
                // Items containing "_" are the prefix forms built above. Their first three
                // characters, a two-letter code and underscore, are dropped before matching, so
                // "XX_A_" becomes "a_" and matches keyword "a". Plain labels are matched from
                // their start; both comparisons ignore case.
                if (next.contains("_")) {
                    String city = next.toLowerCase().substring(3);
                    if (city.startsWith(keyWord.toLowerCase())) {
                        list.add((Object) next);
                    }
                } else if (next.toLowerCase().startsWith(keyWord.toLowerCase())) {
                    list.add((Object) next);
                }
            }
            binding.recyclerView.setData(list);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK is handled; its "city" extra is appended to the selected group.
            String city = data.getStringExtra("city");
            addSelectedCity(city);
        }
    }

    /**
     * A row with one "_" part shows the plain label with no drawable. Otherwise the second part is
     * shown with a right arrow, for example "XX_A_" shows "A", because String.split drops the
     * trailing empty string.
     */
    public class CountryItemHolder extends BaseViewHolder {
        public final MiSelectCitiesActivity activity = MiSelectCitiesActivity.this;

        public CountryItemHolder(ViewGroup parent) {
            super(parent, R.layout.item_select_country);
        }

        @Override
        public void bindItem(int position, Object object) {
            String country = (String) object;
            String[] split1 = country.split("_");
            // The listener gets both the split parts and the raw string, so it can tell plain
            // labels from prefix items.
            itemView.setOnClickListener(new CitySelectClickListener(this, split1, country));
            TextView textView = itemView.findViewById(R.id.tv_country);
            if (split1.length == 1) {
                textView.setText(split1[0]);
                textView.setCompoundDrawables(null, null, null, null);
            } else {
                textView.setText(split1[1]);
                Drawable drawable = MiSelectCitiesActivity.this.getResources().getDrawable(R.drawable.arrow_right);
                int margin = DensityUtil.dp2px(20.0F);
                // setCompoundDrawables uses the drawable's own bounds, so without this 20dp square
                // the arrow would not be sized.
                drawable.setBounds(0, 0, margin, margin);
                textView.setCompoundDrawables(null, null, drawable, null);
            }
        }
    }
}
