/*
 * Sets up process-wide services once per process and holds state that other code reads: the main
 * and background handlers, the CallListener, and static call ids. onCreate first resolves the
 * process name. The ":webview" process gets only a WebView data-directory suffix and an Rx error
 * handler. Every other process initialises, in order, config, locale, XMPP calling with its
 * service metadata, the call-in receiver, payments, analytics, version-migration flags,
 * notification channels and the call-reject receiver. A periodic task re-posts itself every four
 * hours to run a config report.
 */
package com.galtavik.happy;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.LocaleList;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import app.core.ActivityLifecycleTracker;
import app.core.CrashReportingErrorHandler;
import app.core.ErrorLoggingHandler;
import app.core.UpdateMessageHandler;
import app.core.upi.PaymentManager;
import app.core.upi.UpiClient;
import app.core.upi.UpiPayCallback;
import app.config.AppConfig;
import app.config.DefaultConfigSource;
import app.analytics.ReportConfigTask;
import app.analytics.AppsFlyerTracker;
import app.billing.client.SkuCacheManager;
import app.main.core.module.util.ChatHelper;
import app.friend.manager.FriendManager;
import app.lifecycle.ActivityTracker;
import app.client.base.module.resource.ResourceCache;
import app.profile.edit.RegionCodeLoader;
import app.chat.PushNotifier;
import app.chat2.ServiceConfig;
import app.billing.gems.SessionManager;
import app.util2.FileCache;
import chat.cache.PreferenceHolder;

import co.weldania.core.dao.DaoCore;
import co.weldania.xmpp.XMPPModule;
import co.weldania.xmpp.webrtc.xmpp.Call;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.Glide;
import com.live.veegopro.chat.R;
import com.galtavik.happy.module.home.RejectCallMonitor;
import com.galtavik.happy.utility.AppGlobals;
import com.galtavik.happy.utility.LocaleSetter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;

import timber.log.Timber;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class MiApp extends Application {

  /**
   * markPendingCallAsFcm reads this to find which call to tag.
   */
  public static String pendingCallId;
  /** The sid of the last FCM call notification, kept while the call is being joined. */
  public static String notifySid;
  /**
   * Assigned in the constructor, so it is usable before onCreate runs. onCreate itself passes it
   * to several libraries.
   */
  public static MiApp instance = null;
  /**
   * The null check in onCreate keeps this receiver from being registered twice.
   */
  public BroadcastReceiver callInReceiver;
  public String processName;

  /**
   * Background thread whose looper drives the UpdateMessageHandler stored in applicationHandler.
   */
  public HandlerThread applicationThread;
  public Handler applicationHandler;
  /**
   * Created at construction on the main looper. CallInReceiver and periodicTask post to it.
   */
  public Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * CallInReceiver casts this to IncomingCallHandler before calling it.
   */
  public CallListener callListener;
  public boolean initialized = false;
  public int startedActivityCount = 0;

  public MiApp(){
    instance = this;
  }

  public static MiApp getInstance() {
    return instance;
  }

  /**
   * Tags the call held in pendingCallId with the source "fcm". Lookup errors are printed, and a
   * call that is not found is ignored.
   */
  public static void markPendingCallAsFcm() {
    Call currentCall = null;
    try {
      currentCall = XMPPCallManager.shared().getCallById(pendingCallId);
    } catch (Exception e) {
      e.printStackTrace();
    }
    if(currentCall != null){
      currentCall.setSource("fcm");
    }
  }

  @Override
  public void attachBaseContext(Context base) {
    // On API 24 and later, rebuilds the base context with a locale list that holds only the first
    // default locale, so resources resolve against that one locale.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      Locale locale = LocaleList.getDefault().get(0);
      Configuration config = base.getResources().getConfiguration();
      config.setLocales(new LocaleList(locale));
      base = base.createConfigurationContext(config);
    }
    super.attachBaseContext(base);
  }

  @Override
  public void onCreate() {
    super.onCreate();

    // The empty default keeps the TextUtils.equals check below working when the name cannot be
    // read. Such a process then runs the full setup.
    processName = "";
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      processName = Application.getProcessName();
    } else {
      BufferedReader cmdlineReader = null;
      try {
        // Before API 28, the name is read from /proc/<pid>/cmdline. ISO-8859-1 maps each byte to
        // one char.
        cmdlineReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + android.os.Process.myPid() + "/" + "cmdline"), "iso-8859-1"));
        int c;
        StringBuilder processName = new StringBuilder();
        // Stops at the first NUL byte (read returns 0) or at end of stream (-1), which keeps just
        // the process name and drops any arguments.
        while ((c = cmdlineReader.read()) > 0) {
          processName.append((char) c);
        }
        this.processName = processName.toString();
      } catch (Exception e) {
      } finally {
        try {
          if (cmdlineReader != null) {
            cmdlineReader.close();
          }
        } catch (IOException e) {

        }
      }
    }


    if(TextUtils.equals(processName, "com.live.veegopro.chat:webview")) {
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // From API 28, WebView data directories cannot be shared between processes, so this
        // process needs its own suffix.
        WebView.setDataDirectorySuffix(processName);
      }

      RxJavaPlugins.setErrorHandler(CrashReportingErrorHandler.INSTANCE);
      // Skips all the remaining setup in the webview process.
      return;
    }

    applicationThread = new HandlerThread("application_thread");
    applicationThread.start();

    applicationHandler = new UpdateMessageHandler(this, applicationThread.getLooper());

    registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));

    DefaultConfigSource configSource = new DefaultConfigSource();
    // Creates AppConfig only if no instance exists yet, under the class lock.
    synchronized (AppConfig.class) {
      if (AppConfig.instance == null) {
        AppConfig.instance = new AppConfig(getApplicationContext(), configSource);
      }
    }

    LocaleSetter.getInstance().updateLocale2();

    AppGlobals.init(this, false);

    {
      XMPPCallManager.shared()
        .init(getApplicationContext());
      Context context = getApplicationContext();
      Timber.plant(new Timber.DebugTree());

      PreferenceHolder preferenceHolder = PreferenceHolder.instance;
      // Both singletons hold the context weakly.
      preferenceHolder.contextRef = new WeakReference<>(getApplicationContext().getApplicationContext());
      ServiceConfig appInfo = ServiceConfig.instance;
      appInfo.contextRef = new WeakReference<>(context);

      try
      {
        Map<String, ?> all = preferenceHolder.getPrefs().getAll();
        Bundle metadata = null;

        // The stored preferences replace the manifest metadata only when there is more than one
        // entry. Each value is cast to String.
        if(all.size() > 1)
        {
          metadata = new Bundle();
          for(String key : all.keySet()){
            metadata.putString(key, (String)all.get(key));
          }
        }

        appInfo.bundle = metadata;

        if(metadata == null)
        {
          // With zero or one stored entry, the manifest meta-data of this package is used instead.
          appInfo.bundle = appInfo.contextRef.get().getPackageManager().getApplicationInfo(appInfo.contextRef.get().getPackageName(), PackageManager.GET_META_DATA).metaData;
        }

      /* --- Initialise Database Core --- */
        DaoCore.init(context);

      } catch (PackageManager.NameNotFoundException e)
      {
        // When the package lookup fails, the stack trace is printed and DaoCore.init is skipped.
        e.printStackTrace();
      }

      // These fields are filled in before XMPPModule.activate, so they are already set when it
      // runs.
      String resourceName = getResources().getString(R.string.xmpp_resource_name);
      appInfo.prefix = "com.live.veegopro.chat";
      appInfo.priority = 36;
      appInfo.label = resourceName;

      XMPPModule.activate(this);
    }

    if (null == callInReceiver) {
      callInReceiver = new CallInReceiver(this);

      IntentFilter callInReceiverIntentFilter = new IntentFilter("com.galtavik.rtc_action_callin");
      // SYSTEM_LOW_PRIORITY places this receiver last among ordered-broadcast receivers for the
      // call-in action.
      callInReceiverIntentFilter.setPriority(IntentFilter.SYSTEM_LOW_PRIORITY);
      registerReceiver(callInReceiver, callInReceiverIntentFilter);
    }

    AppGlobals.appContext = getApplicationContext();
    UpiClient.Builder upiBuilder = new UpiClient.Builder();
    PaymentManager paymentManager = PaymentManager.Holder.INSTANCE;
    // Installs a new UPI client and clears any pending order, SKU, callback and result under the
    // manager's lock.
    synchronized (paymentManager) {
      paymentManager.client = new UpiClient(upiBuilder);
      paymentManager.pendingOrder = null;
      paymentManager.pendingSku = null;
      paymentManager.pendingCallback = null;
      paymentManager.pendingResult = null;
    }
    upiBuilder.callback = new UpiPayCallback();

    ResourceCache.preload();

    ChatHelper.applyIoMainSchedulers(Observable.just("").map(new RegionCodeLoader()));

    // Starts the periodic task, which then schedules its own later runs.
    mainHandler.post(periodicTask);

    AppsFlyerTracker appsFlyerTracker;
    // Lazily creates the tracker under the class lock. Its conversion listener is then registered
    // with AppsFlyerLib.
    synchronized (AppsFlyerTracker.class) {
      if (AppsFlyerTracker.instance == null) {
        AppsFlyerTracker.instance = new AppsFlyerTracker(MiApp.instance);
      }
      appsFlyerTracker = AppsFlyerTracker.instance;
    }
    AppsFlyerLib.getInstance().registerConversionListener(MiApp.instance, appsFlyerTracker.conversionListener);
    AppsFlyerLib.getInstance().trackEvent(MiApp.instance, null, null);

    // Called only to create the singleton now. The return value is discarded, as with
    // FriendManager below.
    SkuCacheManager.getInstance();

    ActivityTracker.init(this);

    int currentVersionCode = 36;
    // Worked cases. A saved value of 0 clears the game red-badge flag, sets the greet-anchor flag
    // to true, then stores 36. A saved value of 35 updates and refreshes session info, deletes the
    // cached control-center response file, then stores 36. A saved value of 36 changes nothing.
    int savedVer = AppConfig.getInstance().getIntConfig("app_version_code");
    if(AppConfig.getInstance().getBooleanConfig("need_show_game_red_badge") && savedVer == 0){
      AppConfig.getInstance().saveBoolean("need_show_game_red_badge", false);
    }
    if(savedVer == 0 && !AppConfig.getInstance().getBooleanConfig("need_show_greet_anchor_function")){
      AppConfig.getInstance().saveBoolean("need_show_greet_anchor_function", true);
    }
    if(savedVer != currentVersionCode){
      // Upgrade-only steps. A saved value of 0 skips them.
      if(savedVer > 0){// upgraded from an earlier version
        SessionManager.getInstance().updateMainInfo(null);
        SessionManager.getInstance().refreshMainInfo(null);

        FileCache fileCache = FileCache.getInstance();
        File ret = new File(fileCache.cacheDir, "control_center_response_veego");
        try {
          // A failure while deleting the file is ignored, so the new version code is still saved.
          if(ret.exists() && ret.isFile()){
            ret.delete();
          }
        } catch(Exception e){

        }
      }

      AppConfig.getInstance().saveInt("app_version_code", currentVersionCode);
    }

    FriendManager.getInstance();

    // Notification channels exist from API 26. The pay channel uses high importance and the
    // general channel uses default importance.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel channel = new NotificationChannel("com.live.veegopro.chat",
          MiApp.instance.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
      PushNotifier.getNotificationManager().createNotificationChannel(channel);
      NotificationChannel payChannel = new NotificationChannel("com.live.veegopro.chat_pay",
          MiApp.instance.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
      PushNotifier.getNotificationManager().createNotificationChannel(payChannel);
    }

    RejectCallMonitor rejectCallMonitor = RejectCallMonitor.getInstance();
    IntentFilter rejectFilter = new IntentFilter("com.live.veegopro.chat.ACTION_CALL_REJECT");
    // Registered through LocalBroadcastManager, so it receives only broadcasts sent inside this
    // app.
    LocalBroadcastManager.getInstance(MiApp.instance).registerReceiver(rejectCallMonitor.rejectReceiver, rejectFilter);

    // Set last. The webview process installs CrashReportingErrorHandler instead.
    RxJavaPlugins.setErrorHandler(ErrorLoggingHandler.INSTANCE);
  }

  @Override
  public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
    final String appsFlyerLibName = "com.appsflyer";
    String className = null;
    if(callback != null && callback.getClass() != null) {
      className = callback.getClass().getName();
    }

    if(!TextUtils.isEmpty(className) && className.startsWith(appsFlyerLibName)) {
      AppsFlyerLib.getInstance().trackEvent(MiApp.this, "report_activity", new HashMap<String, Object>());
    } else {
      super.registerActivityLifecycleCallbacks(callback);
    }
  }

  @Override
  public void onTerminate() {
    super.onTerminate();
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    // Glide's memory cache is cleared both on low memory and at every trim level.
    Glide.get(getApplicationContext()).clearMemory();
  }

  @Override
  public void onTrimMemory(int level) {
    super.onTrimMemory(level);
    Glide.get(getApplicationContext()).clearMemory();
  }

  /**
   * Declares no methods. CallInReceiver casts the stored listener to IncomingCallHandler.
   */
  public interface CallListener {
  }

  public Runnable periodicTask = new Runnable() {
    @Override
    public void run() {
      // Each run hands ReportConfigTask to a new single-thread executor, so the report runs off
      // the main thread.
      Executors.newSingleThreadExecutor().execute(new ReportConfigTask(MiApp.this));

      // Re-posts itself 4 hours later, which is 14,400,000 ms.
      mainHandler.postDelayed(periodicTask, TimeUnit.HOURS.toMillis(4));
    }
  };
}
