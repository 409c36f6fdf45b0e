/*
 * Click handler for a country row. It returns the row's name in the "country" extra with RESULT_OK
 * and finishes the picker.
 */
package app.profile.edit;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.galtavik.happy.module.mine.edit.MiSelectCountryActivity;

public class CountryPickClickListener implements View.OnClickListener {

    public final String countryName;
    public final MiSelectCountryActivity.CountryHolder owner;


    public CountryPickClickListener(MiSelectCountryActivity.CountryHolder owner,String countryName) {
        this.owner = owner;
        this.countryName = countryName;

    }

    @Override
    public void onClick(View v) {
        // The tap is ignored when the activity's current country is non-empty and appears inside
        // this row's name. With an empty current country, every row returns its name.
        if (TextUtils.isEmpty(owner.activity.country) || !countryName.contains(owner.activity.country)) {
            Intent intent = new Intent();
            intent.putExtra("country", countryName);
            owner.activity.setResult(Activity.RESULT_OK, intent);
            owner.activity.finish();
        }
    }
}
