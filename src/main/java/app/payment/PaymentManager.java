/*
 * Chooses and launches a payment channel for a sku. The constructor builds one prototype handler
 * per channel type, starts them and refreshes the shared channel store. startPurchase then waits,
 * falls back to Google Pay, or clones the handlers that the store's channel list allows and
 * launches one directly or through InvokePaymentFragment. The waiting paths share stateSubject,
 * the disposables list and loadingDialog: package consumers retry startPurchase or fall back to
 * Google Pay when a matching state arrives, and dismissDialog disposes every subscription. destroy
 * resets all handlers, clears the context and completes stateSubject, after which the subject
 * accepts no further states.
 */
package app.payment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import app.analytics.AnalyticsEvents;
import app.billing.analytics.AnalyticsEvent;
import app.billing.client.Restorable;
import app.billing.gems.SessionManager;
import app.billing.payment.BrowserPaymentHandler;
import app.billing.payment.GooglePayProvider;
import app.billing.payment.IntentChannel;
import app.billing.payment.PaymentHandler;
import app.billing.payment.WebViewChannel;
import app.billing.restore.model.Result;
import app.billing.restore.model.SkuType;
import app.config.AppConfig;
import app.dialog2.ProgressDialog;
import app.payment.ui.InvokeItem;
import app.payment.ui.InvokePaymentFragment;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.model.SkuItem;
import com.galtavik.happy.utility.UIHelper;

import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PaymentManager implements PaymentHost, Restorable {
    public FragmentManager fragmentManager;
    public app.billing.catalog.PaymentManager channelStore;
    /**
     * Prototype handlers keyed by channel type string. startPurchase works on clones of them,
     * while payWithGooglePay, resume and destroy use these entries directly.
     */
    public final Map<String, PaymentHandler> channelHandlers = new ArrayMap<>();
    /**
     * While this is null, startPurchase does not proceed; it shows the loading dialog and waits
     * for a state 2 emission instead.
     */
    public Result setupResult = null;
    /**
     * Clones created by startPurchase, kept so that destroy can reset them too.
     */
    public final List<PaymentHandler> activeChannels = new ArrayList<>();
    /**
     * Created lazily by showLoadingDialog and set back to null by dismissDialog, so each wait
     * after a dismissal gets a fresh dialog.
     */
    public ProgressDialog loadingDialog;
    public Context context;
    public SkuItem selectedSku;

    /**
     * Subscriptions made by subscribe. disposeAll disposes and clears them, and both dismissDialog
     * and cancelling the loading dialog trigger it.
     */
    public final List<Disposable> disposables = new ArrayList<>();
    /**
     * A PublishSubject delivers only states emitted after a subscription exists, so every wait
     * subscribes before the request that emits starts; destroy completes it.
     */
    public final PublishSubject<PaymentState> stateSubject = PublishSubject.create();
    public PaymentListener callbacks;

    /**
     * Obtainable only through builder(). Its fields are set directly, extras is optional, and
     * client becomes the manager's fragment manager.
     */
    public static class Builder {

        public AnalyticsEvent extras;
        public Context context;
        public PaymentListener callbacks;
        public FragmentManager client;

        private Builder() {
        }

        public PaymentManager build() {
            return new PaymentManager(this);
        }

    }

    /**
     * Message sent through stateSubject. The state value (1 or 2) decides which predicate lets it
     * through, and sku must be non-null for the retry consumers to act; the defaults are 0 and
     * null.
     */
    public static class PaymentState {
        public int state = 0;
        public SkuItem sku = null;
    }

    /**
     * All handlers are registered before any is started, and each receives the same builder
     * extras. The channel store is the shared instance, refreshed with the gp_currency config
     * value.
     */
    private PaymentManager(Builder builder) {
        this.context = builder.context;
        this.callbacks = builder.callbacks;
        this.fragmentManager = builder.client;

        GooglePayProvider googlePayProvider = new GooglePayProvider(this.context, this, this.callbacks, this);
        this.applyChannelExtras(googlePayProvider, builder);
        channelHandlers.put("GOOGLEPAY", googlePayProvider);

        BrowserPaymentHandler browserPaymentHandler = new BrowserPaymentHandler(this.context, this);
        this.applyChannelExtras(browserPaymentHandler, builder);
        channelHandlers.put("BROWSER", browserPaymentHandler);

        IntentChannel intentChannel = new IntentChannel(this.context, this);
        this.applyChannelExtras(intentChannel, builder);
        channelHandlers.put("INTENT", intentChannel);

        WebViewChannel webViewChannel = new WebViewChannel(this.context, this);
        this.applyChannelExtras(webViewChannel, builder);
        channelHandlers.put("WEBVIEW", webViewChannel);

        Iterator<String> iterator = channelHandlers.keySet().iterator();
        String key;
        while (iterator.hasNext()) {
            key = iterator.next();
            PaymentHandler handler = channelHandlers.get(key);
            if (handler != null) {
                handler.begin();
            }
        }

        this.channelStore = app.billing.catalog.PaymentManager.getInstance();
        this.channelStore.refresh(AppConfig.getInstance().getStringConfig("gp_currency"));

        this.stateSubject.subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Adds the builder's analytics extras into the handler's own extras; without extras the
     * handler is left as it is.
     */
    public final void applyChannelExtras(PaymentHandler handler, Builder builder) {
        AnalyticsEvent event = builder.extras;
        if (event != null) {
            handler.extras.putAll(event.extras);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Disposes every stored subscription, then empties the list so later subscriptions start from
     * a clean list.
     */
    public final void disposeAll() {
        for (Disposable disposable : this.disposables) {
            disposable.dispose();
        }
        this.disposables.clear();
    }

    /**
     * Builds the chooser row for one channel. Google Pay gets its own icon and every other type
     * gets the placeholder, and the remote icon URL and name are copied over. rewardCoins is the
     * price info's count minus the sku's count, so 120 and 100 give 20; it is left unset when
     * payInfo is null, as for Google Pay. A null channelType makes the string switch throw a
     * NullPointerException.
     */
    public final InvokeItem buildChannelItem(VCProto.PayInfo payInfo, VCProto.PaymentChannel paymentChannel, SkuItem skuItem, int itemId) {
        InvokeItem invokeItem = new InvokeItem();
        switch (paymentChannel.channelType) {
            case "GOOGLEPAY":
                invokeItem.iconRes = R.drawable.google_icon;
                break;
            case "WEBVIEW":
                invokeItem.iconRes = R.drawable.ic_payment_placeholder;
                break;
            case "BROWSER":
                invokeItem.iconRes = R.drawable.ic_payment_placeholder;
                break;
            case "INTENT":
                invokeItem.iconRes = R.drawable.ic_payment_placeholder;
                break;
            default:
                invokeItem.iconRes = R.drawable.ic_payment_placeholder;
                break;
        }
        invokeItem.iconUrl = paymentChannel.icon;
        invokeItem.title = paymentChannel.channelName;
        if (payInfo != null) {
            invokeItem.rewardCoins = payInfo.counts - skuItem.getCounts();
        }
        // Callers pass the handler's hashCode, which ties the row to its handler.
        invokeItem.itemId = itemId;
        return invokeItem;
    }

    /**
     * Launches the prototype Google Pay handler directly, skipping channel selection, and logs the
     * reason with the direct-launch event; without that handler it only shows the unavailable
     * message.
     */
    public final void payWithGooglePay(SkuItem sku, String reason) {
        PaymentHandler googleHandler = this.channelHandlers.get("GOOGLEPAY");
        if (googleHandler != null) {
            googleHandler.launch(context, sku, null);
            AnalyticsEvents.logDirectLaunchPayment(sku.getProductId(), googleHandler.extras, reason);
        } else {
            this.showPaymentUnavailable(sku, "googlePay not found", null);
        }
    }

    /**
     * Disposes pending subscriptions before closing the dialog, so any consumer still waiting to
     * retry is dropped. Errors from dismiss are ignored, and the dialog reference is cleared
     * either way.
     */
    public final void dismissDialog() {
        this.disposeAll();
        if (this.loadingDialog != null) {
            try {
                if (this.loadingDialog.dialog != null && this.loadingDialog.dialog.isShowing()) {
                    this.loadingDialog.dialog.dismiss();
                }
            } catch (Exception e) {
                //ignored
            }
        }

        this.loadingDialog = null;
    }

    /**
     * True when the store has no channel response yet, or when its status is anything other than
     * 1.
     */
    public final boolean isChannelInvalid() {
        VCProto.PaymentChannelsV2Response channelResponse = this.channelStore.channelResponse;
        return channelResponse == null || channelResponse.status != 1;
    }

    /**
     * Checks run in this order: the setup gate, the per-type enable flags from SessionManager's
     * main info, channel response validity, then channel matching. Each waiting path shows the
     * loading dialog and subscribes a consumer that may call this method again with the same sku,
     * so it must stay safe to re-enter.
     */
    public void startPurchase(final SkuItem skuItem) {
        this.selectedSku = skuItem;
        boolean setupReady = false;
        // Without setup the call subscribes for state 2, logs the failure and returns;
        // ChannelLoadedConsumer restarts it later.
        if (this.setupResult == null) {
            this.showLoadingDialog();
            this.subscribe(PendingStatePredicate.INSTANCE, new ChannelLoadedConsumer(this, skuItem));
        } else {
            setupReady = true;
        }

        if (!setupReady) {
            AnalyticsEvents.logPaymentChannelShowFailed("billing not setup yet", skuItem.getProductId());
            return;
        }

        VCProto.MainInfoResponse mainInfo;
        boolean channelEnabled;
        // In-app items need thirdPartyPayment, and subscriptions need tpSubscribeEnable with sight
        // off; a missing main info disables channels. An unknown type logs an extra failure and
        // also ends at Google Pay.
        if (skuItem.getType() == SkuType.INAPP) {
            mainInfo = SessionManager.getInstance().mainInfo;
            channelEnabled = mainInfo != null && mainInfo.thirdPartyPayment;
        } else if (skuItem.getType() == SkuType.SUBS) {
            mainInfo = SessionManager.getInstance().mainInfo;
            channelEnabled = mainInfo != null && mainInfo.tpSubscribeEnable && !mainInfo.sight;
        } else {
            AnalyticsEvents.logPaymentChannelShowFailed("SkuEnable Error", "unknown skutype:" + skuItem.getType());
            channelEnabled = false;
        }

        if (!channelEnabled) {
            AnalyticsEvents.logPaymentChannelShowFailed("channel disabled", skuItem.getProductId());
            this.payWithGooglePay(skuItem, "channel disabled");
        } else {
            // The subscription is made before refreshWithCallback, so the state 1 from
            // ChannelResponseHandler cannot be emitted before anything listens.
            if (this.isChannelInvalid()) {
                AnalyticsEvents.logPaymentChannelShowFailed("invalidPaymentChannel", null);
                this.showLoadingDialog();
                this.subscribe(SuccessStatePredicate.INSTANCE, new ChannelLoadErrorConsumer(this, skuItem));
                this.channelStore.refreshWithCallback(AppConfig.getInstance().getStringConfig("gp_currency"),
                        new ChannelResponseHandler(this, skuItem));
            } else {
                ArrayList<PaymentHandler> handlersList = new ArrayList<>();
                VCProto.PaymentChannelsV2Response response = this.channelStore.channelResponse;
                if (!this.isChannelInvalid()) {
                    VCProto.PaymentChannel channel;
                    // Channel types without a registered handler are skipped. Google Pay is listed
                    // whenever its type appears, with no price info; any other channel needs a
                    // payInfo whose sku equals the product id, and only the first such entry is
                    // used.
                    for (VCProto.PaymentChannel paymentChannel : response.channels) {
                        channel = paymentChannel;
                        PaymentHandler handler = this.channelHandlers.get(channel.channelType);
                        if (handler != null) {
                            // Each listed handler is a clone, so the per-purchase sheet and
                            // channel are set on the copy.
                            handler = handler.clone();
                            if (TextUtils.equals(handler.getType(), "GOOGLEPAY")) {
                                handler.sheet = this.buildChannelItem(null, channel, skuItem, handler.hashCode());
                                // index is the row position: the first handler added gets 0, the
                                // second gets 1, and so on.
                                handler.sheet.index = handlersList.size();
                                handler.setChannel(channel);
                                handlersList.add(handler);
                                this.activeChannels.add(handler);
                            } else {
                                VCProto.PayInfo[] payInfoArr = channel.payInfos;
                                if (payInfoArr != null) {
                                    for (VCProto.PayInfo payInfo : payInfoArr) {
                                        if (TextUtils.equals(payInfo.sku, skuItem.getProductId())) {
                                            handler.sheet = this.buildChannelItem(payInfo, channel, skuItem, handler.hashCode());
                                            handler.sheet.index = handlersList.size();
                                            handler.setChannel(channel);
                                            handlersList.add(handler);
                                            this.activeChannels.add(handler);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // If no channel is usable, the purchase also falls back to Google Pay.
                if (handlersList.isEmpty()) {
                    this.payWithGooglePay(skuItem, "no availableChannels");
                } else {
                    boolean showConfirmDialog = false;
                    // a single channel with displayMode 1 still goes through the chooser dialog
                    if (handlersList.size() > 1 || (handlersList.get(0).channel != null && handlersList.get(0).channel.displayMode == 1)) {
                        showConfirmDialog = true;
                    }

                    // For example, one handler whose channel has displayMode 0 launches directly,
                    // while two handlers open InvokePaymentFragment with the list and the sku.
                    if (showConfirmDialog) {
                        InvokePaymentFragment invokePaymentFragment = InvokePaymentFragment.newInstance();
                        invokePaymentFragment.paymentChannels = handlersList;
                        invokePaymentFragment.skuItem = skuItem;
                        invokePaymentFragment.show(this.fragmentManager, InvokePaymentFragment.class.getSimpleName());
                    } else {
                        PaymentHandler paymentHandler = handlersList.get(0);
                        // Only the direct path sets the handler's fragmentManager here before
                        // launching it.
                        paymentHandler.fragmentManager = this.fragmentManager;
                        paymentHandler.launch(this.context, skuItem, null);
                        AnalyticsEvents.logDirectLaunchPayment(skuItem.getProductId(), paymentHandler.extras, "displaymode 0");
                    }
                }
            }
        }
    }

    /**
     * Filters the state stream with the predicate and delivers matches on the Android main thread.
     * Errors are swallowed by ErrorIgnoringConsumer, and the disposable is kept in disposables so
     * that dismissDialog, a cancelled dialog or destroy can stop it.
     */
    public final Disposable subscribe(Predicate<PaymentState> predicate, Consumer<PaymentState> consumer) {
        Observable<PaymentState> observable = stateSubject.filter(predicate).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        Disposable disposable = observable.subscribe(
                consumer,
                ErrorIgnoringConsumer.INSTANCE,
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
        );
        this.disposables.add(disposable);
        return disposable;
    }

    /**
     * Logs the reason and extras, then shows the payment_unavailable toast only when the context
     * is an Activity that UIHelper considers valid.
     */
    public void showPaymentUnavailable(SkuItem sku, String reason, String extras) {
        AnalyticsEvents.logPaymentChannelShowFailed(reason, extras);
        if (this.context instanceof Activity && UIHelper.isValidActivity(this.context)) {
            UIHelper.showToast(this.context.getResources().getString(R.string.payment_unavailable));
        }
    }

    /**
     * Order: reset the prototype and cloned handlers, clear the context, dispose and null the
     * store's two subscriptions, close the dialog, then complete stateSubject. From then on
     * ChannelResponseHandler only dismisses the dialog.
     */
    public void destroy() {
        for (String key : this.channelHandlers.keySet()) {
            PaymentHandler handler = this.channelHandlers.get(key);
            if (handler != null) {
                handler.reset();
            }
        }

        for (PaymentHandler channel : this.activeChannels) {
            channel.reset();
        }
        this.context = null;
        app.billing.catalog.PaymentManager store = this.channelStore;
        Disposable requestDisposable = store.channelSubscription;
        if (requestDisposable != null) {
            requestDisposable.dispose();
            store.channelSubscription = null;
        }
        Disposable callbackDisposable = store.installedAppsSubscription;
        if (callbackDisposable != null) {
            callbackDisposable.dispose();
            store.installedAppsSubscription = null;
        }
        this.dismissDialog();
        this.stateSubject.onComplete();
    }

    /**
     * Reuses a dialog that already exists. The cancel listener is attached only when a dialog is
     * created, and only if it exposes an underlying dialog.
     */
    public final void showLoadingDialog() {
        if (this.loadingDialog == null) {
            this.loadingDialog = new ProgressDialog(this.context);
            DialogCancelListener dialogCancelListener = new DialogCancelListener(this);
            if (this.loadingDialog.dialog != null) {
                this.loadingDialog.dialog.setOnCancelListener(dialogCancelListener);
            }
        }
        this.loadingDialog.show(true);
    }

    /**
     * Calls release on each prototype handler; the clones in activeChannels are not touched.
     */
    public void resume() {
        for (String key : this.channelHandlers.keySet()) {
            PaymentHandler handler = this.channelHandlers.get(key);
            if (handler != null) {
                handler.release();
            }
        }
    }
}
