/*
 * Shows up to three city names in three text views inflated from a layout, all kept in step with
 * one list, mCities. addCity appends a non-empty, new name and refresh redraws the slots from the
 * list. Tapping a slot removes the city at that index and redraws the slots.
 */
package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import app.databinding.StatsBinding3;

import com.live.veegopro.chat.R;

import java.util.ArrayList;
import java.util.List;

public class CityGroupView extends FrameLayout {

    private TextView[] mTvList;
    private List<String> mCities;

    public CityGroupView(Context context) {
        this(context, null);
    }

    public CityGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CityGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        StatsBinding3 binding = (StatsBinding3) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_city_group, this, true);
        mTvList = new TextView[]{binding.countText, binding.rankText, binding.txtLabel};
        mCities = new ArrayList<>();
        for (int i = 0; i < mTvList.length; i++) {
            final int position = i;
            // tapping a city removes it from the list
            mTvList[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing by index shifts later cities down one place, so refresh redraws
                    // every slot rather than only this one.
                    mCities.remove(position);
                    refresh();
                }
            });

        }
    }

    private void refresh() {
        // Hiding every slot first keeps slots past the list's end from showing old text: with two
        // cities left, the third slot stays invisible.
        for (TextView tv : mTvList)
            tv.setVisibility(INVISIBLE);
        // Assumes the list holds no more entries than there are slots (three); addCity's limit
        // keeps that true.
        for (int i = 0; i < mCities.size(); i++) {
            String s = mCities.get(i);
            mTvList[i].setText(s);
            mTvList[i].setVisibility(VISIBLE);
        }
    }

    private void setCities(List<String> cities) {
        mCities = cities;
        refresh();
    }

    public void addCity(String city) {
        // Null, empty and already listed names are dropped without notice.
        if (TextUtils.isEmpty(city) || mCities.contains(city)) return;
        // Three matches the slot count; at the limit the user gets a toast and the city is not
        // added.
        if (mCities.size() == 3) {
            Toast.makeText(getContext(), R.string.reach_city_limit, Toast.LENGTH_SHORT).show();
            return;
        }
        mCities.add(city);
        refresh();
    }

    public List<String> getCities() {
        return mCities;
    }
}
