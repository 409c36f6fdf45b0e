/*
 * Runs a web-based payment for a SKU. launch shows a loading dialog and requests a server order,
 * and OrderResponseConsumer or OrderErrorConsumer handle the reply. A successful order goes either
 * to a UPI app or to openCustomTab. dispatchToApp may show the UpiPaymentFragment chooser or start
 * BrowserPaymentActivity. openCustomTab opens the order's target URL in a Custom Tabs browser or a
 * plain browser, or falls back to the UPI path. openCustomTab also stores a BrowserSession and
 * registers a ResumeOrderListener with the application. For that reason launch and reset
 * unregister the session and dispose the pending request before starting over.
 */
package app.billing.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import app.analytics.AnalyticsEvents;
import android.app.Application;
import app.billing.reward.PaymentBroadcastHelper;
import app.main.core.module.util.ChatHelper;
import app.dialog2.ProgressDialog;
import app.payment.PaymentHost;
import app.payment.PaymentManager;
import app.payment.ui.PaymentHolder;
import app.payment.ui.UpiPaymentFragment;

import app.payment.PaymentIntentUtils;

import com.google.gson.JsonArray;
import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.model.SkuItem;
import com.galtavik.happy.module.billing.ui.intent.BrowserPaymentActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BrowserPaymentHandler extends PaymentHandler {
  /**
   * The in-flight order request. launch and reset dispose it so that a stale response cannot reach
   * its consumers after a new launch.
   */
  public Disposable pendingSubscription;
  /**
   * Session of the latest openCustomTab call, which owns an application-level lifecycle callback.
   * launch, reset and the UPI fallback call unregister on it.
   */
  public BrowserSession session;

  @Override
  public void launch(Context context, SkuItem sku, PaymentHolder placeHolder) {
    // An invalid SKU (null or an empty product id) skips the order request and reports the channel
    // as unavailable.
    if (isValidSku(sku)) {
      if (pendingSubscription != null) {
        pendingSubscription.dispose();
      }
      if (session != null) {
        session.unregister();
      }
      // Show loading dialog
      if (loadingDialog == null) {
        // Built on the handler's own context, not the context argument. dismissLoading nulls this
        // field, so a fresh dialog is made after each dismissal.
        loadingDialog = new ProgressDialog(this.context);
      }
      loadingDialog.show(false);
      // The same extras bundle goes to both consumers, so the orderId added on success lands in
      // the bundle used for its analytics.
      Bundle bundle = buildExtras(sku, null);
      this.pendingSubscription = requestOrder(bundle, null, new OrderResponseConsumer(this, bundle, sku), new OrderErrorConsumer(this, sku, bundle));
      return;
    }
    ((PaymentManager) this.callback).showPaymentUnavailable(sku, "invalid skuItem", null);
  }

  @Override
  public void begin() {
  }

  @Override
  public String getType() {
    return "BROWSER";
  }

  @Override
  public void reset() {
    // super.reset clears the fragment manager and dismisses the loading dialog. The order request
    // and session are then torn down as in launch.
    super.reset();

    if (pendingSubscription != null) {
      pendingSubscription.dispose();
    }
    if (session != null) {
      session.unregister();
    }
  }

  /**
   * The base constructor calls getType before this class is initialised. getType returns a
   * constant here, so it does not depend on subclass state.
   */
  public BrowserPaymentHandler(Context context, PaymentHost paymentHost) {
    super(context, paymentHost);
  }

  /**
   * Records the launching activity's simple class name and the order extras that postResult
   * broadcasts once the result is known. lifecycleCallbacks is assigned by openCustomTab after
   * construction, and unregister does nothing while it is null.
   */
  public static class BrowserSession {
    public final String activityName;
    public final Bundle extras;
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    public BrowserSession(Activity activity, Bundle bundle, BrowserListenerImpl browserListener) {
      this.activityName = activity.getClass().getSimpleName();
      this.extras = bundle;
    }

    public void unregister() {
      if (lifecycleCallbacks != null) {
        MiApp.instance.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
      }
    }

    /**
     * Writes the result code and message into the shared extras, so later readers of
     * session.extras see them, then broadcasts the whole bundle.
     */
    public final void postResult(String resultCode, String result) {
      extras.putString("extra_result", resultCode);
      extras.putString("extra_msg", result);
      PaymentBroadcastHelper.getInstance().sendPaymentResult(extras);
    }
  }

  /**
   * Opens response.targetURL by the first route that applies: a cached or newly found Custom Tabs
   * package, then a single browser app, then the UPI path. The handler context must be an Activity
   * and a non-null listener must be a BrowserListenerImpl, because both are cast.
   */
  public final void openCustomTab(SkuItem sku, VCProto.PaymentOrderResponse response, BrowserListener listener) {
    Bundle bundle = PaymentIntentUtils.appendOrderParams(buildExtras(sku, null), null, response);
    session = new BrowserSession((Activity) context, bundle, null);
    ResumeOrderListener resumeOrderListener = new ResumeOrderListener(session);
    session.lifecycleCallbacks = resumeOrderListener;
    MiApp.instance.registerActivityLifecycleCallbacks(resumeOrderListener);
    Intent intent = new Intent("android.intent.action.VIEW");

    Integer colorInt = -1;
    Bitmap bitmap = BitmapFactory.decodeResource(MiApp.instance.getResources(), R.drawable.ic_bar_back);
    intent.putExtra("android.support.customtabs.extra.CLOSE_BUTTON_ICON", bitmap);
    // The intent is new, so this always adds the session extra. Under the Custom Tabs protocol,
    // its presence, even with a null binder, marks the VIEW intent as a custom tab request.
    if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
      Bundle extras = new Bundle();
      extras.putBinder("android.support.customtabs.extra.SESSION", null);
      intent.putExtras(extras);
    }
    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
    Bundle toolbarExtras = new Bundle();
    if (colorInt != null) {
      toolbarExtras.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", colorInt);
    }
    intent.putExtras(toolbarExtras);
    Activity activity = (Activity) context;
    Uri uri = Uri.parse(response.targetURL);
    String productId = sku.getProductId();
    // ChatHelper.cachedString holds the chosen Custom Tabs package across calls. Discovery below
    // runs whenever it is null, including after an earlier discovery found no provider.
    String cachedPackage = ChatHelper.cachedString;
    if (cachedPackage == null) {
      // Discover and cache browser package for CustomTabs
      cachedPackage = null;
      PackageManager pm = activity.getPackageManager();
      // A generic web VIEW intent, used only to ask the package manager which apps handle web
      // links and which one is the default.
      Intent testIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.example.com"));
      ResolveInfo defaultResolve = pm.resolveActivity(testIntent, 0);
      if (defaultResolve != null) {
        cachedPackage = defaultResolve.activityInfo.packageName;
      }
      // The full handler list is logged as a JSON array. A failure while building it only drops
      // the resolve_packages key.
      List resolvedList = pm.queryIntentActivities(testIntent, 0);
      Map commonParams = AnalyticsEvents.createCommonParams();
      if (resolvedList != null) {
        try {
          JsonArray jsonArray = new JsonArray();
          Iterator iterator = resolvedList.iterator();
          while (iterator.hasNext()) {
            ResolveInfo info = (ResolveInfo) iterator.next();
            try {
              jsonArray.add(info.activityInfo.packageName);
            } catch (Exception ignored) {}
          }
          commonParams.put("resolve_packages", jsonArray.toString());
        } catch (Throwable throwable) {}
      }
      AnalyticsEvents.sendEvent("event_resolved_activity_list", commonParams);
      ArrayList customTabsPackages = new ArrayList();
      // Keeps only handlers that also expose a CustomTabsService, which is how Custom Tabs support
      // is detected.
      Iterator iterator = resolvedList.iterator();
      while (iterator.hasNext()) {
        ResolveInfo info = (ResolveInfo) iterator.next();
        Intent serviceIntent = new Intent();
        serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
        serviceIntent.setPackage(info.activityInfo.packageName);
        if (pm.resolveService(serviceIntent, 0) != null) {
          customTabsPackages.add(info.activityInfo.packageName);
        }
      }
      Map supportCommonParams = AnalyticsEvents.createCommonParams();
      try {
        JsonArray jsonArray = new JsonArray();
        Iterator iterator2 = customTabsPackages.iterator();
        while (iterator2.hasNext()) {
          String pkg = (String) iterator2.next();
          jsonArray.add(pkg);
        }
        supportCommonParams.put("resolve_packages", jsonArray.toString());
      } catch (Throwable throwable) {}
      AnalyticsEvents.sendEvent("event_packages_supporting_customtabs", supportCommonParams);
      // No provider leaves null, and a single provider is used. With several, the default handler
      // wins if it is a provider and the ChatHelper check on the probe intent is false. Otherwise
      // the first present package from a fixed preference list is used, or null if none is
      // present. Example: providers [p, q], default q and the check false gives q.
      if (customTabsPackages.isEmpty()) {
        ChatHelper.cachedString = null;
      } else if (customTabsPackages.size() == 1) {
        ChatHelper.cachedString = (String) customTabsPackages.get(0);
      } else if (!TextUtils.isEmpty(cachedPackage) && !ChatHelper.isIntentResolvable(activity, testIntent) && customTabsPackages.contains(cachedPackage)) {
        ChatHelper.cachedString = cachedPackage;
      } else if (customTabsPackages.contains("com.android.chrome")) {
        ChatHelper.cachedString = "com.android.chrome";
      } else if (customTabsPackages.contains("com.chrome.beta")) {
        ChatHelper.cachedString = "com.chrome.beta";
      } else if (customTabsPackages.contains("com.chrome.dev")) {
        ChatHelper.cachedString = "com.chrome.dev";
      } else if (customTabsPackages.contains("com.google.android.apps.chrome")) {
        ChatHelper.cachedString = "com.google.android.apps.chrome";
      }
      cachedPackage = ChatHelper.cachedString;
    }
    // With no Custom Tabs provider, a plain browser is used when exactly one candidate app
    // remains; zero or several candidates go to the UPI path.
    if (cachedPackage == null) {
      // Fallback: try to open in browser directly
      ArrayList packages = new ArrayList();
      PackageManager pm = activity.getPackageManager();
      Intent testIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.example.com"));
      ResolveInfo defaultResolve = pm.resolveActivity(testIntent, 0);
      String defaultPkg = defaultResolve != null ? defaultResolve.activityInfo.packageName : null;
      List resolvedList = pm.queryIntentActivities(testIntent, 0);
      ArrayList pkgNames = new ArrayList();
      Iterator iterator = resolvedList.iterator();
      while (iterator.hasNext()) {
        ResolveInfo info = (ResolveInfo) iterator.next();
        pkgNames.add(info.activityInfo.packageName);
      }
      // Candidates are only the default handler when it is set, is among the handlers and the
      // ChatHelper check is false; otherwise they are all web handlers. Example: no default and
      // handlers [a, b] gives two candidates, so the UPI path runs.
      if (TextUtils.isEmpty(defaultPkg) || ChatHelper.isIntentResolvable(activity, testIntent) || !pkgNames.contains(defaultPkg)) {
        packages.addAll(pkgNames);
      } else {
        packages.add(defaultPkg);
      }
      if (packages.size() == 1) {
        bundle.putString("package_name", (String) packages.get(0));
        AnalyticsEvents.logPaymentBrowserLaunch(bundle, sku.getProductId(), "ChromeTab callback", true);
        // Opened as an ordinary browser intent pinned to that package. A launch failure is
        // reported as payment unavailable rather than thrown.
        Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(response.targetURL));
        browserIntent.setPackage((String) packages.get(0));
        try {
          context.startActivity(browserIntent);
        } catch (Exception ex) {
          ((PaymentManager) callback).showPaymentUnavailable(sku, "can not startActivity", ex.toString());
        }
      } else {
        // Fallback: no suitable app found, use UPI fallback
        BrowserSession session = this.session;
        // The session and lifecycle callback registered above are released before handing off to
        // the UPI path.
        if (session != null) {
          session.unregister();
        }
        // Only a BrowserListenerImpl supplies a handler for resolving UPI apps. Without a
        // listener, or with no UPI app found, a not-installed toast is shown and logged.
        if (listener != null) {
          BrowserListenerImpl impl = (BrowserListenerImpl) listener;
          BrowserPaymentHandler self = impl.handler;
          List upiApps = self.resolveAppOrder(self.context);
          if (upiApps == null || upiApps.isEmpty()) {
            Toast.makeText(MiApp.instance, R.string.upi_app_not_installed, Toast.LENGTH_SHORT).show();
            AnalyticsEvents.logPaymentNotInstalledApp(self.extras, sku.getProductId());
          } else {
            if (!self.dispatchToApp(upiApps, sku, response)) {
              ((PaymentManager) self.callback).showPaymentUnavailable(sku, "fragment manager null", null);
            }
          }
        } else {
          Toast.makeText(MiApp.instance, R.string.upi_app_not_installed, Toast.LENGTH_SHORT).show();
          AnalyticsEvents.logPaymentNotInstalledApp(this.extras, sku.getProductId());
        }
      }
    } else {
      intent.setPackage(cachedPackage);
      intent.setData(uri);
      activity.startActivity(intent, null);
      bundle.putString("package_name", cachedPackage);
      AnalyticsEvents.logPaymentBrowserLaunch(bundle, productId, "ChromeTab", true);
    }
  }

  // Dispatch payment intent to a UPI app
  public boolean dispatchToApp(List<String> upiPackages, SkuItem sku, VCProto.PaymentOrderResponse response) {
    boolean handled = true;
    // A configured direct app that is installed skips the chooser and goes straight to
    // BrowserPaymentActivity. The method returns false only when no fragment manager is available
    // for the chooser.
    String installedPkg = findInstalledApp(upiPackages);
    if (TextUtils.isEmpty(installedPkg)) {
      // The fragment manager is taken lazily from the context when it is a MiVideoChatActivity;
      // reset clears it again.
      if (fragmentManager == null) {
        Context ctx = this.context;
        if (ctx instanceof MiVideoChatActivity) {
          fragmentManager = ((MiVideoChatActivity) ctx).getSupportFragmentManager();
        }
      }
      if (fragmentManager != null) {
        // The chooser gets a copy of the package list, this handler, the channel icon and the
        // order response; channel must be set by this point.
        UpiPaymentFragment dialog = UpiPaymentFragment.newInstance(new ArrayList<>(upiPackages), this, sku, this.channel.icon, response);
          dialog.show(fragmentManager, UpiPaymentFragment.class.getSimpleName());
        AnalyticsEvents.logPaymentChooseAppPageShow(this.extras, sku.getProductId());
      } else {
        handled = false;
        return handled;
      }
    } else {
      openBrowserPayment(installedPkg, sku, response, true);
    }
    return handled;
  }

  /**
   * Starts BrowserPaymentActivity with per-SKU extras that carry pkg as package_name, plus the
   * order response. isInstalled is only passed to analytics.
   */
  public final void openBrowserPayment(String pkg, SkuItem sku, VCProto.PaymentOrderResponse response, boolean isInstalled) {
    Bundle bundle = buildExtras(sku, pkg);
    AnalyticsEvents.logPaymentBrowserLaunch(bundle, sku.getProductId(), "browser", isInstalled);
    Intent intent = new Intent(this.context, BrowserPaymentActivity.class);
    intent.putExtra("extra_data", bundle);
    intent.putExtra("extra_create_order_resp", response);
    this.context.startActivity(intent);
  }

  public interface BrowserListener {
  }

  @Override
  public PaymentHandler clone() {
    // The copy shares the context, host, channel and fragment manager and copies the extras. Its
    // order request, session and dialog start empty.
    BrowserPaymentHandler handler = new BrowserPaymentHandler(this.context, this.callback);
    handler.setChannel(this.channel);
    handler.extras.putAll(this.extras);
    handler.fragmentManager = this.fragmentManager;
    return handler;
  }
}
