/*
 * Shows the payment channels for one product, lets the user pick one, and logs a page-show
 * analytics event. bindContent inflates the list layout and gets the view model. It then drops
 * intent-configured channels that no installed app can handle. Next it fills the list through
 * updateList, either directly on the main thread or through an Rx subscription whose success and
 * error consumers both call updateList. InvokeViewModel turns the channels into InvokeItem rows,
 * and onItemClick keeps the selection flags and the reward-coin header in step with the tapped
 * row. paymentChannels and skuItem must be set before bindContent runs, because it iterates
 * paymentChannels with no null check.
 */
package app.payment.ui;

import app.payment.PaymentIntentUtils;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsEvents;
import app.billing.payment.PaymentHandler;
import app.main.core.module.util.ChatHelper;
import app.databinding.RecyclerButtonBinding;
import app.dialog2.ItemClickListener;
import app.util2.AppUtils;


import com.google.gson.JsonArray;
import com.live.veegopro.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.module.billing.ui.intent.BaseInvokeFragment;
import com.galtavik.happy.module.billing.ui.intent.InvokeItemView;

import io.reactivex.internal.operators.observable.ObservableJust;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class InvokePaymentFragment extends BaseInvokeFragment implements ItemClickListener {

    public static final int DEFAULT_INDEX = 0;

    public InvokeViewModel viewModel;
    public RecyclerButtonBinding binding2;
    public List<PaymentHandler> paymentChannels;
    /**
     * The row last chosen. updateList fills it from the view model's default only while it is
     * still null; after that, only taps change it.
     */
    public InvokeItem selectedItem;

    @Override
    public boolean shouldDismiss() {
        // True when the channel list or the product is missing, the two inputs that bindContent
        // needs.
        return paymentChannels == null || skuItem == null;
    }

    @Override
    public void bindContent() {
        if (getActivity() instanceof MiVideoChatActivity) {
            MiVideoChatActivity videoChatActivity = (MiVideoChatActivity) getActivity();
            videoChatActivity.showProgress();
        }

        // The inflated view is attached to the base fragment's container, so this screen's content
        // sits inside the base layout.
        binding2 = (RecyclerButtonBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.select_p_fragment,
                binding.container, true);

        // Scoped to this fragment. If the model already built its items, getItems returns that
        // cached list, and later channel changes do not rebuild the rows.
        viewModel = new ViewModelProvider(this).get(InvokeViewModel.class);

        // Drop intent channels for which no app can handle the payment
        Iterator iterator = paymentChannels.iterator();
        while(iterator.hasNext()){
            PaymentHandler handler = (PaymentHandler) iterator.next();
            // Only channels flagged for intent detection are checked. Null handlers, handlers
            // without a channel and unflagged channels all stay in the list.
            if(handler == null || handler.channel == null || !handler.channel.isDetectIntentConfigURI) {
                continue;
            }
            List<String> packagesList = PaymentIntentUtils.queryInstalledPackages(requireContext(), handler.channel, true);
            if(packagesList == null || packagesList.isEmpty()) {
                // Removing through the iterator avoids a ConcurrentModificationException. The
                // removal changes the very list object held in paymentChannels.
                iterator.remove();
            }
        }

        // On the main thread the list is filled at once. Otherwise a single "" is emitted and
        // ignored, and both the success and the error consumer call updateList.
        if(Looper.myLooper() == Looper.getMainLooper()) {
            updateList();
        }else{
            ChatHelper.subscribeSimple(new ObservableJust<>(""),
                    new LoadSuccessConsumer(this),
                    new LoadErrorConsumer(this));
        }
        initBaseViews();
        binding2.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding2.actionButton.setOnClickListener(new PaymentMethodClickListener(this));

        List<PaymentHandler> arrayList = paymentChannels;
        String sceneCode = "";
        if(arrayList != null && !arrayList.isEmpty()) {
            // Source and root come only from the first channel; an empty list leaves both as "".
            sceneCode = paymentChannels.get(0).getSourceType();
        }

        List<PaymentHandler> arrayList2 = paymentChannels;
        String root = "";
        if(arrayList2 != null && !arrayList2.isEmpty()) {
            root = paymentChannels.get(0).extras.getString("root");
        }

        String sku = skuItem == null ? "" : skuItem.getProductId();
        String paymentChannel = "";
        List<PaymentHandler> entries = paymentChannels;

        Map<String, String> params = AnalyticsEvents.createCommonParams();
        params.put("sku", sku);
        params.put("source", sceneCode);
        params.put("root", root);

        // Each channel adds a "type_name" string, so a handler of type T with channel name N gives
        // "T_N", and a null channel gives "T_". Any failure is swallowed and leaves the field as
        // "".
        try {
            JsonArray array = new JsonArray();
            for (PaymentHandler entry: entries){
                array.add(entry.getType() + "_" + (entry.channel != null ? entry.channel.channelName : ""));
            }
            paymentChannel = array.toString();
        } catch (Throwable ignored) {
        }
        params.put("payment_channel", paymentChannel);
        AnalyticsEvents.sendEvent("event_main_payment_page_show", params);
    }

    /**
     * An empty arguments bundle, so the coin header reads no reward coins.
     */
    public static InvokePaymentFragment newInstance() {
        InvokePaymentFragment fragment = new InvokePaymentFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * The channel list is in place: ends the host's progress shown at the start of bindContent.
     */
    public final void initBaseViews() {
        if (getActivity() instanceof MiVideoChatActivity) {
            ((MiVideoChatActivity) getActivity()).dismissProgress();
        }
    }

    /**
     * Hands the filtered channels to the view model and installs a fresh adapter that reads rows
     * from the model. The first time it runs, it also picks the default row. getItems must run
     * before viewModel.selectedItem is read, because building the items is what sets that field.
     */
    public final void updateList() {
        if(viewModel != null) {
            viewModel.channels = paymentChannels;
        }

        if(binding2 != null) {
            binding2.recyclerView.setAdapter(new InvokeItemAdapter(null));
        }

        // A row the user has already chosen is kept; the default applies only while nothing is
        // selected yet.
        if(selectedItem == null && viewModel != null && viewModel.getItems() != null) {
            selectedItem = viewModel.selectedItem;
            if (selectedItem != null) {
                showRewardCoins(selectedItem.rewardCoins);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(Object obj) {
        // The row views send their own InvokeItem here, so obj is always that type.
        InvokeItem item = (InvokeItem)obj;
        selectedItem = item;
        showRewardCoins(item.rewardCoins);
        List<InvokeItem> items = viewModel.getItems();
        for (InvokeItem invokeItem : items) {
            // Selection is matched by index, so rows that share an index would all be flagged
            // together.
            invokeItem.selected = invokeItem.index == item.index;
        }
        // Every row is rebound so that the old selection clears and the new one shows; this needs
        // the adapter set in updateList.
        Objects.requireNonNull(binding2.recyclerView.getAdapter()).notifyDataSetChanged();
        // Read only; the value is not used here
        String apkSha1 = AppUtils.apkSha1;
    }

    /**
     * The adapter has no list of its own. Each count and bind reads viewModel.getItems(), so
     * viewModel must be non-null whenever it is queried.
     */
    public class InvokeItemAdapter extends RecyclerView.Adapter {
        // The consumer is not used
        public InvokeItemAdapter(LoadSuccessConsumer consumer) {
        }

        public class InvokeItemViewHolder extends RecyclerView.ViewHolder {
            public InvokeItemView invokeItemView;

            public InvokeItemViewHolder(View itemView) {
                super(itemView);
                invokeItemView = (InvokeItemView)itemView;
            }
        }

        @Override
        public int getItemCount() {
            return viewModel.getItems().size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((InvokeItemViewHolder)holder).invokeItemView.updateView(viewModel.getItems().get(position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row view gets this fragment as its click listener, so taps come back to
            // onItemClick; isSubscribe comes from the base fragment.
            InvokeItemView itemView = new InvokeItemView(parent.getContext(),
                    InvokePaymentFragment.this, isSubscribe);
            return new InvokeItemViewHolder(itemView);
        }
    }
}
