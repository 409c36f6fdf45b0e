/*
 * Binds one country row of the carrier-payment list. The row item arrives through setVariable with
 * VARIABLE_ITEM, and the click binder arrives through setBinder. Each marks the binding dirty and
 * schedules a rebind. executeBindings then writes the country name and sets or clears the row's
 * click listener from whichever of the two are set.
 */
package com.galtavik.happy.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.fpay.MiFTCountryActivity;

import java.util.Locale;

/**
 * Row of the carrier-payment country list (layout "hm"): shows the item's country by name, and a
 * tap hands the item to the binder's click listener.
 */
public class FTCountryItemBinding extends ViewDataBinding {
    /** The variable id of the row's country. */
    public static final int VARIABLE_ITEM = 43;

    public final LinearLayout rootView;
    public final TextView countryText;
    public VCProto.FTCountry item;
    public MiFTCountryActivity.CountryItemBinder binder;
    private boolean dirty;

    public FTCountryItemBinding(DataBindingComponent bindingComponent, View root) {
        // There is no id map: slot 0 is the root and slot 1 is the text view tagged for binding in
        // the layout, so two slots are requested.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private FTCountryItemBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0);
        rootView = (LinearLayout) views[0];
        countryText = (TextView) views[1];
        rootView.setTag(null);
        countryText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    public void setBinder(MiFTCountryActivity.CountryItemBinder binder) {
        this.binder = binder;
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        dirty = false;
        final VCProto.FTCountry country = item;
        final MiFTCountryActivity.CountryItemBinder rowBinder = binder;
        // Builds the name from the code alone; for example, code "IN" gives "India (IN)" under an
        // English default locale. A null item clears the text, and a null countryCode makes the
        // Locale constructor throw.
        countryText.setText(country == null ? null
                : new Locale("", country.countryCode).getDisplayCountry() + " (" + country.countryCode + ")");
        // The lambda captures the binder read at the start of this pass, so a later setBinder
        // takes effect only on the next rebind. The listener is removed when either the item or
        // the binder is null.
        rootView.setOnClickListener(country == null || rowBinder == null ? null
                : v -> rowBinder.clickListener.onItemClick(country));
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == VARIABLE_ITEM) {
            item = (VCProto.FTCountry) variable;
            invalidateAll();
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
