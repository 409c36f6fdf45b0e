/*
 * Base for a payment channel handler. It holds the context, the host callback, the selected
 * channel and a shared extras bundle that seeds each request and analytics bundle. Subclasses
 * implement launch and getType. The base provides the order and verify requests, loading-dialog
 * handling and UPI app selection. resolveAppOrder ranks installed apps by the channel's configured
 * order, and findInstalledApp picks a configured direct app.
 */
package app.billing.payment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.main.core.module.util.ChatHelper;
import app.dialog2.ProgressDialog;
import app.payment.PaymentHost;
import app.payment.ui.InvokeItem;
import app.payment.ui.PaymentHolder;

import app.payment.PaymentIntentUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;

import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.model.SkuItem;

import androidx.fragment.app.FragmentManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class PaymentHandler {
  public VCProto.PaymentChannel channel;

  public final Context context;
  public final PaymentHost callback;
  public InvokeItem sheet;
  public String getSource() {
    return extras.getString("source");
  }

  public String getSourceType() {
    return extras.getString("source_type");
  }

    public abstract void begin();
  public abstract void launch(Context context, SkuItem skuItem, PaymentHolder holder);

    /**
     * Swallows any exception from dismissing and always clears the field, so the next launch
     * builds a new dialog.
     */
    public void dismissLoading() {
      if (loadingDialog != null) {
        try {
          Dialog dialog = loadingDialog.dialog;
          if (dialog != null && dialog.isShowing()) {
            loadingDialog.dialog.dismiss();
          }
        } catch (Exception ignored) {
        }
      }
      loadingDialog = null;
    }

    public abstract String getType();

    public boolean isValidSku(SkuItem skuItem) {
      return skuItem != null && !TextUtils.isEmpty(skuItem.getProductId());
    }

    public FragmentManager fragmentManager;

    public ProgressDialog loadingDialog;

    /**
     * Converts the bundle into request params and subscribes. The returned Disposable lets callers
     * cancel the request.
     */
    public static Disposable requestOrder(Bundle bundle, LifecycleTransformer lifecycleProvider, Consumer<VCProto.PaymentOrderResponse> consumer, Consumer<Throwable> consumer2) {
      return ChatHelper.subscribeOrDefault(ApiProvider.requestPaymentOrder(PaymentIntentUtils.toRequestParams(bundle)), lifecycleProvider, consumer, consumer2);
    }

    public static Disposable requestVerify(Bundle bundle, LifecycleTransformer lifecycleProvider, Consumer<VCProto.PaymentVerifyResponse> consumer, Consumer<Throwable> consumer2) {
      return ChatHelper.subscribeOrDefault(ApiProvider.requestPaymentVerify(PaymentIntentUtils.toRequestParams(bundle)), null, consumer, consumer2);
    }

    // Base constructor: store context, callback, and initialize extras with channel type
    public PaymentHandler(Context context, PaymentHost host) {
        this.context = context;
        this.callback = host;
        // extras is a field initializer, so it already exists here. getType is virtual, so
        // overrides must not rely on subclass fields. setChannel later overwrites this key.
        extras.putString("channel_type", getType());
    }

    /**
     * Returns the first direct app, in config order, that appears in packages, or null. Example:
     * directApps [a, b] and packages [b, a] gives a.
     */
    public String findInstalledApp(List<String> packages) {
        if (channel != null && channel.intentConfig != null) {
            String[] directApps = channel.intentConfig.directApps;
            if (directApps != null && directApps.length > 0) {
                for (String appPkg : directApps) {
                    if (packages.contains(appPkg)) {
                        return appPkg;
                    }
                }
            }
        }
        return null;
    }

    // Throw UnsupportedOperationException - subclasses override to provide clones
    @Override
    public PaymentHandler clone() {
        throw new UnsupportedOperationException();
    }

    /**
     * Copies the handler extras, then adds the SKU keys; the channel's type and name replace the
     * copied values. sku must be non-null, while packageName may be null.
     */
    public Bundle buildExtras(SkuItem sku, String packageName) {
        Bundle bundle = new Bundle(extras);
        bundle.putString("sku", sku.getProductId());
        bundle.putString("currency", sku.getCurrency());
        bundle.putString("price", sku.getPrice());
        bundle.putString("package_name", packageName);
        bundle.putFloat("extra_log_discount", sku.getLogPurchasediscount());

        VCProto.PaymentChannel ch = this.channel;
        if (ch != null) {
            bundle.putString("channel_type", ch.channelType);
            bundle.putString("channel_name", ch.channelName);
        }

        bundle.putDouble("extra_price_micros", ChatHelper.microsToSeconds(sku.getPriceMicros()));
        return bundle;
    }

    public void release() {
    }

    // Resolve ordered list of installed payment app packages
    public List<String> resolveAppOrder(Context context) {
        // Returns null when no app is installed or the channel has no intentConfig; callers treat
        // that like an empty list.
        VCProto.PaymentChannel ch = this.channel;
        List installedPackages = PaymentIntentUtils.queryInstalledPackages(context, ch, true);
        if (installedPackages == null || installedPackages.isEmpty()) {
            return null;
        }

        VCProto.IntentConfig ic = ch.intentConfig;
        if (ic == null) {
            return null;
        }

        // Example: appOrderList [x, y, z] with installed [z, w, x] gives ordered [x, z] and
        // remainder [w], so the result is [x, z, w]. The contains check stops duplicates in
        // appOrderList from repeating.
        List preferredOrder = Arrays.asList(ic.appOrderList);
        ArrayList ordered = new ArrayList();
        ArrayList remainder = new ArrayList(installedPackages);

        // First pass: order installed apps by preferred order
        for (int i = 0; i < preferredOrder.size(); i++) {
            String pkg = (String) preferredOrder.get(i);
            if (installedPackages.contains(pkg)) {
                if (!ordered.contains(pkg)) {
                    ordered.add(pkg);
                }
                remainder.remove(pkg);
            }
        }

        // Second pass: append remaining installed apps not in preferred order
        ordered.addAll(remainder);
        return ordered;
    }

    // Drop the fragment manager and dismiss the loading dialog
    public void reset() {
        this.fragmentManager = null;
        dismissLoading();
    }

    public void setChannel(VCProto.PaymentChannel channel) {
        this.channel = channel;
        // A null channel leaves extras unchanged, including the channel_type set from getType.
        if (channel != null) {
            this.extras.putString("channel_type", channel.channelType);
            this.extras.putString("channel_name", channel.channelName);
        }
    }
  /**
   * Lives as long as the handler. buildExtras copies it per request, and clone copies it with
   * putAll.
   */
  public final Bundle extras = new Bundle();

}
