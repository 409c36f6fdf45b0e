/*
 * Keeps the payment channel list fetched from the server, cached per currency for ten minutes,
 * along with the list of installed payment apps. refreshWithCallback either answers from the cache
 * or starts two subscriptions. One is the channel request, whose handlers store the result and
 * notify. The other is the installed-apps source, whose handler triggers another refresh when the
 * app list changes. MainInfoHandler, registered in the constructor, also forces a refresh whenever
 * new main info arrives. Listeners in the set and an optional per-call callback both receive each
 * result.
 */
package app.billing.catalog;

import android.os.SystemClock;
import android.text.TextUtils;

import app.analytics.AnalyticsEvents;
import app.billing.gems.SessionManager;
import app.main.core.module.util.ChatHelper;
import app.util2.Callback;

import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class PaymentManager {
    /**
     * Written only with a response whose status is 1, and kept after failures so callers still get
     * the previous channels.
     */
    public VCProto.PaymentChannelsV2Response channelResponse;
    /**
     * Currency the cached response was fetched for; a refresh with a different currency always
     * goes to the server.
     */
    public String channelKey;
    // 渠道缓存有效期
    public long lastUpdateTime = 0;

    /**
     * Written by InstalledAppsHandler on an io thread and read from other threads; null until the
     * first report arrives.
     */
    public volatile VCProto.InstalledAppInfo[] installedApps;

    public Disposable channelSubscription;
    public Disposable installedAppsSubscription;

    public boolean enabled = false;

    /**
     * Every listener receives each result, including cached answers and failures.
     */
    public Set<Callback<VCProto.PaymentChannelsV2Response>> listeners = new HashSet<>();

    public static PaymentManager instance;

    public PaymentManager() {
        SessionManager.getInstance().addMainInfoListener(new MainInfoHandler(this));
    }

    /**
     * Lazily creates the single instance. Creation registers a main-info listener, so the first
     * call has that side effect.
     */
    public static PaymentManager getInstance() {
        if (instance == null) {
            synchronized (PaymentManager.class) {
                if (instance == null) {
                    instance = new PaymentManager();
                }
            }
        }
        return instance;
    }

    public Disposable refresh(String currency) {
        return refreshWithCallback(currency, null);
    }

    public Disposable refreshWithCallback(String currency, final Callback<VCProto.PaymentChannelsV2Response> callback) {
        boolean same = TextUtils.equals(currency, channelKey);
        // Goes to the server when the currency differs, nothing valid is cached, or at least
        // 600000 ms have passed. For example, the same currency with status 1 fetched four minutes
        // ago is answered from the cache.
        boolean refresh = !same || channelResponse == null || channelResponse.status != 1
                || (Math.abs(SystemClock.elapsedRealtime() - lastUpdateTime) >= TimeUnit.MINUTES.toMillis(10));

        if (!refresh) {
            notifyListeners(channelResponse);
            if (callback != null) {
                callback.onResult(channelResponse);
            }
            // The cached path returns null instead of a Disposable, so callers must handle null.
            return null;
        }

        // Disposing the previous request drops its handlers, so only the latest request can store
        // or report a result.
        if (channelSubscription != null) {
            channelSubscription.dispose();
        }

        channelSubscription = ChatHelper.subscribeSimple(ApiProvider.requestPaymentChannelV2(),
                new ChannelResponseHandler(this, currency, callback),
                new FailureHandler(this, callback));

        if (installedAppsSubscription != null) {
            installedAppsSubscription.dispose();
        }

        Observable<VCProto.InstalledAppInfo[]> installedAppsObservable = ApiProvider.createInstallAppObservableAsync();
        Scheduler scheduler = Schedulers.io();
        // Fetches installed apps on io and reports them on the main thread. It then hands them to
        // InstalledAppsHandler back on io, where a changed list triggers a new refresh; errors are
        // swallowed.
        installedAppsSubscription = installedAppsObservable
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<VCProto.InstalledAppInfo[], VCProto.InstalledAppInfo[]>() {
                    @Override
                    public VCProto.InstalledAppInfo[] apply(VCProto.InstalledAppInfo[] installedAppInfos) throws Exception {
                        // report event
                        String eventType = null;
                        // Event name depends on the count: one app, two apps, or three or more;
                        // zero apps sends nothing.
                        switch (installedAppInfos.length) {
                            case 0:
                                eventType = null;
                                break;
                            case 1:
                                eventType = "event_payment_apps_installed";
                                break;
                            case 2:
                                eventType = "event_payment_apps_installed_2";
                                break;
                            default:
                                eventType = "event_payment_apps_installed_3";
                        }
                        if (!TextUtils.isEmpty(eventType)) {
                            StringBuilder builder = new StringBuilder("");
                            for (VCProto.InstalledAppInfo info : installedAppInfos) {
                                builder.append(info.pkgName);
                                builder.append(",");
                            }
                            // Drops the trailing comma, e.g. apps a and b give "a,b".
                            if (builder.length() > 0)
                                builder.deleteCharAt(builder.length() - 1);
                            String pkgName = builder.toString();
                            Map<String, String> args = AnalyticsEvents.createCommonParams();
                            args.put("bundle_id", pkgName);
                            AnalyticsEvents.sendEvent(eventType, args);
                        }
                        return installedAppInfos;
                    }
                })
                .observeOn(scheduler)
                .subscribe(new InstalledAppsHandler(this), NoopErrorHandler.INSTANCE);

        // Only the channel subscription is returned; the installed-apps subscription is kept
        // internally and disposed on the next refresh.
        return channelSubscription;
    }

    public final void notifyListeners(VCProto.PaymentChannelsV2Response response) {
        // Listeners run synchronously on the caller's thread while this object's lock is held.
        synchronized (this) {
            for (Callback<VCProto.PaymentChannelsV2Response> listener : listeners) {
                listener.onResult(response);
            }
        }
    }
}
