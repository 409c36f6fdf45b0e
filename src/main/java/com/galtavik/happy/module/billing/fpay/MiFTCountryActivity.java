/*
 * Lists the countries in the cached payment channel response and opens the product screen for the
 * one tapped. If nothing is cached when the screen is built, the activity registers as a
 * PaymentManager listener and asks for a refresh with the configured "gp_currency" value. onResult
 * then refills the list, and onDestroy removes the listener. Runtime permission results are
 * forwarded to EasyPermissions, and a permanent denial brings up the permission dialog.
 */
package com.galtavik.happy.module.billing.fpay;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.billing.catalog.PaymentManager;
import app.config.AppConfig;
import app.dialog2.ItemClickListener;
import app.main.core.module.util.ChatHelper;
import app.util2.Callback;

import com.live.veegopro.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.databinding.FTCountryItemBinding;
import com.galtavik.happy.databinding.MiFTCountryBinding;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.track.AnalyticsTracker;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;
import com.galtavik.happy.ui.widgets.adapter.ItemBinder;
import com.galtavik.happy.ui.widgets.adapter.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class MiFTCountryActivity extends MiVideoChatActivity<MiFTCountryBinding> implements View.OnClickListener, Callback<VCProto.PaymentChannelsV2Response>
        , EasyPermissions.PermissionCallbacks {
    private String source;
    private MultiTypeAdapter countryAdapter;

    public static void start(Context context, String source) {
        Intent i = new Intent(context, MiFTCountryActivity.class);
        i.putExtra("source", source);
        context.startActivity(i);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.aj;
    }

    @Override
    public final void initViews() {
        // With no intent, the helper gets a null bundle. The result goes to the page-show and
        // country-click events and on to the products screen.
        source = ChatHelper.getSourceFromBundle(this.getIntent() == null ? null : this.getIntent().getExtras());
        binding.titleBar.ivBack.setOnClickListener(this);
        binding.titleBar.rightView.setVisibility(View.INVISIBLE);
        binding.titleBar.tvTitle.setText(R.string.lp);
        binding.titleBar.tvTitle.setTextColor(this.getResources().getColor(R.color.an));
        binding.titleBar.ivBack.setImageResource(R.drawable.a4l);
        binding.titleBar.rootLayout.setBackgroundColor(this.getResources().getColor(R.color.i0));
        // The adapter starts empty and can draw only FTCountry items, through CountryItemBinder.
        MultiTypeAdapter mta = new MultiTypeAdapter(new ArrayList<>());
        mta.register(VCProto.FTCountry.class, new CountryItemBinder(countryClickListener));
        List<Object> datalist = getCountries();
        // With no cached countries, the list stays empty until onResult fills it.
        if (datalist.isEmpty()) {
            PaymentManager.getInstance().listeners.add(this);
            PaymentManager.getInstance().refresh(AppConfig.getInstance().getStringConfig("gp_currency"));
        } else {
            mta.setItems(datalist);
        }
        countryAdapter = mta;
        binding.recyclerView.setAdapter(countryAdapter);
        // Logged with the count at this moment, which is 0 while the countries are still loading.
        AnalyticsTracker.logCountryPageShow(source, binding.recyclerView.getAdapter().getItemCount());
    }

    /**
     * Copies the cached countries into a new list, so the adapter never holds the response's
     * array. Returns an empty list when nothing is cached.
     */
    private static List<Object> getCountries() {
        List<Object> arrayList = new ArrayList<>();
        VCProto.PaymentChannelsV2Response response = PaymentManager.getInstance().channelResponse;
        if (response != null) {
            arrayList.addAll(new ArrayList<>(Arrays.asList(response.fTCountries)));
        }
        return arrayList;
    }

    @Override
    public void onClick(View v) {
        // ivBack is the only view given this listener, and the id check keeps any other view from
        // closing the screen.
        if (v.getId() == R.id.nk) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this removal, the PaymentManager instance would keep this activity in its
        // listeners after the activity is gone.
        PaymentManager.getInstance().listeners.remove(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions routes the result to onPermissionsGranted or onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    //region ----------Impl PermissionCallbacks---------
    @Override
    public final void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public final void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial, where the system will no longer prompt, leads to the dialog; an
        // ordinary denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            ChatHelper.showPermissionDialog(this, perms);
        }
    }
    //endregion

    private ItemClickListener<VCProto.FTCountry> countryClickListener = new ItemClickListener<VCProto.FTCountry>() {
        @Override
        public void onItemClick(VCProto.FTCountry data) {
            // The tapped country is identified to the products screen and to the click event by
            // its country code alone, with the same source.
            MiFTProductsActivity.start(MiFTCountryActivity.this, source, data.countryCode);
            AnalyticsTracker.logCountryClick(source, data.countryCode);
        }
    };

    @Override
    public void onResult(VCProto.PaymentChannelsV2Response paymentChannel) {
        List<Object> datalist = getCountries();
        // The null check covers a result that arrives during the refresh call in initViews, before
        // countryAdapter is assigned. An empty response leaves the list as it is.
        if (!datalist.isEmpty() && countryAdapter != null) {
            // 支付渠道获取ok了 刷新数据
            countryAdapter.setItems(datalist);
        }
    }

    /**
     * Each row's binding gets the FTCountry as its item variable and this binder as its binder
     * variable. Through the binder, the row can reach clickListener, which is the activity's
     * countryClickListener.
     */
    public final class CountryItemBinder extends ItemBinder<VCProto.FTCountry, FTCountryItemBinding> {
        public ItemClickListener<VCProto.FTCountry> clickListener;

        public CountryItemBinder(ItemClickListener<VCProto.FTCountry> clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public final int getItemLayout() {
            return R.layout.hm;
        }

        @Override
        public final int getVariableId() {
            return FTCountryItemBinding.VARIABLE_ITEM;
        }

        @Override
        public final int getItemSpan() {
            return 60;
        }

        @Override
        public final void bindItem(BindingViewHolder<FTCountryItemBinding> holder, VCProto.FTCountry item) {
            super.bindItem(holder, item);
            holder.binding.setBinder(this);
        }
    }
}
