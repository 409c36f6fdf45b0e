/*
 * Click handler for a province row in the multi-city picker. A province with exactly one city adds
 * that city directly to the activity's city group. Otherwise it opens the single-city picker for
 * the province with request code 0, and the result comes back to the owning activity.
 */
package app.profile.edit;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.galtavik.happy.module.mine.edit.MiSelectCitiesActivity;
import com.galtavik.happy.module.mine.edit.MiSelectCityActivity;

public class CitySelectClickListener implements View.OnClickListener {

    public final String[] cities;
    public final String province;
    public final MiSelectCitiesActivity.CountryItemHolder owner;


    public CitySelectClickListener(MiSelectCitiesActivity.CountryItemHolder owner, String[] cities, String profitance) {
        this.owner = owner;
        this.cities = cities;
        // The third constructor argument is kept as the province name sent in the "province"
        // extra.
        this.province = profitance;

    }

    @Override
    public void onClick(View view) {
        // An empty array also takes the picker branch, because only a length of exactly one is
        // handled inline.
        if (cities.length == 1) {
            owner.activity.binding.cityGroup.addCity(cities[0]);
        } else {
            // A province with several cities opens the city picker
            final FragmentActivity activity = owner.activity;
            Intent intent = new Intent(activity, MiSelectCityActivity.class);
            intent.putExtra("province", province);
            activity.startActivityForResult(intent, 0);
        }
    }
}
