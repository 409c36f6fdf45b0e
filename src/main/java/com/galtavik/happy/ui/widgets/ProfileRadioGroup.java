/*
 * Three clickable rows act as a single-choice group: a click checks its radio button and reports
 * the row index to the listener set through init. Choosing the second row (index 1) shows a cities
 * panel, whose text setCities builds from a list as a comma-joined summary or an add prompt.
 */
package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.databinding.CitiesBindingBase;

import com.live.veegopro.chat.R;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

public class ProfileRadioGroup extends FrameLayout {

    private RadioButton[] rbs;
    private LinearLayout[] items;

    private RadioGroup.OnCheckedChangeListener mCheckedChangeListener;

    /**
     * Inflated in a field initialiser, before the constructor body builds the rbs and items arrays
     * from the binding.
     */
    private CitiesBindingBase mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.radio_group_profile, this, true);

    public ProfileRadioGroup(Context context) {
        this(context, null);
    }

    public ProfileRadioGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfileRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        rbs = new RadioButton[]{mBinding.rb1, mBinding.rb2, mBinding.rb3};
        items = new LinearLayout[]{mBinding.ll1, mBinding.ll2, mBinding.ll3};

        for (int i = 0; i < items.length; i++) {
            // Copied into an effectively final local so each listener keeps its own row index.
            int index = i;
            items[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    check(index);
                    if (mCheckedChangeListener != null) {
                        // The group argument is null because this view is not a RadioGroup, and
                        // the second argument is the row index rather than a view id.
                        mCheckedChangeListener.onCheckedChanged(null, index);
                    }
                }
            });
        }
        // Starts with the first row checked, without calling any listener.
        check(0);
    }

    public void check(int index) {
        // The panel visibility changes even for an out-of-range index: check(5) hides it and
        // leaves the buttons unchanged.
        mBinding.flCities.setVisibility(index == 1 ? VISIBLE : GONE);
        if (index >= 0 && index < rbs.length) {
            for (RadioButton rb : rbs) {
                rb.setChecked(false);
            }
            rbs[index].setChecked(true);
        }
    }

    public int getCheckIndex() {
        for (int i = 0; i < rbs.length; i++) {
            if (rbs[i].isChecked()) {
                return i;
            }
        }
        // -1 means no button is checked.
        return -1;
    }

    private List<String> cities = new ArrayList<>();

    /**
     * Until this is called, row clicks reach no listener and the cities panel has no click
     * handler.
     */
    public void init(OnClickListener onClickListener, RadioGroup.OnCheckedChangeListener changed) {
        mCheckedChangeListener = changed;
        mBinding.flCities.setOnClickListener(onClickListener);
    }

    public List<String> getCities() {
        return cities;
    }

    public void setCities(List<String> cities) {
        // A null list is replaced with an empty one, so getCities never returns null afterward.
        if (cities == null) {
            cities = new ArrayList<>();
        }
        this.cities = cities;
        if (cities.isEmpty()) {
            // The text is set even though tvCities is hidden and tvAdd is shown instead.
            mBinding.tvCities.setText(R.string.add_city);
            mBinding.tvCities.setVisibility(View.GONE);
            mBinding.tvAdd.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvCities.setVisibility(View.VISIBLE);
            mBinding.tvAdd.setVisibility(View.GONE);
            String showCities = "";
            for (String city : cities) {
                showCities = showCities + city + ",";
            }
            // Drops the trailing comma: ["A", "B"] gives "A,B," and then "A,B", to which the
            // click_edit_city string is appended.
            showCities = showCities.substring(0, showCities.length() - 1);
            showCities = showCities + getContext().getString(R.string.click_edit_city);
            mBinding.tvCities.setText(showCities);
        }
    }

}
