/*
 * Click handler for one row of the city picker. It returns the row's city name to the caller in
 * the "city" extra with RESULT_OK and then finishes the picker activity.
 */
package app.profile.edit;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galtavik.happy.module.mine.edit.MiSelectCityActivity;

public class CityPickClickListener implements View.OnClickListener {

    public final String cityName;
    public final MiSelectCityActivity.CityItemHolder owner;

    public CityPickClickListener(MiSelectCityActivity.CityItemHolder owner, String cityName) {
        this.owner = owner;
        this.cityName = cityName;

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("city", cityName);
        owner.activity.setResult(Activity.RESULT_OK, intent);
        owner.activity.finish();
    }
}
