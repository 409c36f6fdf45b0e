/*
 * Lists installed apps for an already created order in a three-column grid, so the user can choose
 * one to pay with. newInstance puts the package list, icon URL and order response in the
 * arguments, and sets orderHelper and skuItem directly on the instance. shouldDismiss reads
 * appList and the order back from the arguments, and bindContent builds one item per package with
 * its launcher icon and label, preselecting the first. Because orderHelper and skuItem are not in
 * the bundle, a fragment rebuilt only from its arguments has them null, and shouldDismiss then
 * returns true.
 */
package app.payment.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import app.analytics.AnalyticsEvents;
import app.billing.payment.PaymentHandler;
import app.databinding.ButtonListBinding2;
import app.dialog2.ItemClickListener;
import com.galtavik.happy.ui.widgets.adapter.BaseRecyclerAdapter;

import com.live.veegopro.chat.R;
import com.galtavik.happy.utility.AppGlobals;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.model.SkuItem;
import com.galtavik.happy.module.billing.ui.intent.BaseInvokeFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class UpiPaymentFragment extends BaseInvokeFragment implements ItemClickListener {
    public BaseRecyclerAdapter appAdapter;
    public ButtonListBinding2 binding3;
    public List<String> appPackages;
    public UpiAppItem selectedApp;
    public VCProto.PaymentOrderResponse createOrderResponse;

    public static UpiPaymentFragment newInstance(ArrayList<String> appList,
                                                 PaymentHandler orderHelper,
                                                 SkuItem skuItem,
                                                 String iconImage,
                                                 VCProto.PaymentOrderResponse createOrderResponse) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("appList", appList);
        bundle.putString("extra_icon_url", iconImage);
        bundle.putParcelable("extra_create_order_resp", createOrderResponse);
        // The reward coins are stored only when the handler has a sheet; otherwise the
        // "RewardCoins" key is absent.
        if (orderHelper.sheet != null) {
            InvokeItem sheet = orderHelper.sheet;
            bundle.putInt("RewardCoins", sheet.rewardCoins);
        }
        UpiPaymentFragment fragment = new UpiPaymentFragment();
        fragment.setArguments(bundle);
        fragment.orderHelper = orderHelper;
        fragment.skuItem = skuItem;
        return fragment;
    }

    @Override
    public boolean shouldDismiss() {
        Bundle bundle = getArguments();
        if(bundle != null) {
            appPackages = bundle.getStringArrayList("appList");
            createOrderResponse = bundle.getParcelable("extra_create_order_resp");
        }
        // Also fills appPackages and createOrderResponse as a side effect. An empty app list, for
        // example, makes the result true.
        return bundle == null || skuItem == null || orderHelper == null || appPackages == null || appPackages.isEmpty();
    }

    @Override
    public void bindContent() {
        binding3 = (ButtonListBinding2) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.upi_pay_fragment,
                binding.container, true);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        binding3.recyclerView.setLayoutManager(manager);
        appAdapter = new BaseRecyclerAdapter();
        appAdapter.register(UpiAppItem.class, new UpiItemBinder(this));
        binding3.recyclerView.setAdapter(appAdapter);
        if (getArguments() != null) {
            getArguments().getString("extra_icon_url");
        }

        new ViewModelProvider(this).get(UpiPaymentViewModel.class);
        Context context = getContext();
        // Falls back to the global context when the fragment has no context.
        PackageManager packageManager = (context == null ? AppGlobals.getContext() : context).getPackageManager();
        ArrayList<Object> items = new ArrayList<>();
        for (int i = 0; i < appPackages.size(); i++) {
            String packageName = appPackages.get(i);
            // The first package starts selected, matching selectedApp below.
            UpiAppItem item = new UpiAppItem(packageName, i == 0);
            // A lookup failure, such as an uninstalled package, is only logged. The item is still
            // added without an icon or label, and the binder then keeps the binding's own content.
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                if (packageInfo != null) {
                    ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                    if (applicationInfo != null) {
                        item.icon = applicationInfo.loadIcon(packageManager);
                        item.label = packageInfo.applicationInfo.loadLabel(packageManager).toString();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            items.add(item);
        }
        // Empty only if appPackages is empty. The adapter items stay untouched, and selectedApp
        // stays null.
        if(!items.isEmpty()){
            selectedApp = (UpiAppItem) items.get(0);
            appAdapter.items = items;
        }
        binding3.button.setOnClickListener(new ChooseAppClickListener(this));
        AnalyticsEvents.logRawEvent("event_upi_payment_page_show");
    }

    @Override
    public void onItemClick(Object obj) {
        UpiAppItem item = (UpiAppItem) obj;
        selectedApp = item;

        // Matching is by package name, so duplicate entries in appList would all be flagged
        // together.
        for (int i = 0; i < appAdapter.items.size(); i++) {
            UpiAppItem app = (UpiAppItem) appAdapter.items.get(i);
            app.selected = TextUtils.equals(item.packageName, app.packageName);
        }
        // Rebinds every cell so that the check icons move to the new choice.
        Objects.requireNonNull(binding3.recyclerView.getAdapter()).notifyDataSetChanged();
    }
}
