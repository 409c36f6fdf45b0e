/*
 * start passes the source and country. initViews reads them, loads the country's SKUs once into
 * products and binds a plain list whose rows call buy. buy asks PaymentHandler for an order,
 * stores the resulting order bundle in orderBundle and opens FPWebResultActivity for a result.
 * onActivityResult verifies that same bundle, and onVerified broadcasts the outcome. orderBundle
 * is the state shared between opening the page and handling its return.
 */
package com.galtavik.happy.module.billing.fpay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.billing.catalog.PaymentManager;
import app.billing.gems.SessionManager;
import app.billing.payment.PaymentHandler;
import app.billing.reward.PaymentBroadcastHelper;
import app.main.core.module.util.ChatHelper;
import app.payment.PaymentIntentUtils;

import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.databinding.MiFTCountryBinding;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.ui.webview.WebViewChannelActivity;
import com.live.veegopro.chat.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The carrier-payment products of one country (from the cached payment channels): a tap creates
 * the order and opens its payment page in FPWebResultActivity; the order is verified when the page returns.
 */
public class MiFTProductsActivity extends MiVideoChatActivity<MiFTCountryBinding> implements View.OnClickListener {
    public String source;
    public String countryCode;
    public List<VCProto.IabSku> products;
    /** The order whose payment page is open. */
    public Bundle orderBundle;

    public static void start(Context context, String source, String countryCode) {
        Intent i = new Intent(context, MiFTProductsActivity.class);
        i.putExtra("source", source);
        i.putExtra("country_code", countryCode);
        context.startActivity(i);
    }

    @Override
    public int getLayoutId() {
        return R.layout.aj;
    }

    @Override
    public void initViews() {
        // source is read from the extras through ChatHelper.getSourceFromBundle, while
        // country_code is read directly under the key start wrote it with.
        source = ChatHelper.getSourceFromBundle(getIntent().getExtras());
        countryCode = getIntent().getStringExtra("country_code");
        // products is taken once here and the adapter is never notified. The list therefore shows
        // the cached channels as they were when the screen opened.
        products = findProducts(countryCode);
        binding.titleBar.ivBack.setOnClickListener(this);
        binding.titleBar.rightView.setVisibility(View.INVISIBLE);
        // A Locale with an empty language and the code as its country gives the country's display
        // name in the device language. For example, "DE" shows as "Germany" on an English device.
        binding.titleBar.tvTitle.setText(new Locale("", countryCode).getDisplayCountry());
        binding.recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each row is the platform's single-TextView layout, which is why onBindViewHolder
                // casts itemView to TextView.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_1, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The row text is the count, two spaces, the price, a space and the currency. For
                // example, counts 100, price 0.99 and currency EUR give "100  0.99 EUR".
                VCProto.IabSku sku = products.get(position);
                ((TextView) holder.itemView).setText(sku.counts + "  " + sku.price + " " + sku.currency);
                // The listener captures this row's sku. When a recycled view is rebound, the
                // listener is replaced with one for the new row's product.
                holder.itemView.setOnClickListener(v -> buy(sku));
            }

            @Override
            public int getItemCount() {
                return products.size();
            }
        });
    }

    /** The products of the country in the cached payment channels; none when it is not there. */
    static List<VCProto.IabSku> findProducts(String countryCode) {
        // Reads whatever PaymentManager last cached. A null response gives the empty list below.
        VCProto.PaymentChannelsV2Response response = PaymentManager.getInstance().channelResponse;
        if (response != null) {
            for (VCProto.FTCountry country : response.fTCountries) {
                // TextUtils.equals handles null on either side. The comparison is case-sensitive,
                // and the first matching country wins.
                if (TextUtils.equals(country.countryCode, countryCode)) {
                    // Arrays.asList wraps the skus array as a fixed-size list.
                    return Arrays.asList(country.skus);
                }
            }
        }
        // With no matching country the RecyclerView shows no rows.
        return Arrays.asList();
    }

    public void buy(VCProto.IabSku sku) {
        // The channel type and extra_payment are fixed to "FORTUMO", and the channel name is the
        // sku's serviceId.
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        bundle.putString("sku", sku.sku);
        bundle.putString("country_code", countryCode);
        bundle.putString("count", String.valueOf(sku.counts));
        bundle.putString("channel_type", "FORTUMO");
        bundle.putString("channel_name", sku.serviceId);
        bundle.putString("extra_payment", "FORTUMO");
        PaymentHandler.requestOrder(bundle, bindUntilDestroy(), order -> {
            // Only an order with status 1 and a non-empty targetURL opens the page. Any other
            // reply, or an error, shows the failure toast and leaves orderBundle unchanged.
            if (order != null && order.status == 1 && !TextUtils.isEmpty(order.targetURL)) {
                // The bundle is kept on the activity so that onActivityResult verifies this order.
                // Each later purchase overwrites it.
                orderBundle = PaymentIntentUtils.appendOrderParams(bundle, null, order);
                // The page is opened with WebViewChannelActivity's request code, which is the code
                // onActivityResult checks.
                startActivityForResult(new Intent(this, FPWebResultActivity.class).putExtra("extra_bundle", orderBundle),
                        WebViewChannelActivity.REQUEST_WEB_PAYMENT);
            } else {
                Toast.makeText(this, R.string.purchase_failed, Toast.LENGTH_SHORT).show();
            }
        }, error -> Toast.makeText(this, R.string.purchase_failed, Toast.LENGTH_SHORT).show());
    }

    /** The server knows whether the order was paid, so it is verified however the page was left. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == WebViewChannelActivity.REQUEST_WEB_PAYMENT) {
            // Copied into a local so both callbacks use the order that was sent for verification,
            // even if orderBundle is replaced meanwhile.
            Bundle order = orderBundle;
            PaymentHandler.requestVerify(order, null, response -> {
                // An order counts as paid only when the status is 1 and payStatus is
                // "TXN_SUCCESS". Any other reply, or a verify error, is treated as unpaid.
                boolean paid = response.status == 1 && TextUtils.equals(response.payStatus, "TXN_SUCCESS");
                if (paid) {
                    // Account info is refreshed only for a paid order.
                    SessionManager.getInstance().updateAccountInfo(response.accountInfo);
                }
                onVerified(order, paid);
            }, error -> onVerified(order, false));
        }
    }

    /** The result goes out as the web channel's does; a paid order closes the list, an unpaid one stays on it. */
    private void onVerified(Bundle order, boolean paid) {
        // The result is written into the order bundle itself, so the broadcast carries the order
        // parameters plus "extra_result".
        order.putString("extra_result", paid ? "success" : "failed");
        PaymentBroadcastHelper.getInstance().sendPaymentResult(order);
        if (paid) {
            finish();
        } else {
            Toast.makeText(this, R.string.purchase_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Only a view with id nk closes the screen. ivBack is the only view given this listener.
        if (v.getId() == R.id.nk) {
            finish();
        }
    }
}
