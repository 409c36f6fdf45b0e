/*
 * Public entry points for opening the chat screen. init keeps the host activity weakly and stores
 * app settings and host package details in the ChatSession singleton on the main thread. It then
 * starts the session and init-request threads and registers the shared ActivityTracker. openChat
 * checks readiness through isInitAllowed, strips flag keys from the caller's metadata, normalizes
 * it into a JSON string and starts ChatMainActivity on the main thread. setFcmToken stores a push
 * token and sends it only when the MQTT client reports itself initialized.
 */
package app.chatui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.TextUtils;

import app.chat.model.AppConfig;
import app.chat.model.UserInfo;
import app.chat.mqtt.ChatMqttClient;
import app.chat.model.ChatSession;
import app.chat.session.ChatSessionTask;
import app.chat.session.SessionTimer;
import app.chat.model.AppContext;
import app.fcm.FcmTokenRequestTask;
import app.payment.PaymentIntentUtils;
import app.task.InitRequestTask;
import app.util.CryptoUtil;

import com.ljoy.chatbot.ChatMainActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.Objects;

import org.json.JSONObject;

public class ChatLauncher {

	/**
	 * Created when this class is initialized, so ActivityTracker.startTime marks that moment; the
	 * tracker's static flags are read and written through this reference.
	 */
	public static final ActivityTracker lifecycleCallbacks = new ActivityTracker();

	/**
	 * Weak so the host activity can be collected; openChat does nothing if it was never set or has
	 * been cleared.
	 */
	public static WeakReference<Activity> currentActivity;

	public interface UiAction {
		void execute();
	}
	
	/**
	 * Only the first call does the timeout check. If more than 3000 ms have passed since the
	 * tracker was created and the launch activity is still unseen, it is marked seen. Example: a
	 * first call at 5000 ms with no launch activity marks it seen and returns false, so openChat
	 * skips its ready check from then on.
	 */
	public static boolean isInitAllowed() {
		if (lifecycleCallbacks.unityFound || lifecycleCallbacks.cocosFound) {
			if (lifecycleCallbacks.initialized == false) {
				lifecycleCallbacks.initialized = true;
				if (System.currentTimeMillis() > lifecycleCallbacks.startTime + 3000 
						&& lifecycleCallbacks.launchActivitySeen == false) {
					lifecycleCallbacks.launchActivitySeen = true;
				}
			}
		}
		
		return lifecycleCallbacks.launchActivitySeen == false;
	}
	
	/**
	 * Runs the action synchronously when already on the main looper and otherwise posts it to the
	 * activity's UI thread, so callers cannot assume it has run when this returns.
	 */
	public static void runOnMainThread(Activity activity, UiAction action) {
		boolean isUiThread = Looper.myLooper() == Looper.getMainLooper();
		if (isUiThread) {
			action.execute();
		} else {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					action.execute();
				}
			});
		}
	}
	
	
	public interface Callback {
	}
	
	/**
	 * Precondition: activity is non-null. The main-thread action below may run before or after the
	 * lifecycle callbacks are registered, depending on the calling thread.
	 */
	public static void init(Activity activity, String appSecret, String domain, String appId) {
		Objects.requireNonNull(activity, "null Host Activity");

		currentActivity = new WeakReference<>(activity);

		// Returns early when appId is empty or CryptoUtil.isValid(appId, "null") is true. The
		// activity reference is already stored, but nothing is configured and no callbacks are
		// registered.
		if (TextUtils.isEmpty(appId)
				|| CryptoUtil.isValid(appId, "null")
		) {
			return;
		}

		final ChatSession chatSession = ChatSession.getInstance();
		// Written before the main-thread work, so the app id is set even while that work is
		// pending.
		chatSession.appConfig.appId = appId;

		runOnMainThread(activity, new UiAction() {
			@Override
			public void execute() {
				// These defaults are kept if the package lookup throws NameNotFoundException.
				String hostApplicationName = "unknown";
				String hostAppVersion = "0.0.0";
				String hostPackageName = "unknown";

				try {
                    hostPackageName = activity.getPackageName();
                    PackageManager packageManager = activity.getPackageManager();
                    ApplicationInfo appInfo = packageManager.getApplicationInfo(
                            hostPackageName, 0);
                    hostAppVersion = packageManager.getPackageInfo(hostPackageName, 0).versionName;

                    hostApplicationName = (String) (appInfo != null ? packageManager.getApplicationLabel(appInfo) : "(unknown)");
                } catch (final PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

				HashMap options = new HashMap();
				options.put("appSecret", appSecret);
				options.put("domain", domain);
				options.put("appId", appId);
				options.put("hostPackageName", hostPackageName);
				options.put("hostAppVersion", hostAppVersion);
				options.put("hostApplicationName", hostApplicationName);

				Context context = activity;
				String secretValue = (String) options.get("appSecret");
				String domainValue = (String) options.get("domain");
				String appIdValue = (String) options.get("appId");
				String packageNameValue = (String) options.get("hostPackageName");
				String appVersionValue = (String) options.get("hostAppVersion");
				String applicationNameValue = (String) options.get("hostApplicationName");

				AppConfig appConfig = chatSession.appConfig;
				appConfig.appSecret = secretValue;
				appConfig.domain = domainValue;
				appConfig.appId = appIdValue;
				appConfig.hostApplicationName = applicationNameValue;
				appConfig.hostAppVersion = appVersionValue;
				appConfig.hostPackageName = packageNameValue;

				if (context != null) {
					PaymentIntentUtils.contextRef = new WeakReference<>(context);
					PaymentIntentUtils.appContext = context.getApplicationContext();
					AppContext appContext = AppContext.getInstance();
					try {
						appContext.loadPreferences();
						// The device id comes from the preferences just loaded; any failure while
						// loading, reading or saving leaves it empty.
						chatSession.deviceInfo.deviceId = appContext.getDeviceId();
						if (!CryptoUtil.isEmpty(appIdValue)) {
							SharedPreferences preferences = appContext.preferences;
							if (preferences != null) {
								SharedPreferences.Editor editor = preferences.edit();
								editor.putString("appId", appIdValue);
								// commit writes synchronously, so the app id is saved before the
								// session thread starts.
								editor.commit();
							}
						}
					} catch (Exception e) {
						chatSession.deviceInfo.deviceId = "";
						e.printStackTrace();
					}
					ChatMqttClient mqttClient = ChatMqttClient.getInstance();
					mqttClient.initialized = true;
					mqttClient.initFailed = false;
					System.out.println("Elva init------");
					// Cleared before ChatSessionTask starts, so openChat's ready check fails until
					// the session is marked ready again.
					chatSession.ready = false;
					new Thread(new ChatSessionTask(chatSession)).start();
				}

				if (PaymentIntentUtils.getCurrentActivity() != null) {
					SessionTimer sessionTimer = SessionTimer.SessionTimerHolder.INSTANCE;
					Activity current = PaymentIntentUtils.getCurrentActivity();
					if (ChatMqttClient.getInstance().initialized) {
						// Cancels the timer from any earlier init, so only the newest
						// InitRequestTask holds a live timer.
						Timer previousTimer = sessionTimer.timer;
						if (previousTimer != null) {
							previousTimer.cancel();
						}
						Timer timer = sessionTimer.timer = new Timer();
						InitRequestTask initRequestTask = new InitRequestTask(current, timer);
						new Thread(initRequestTask, "\u7a97\u53e3\u4e00").start();
					} else {
						System.out.println("Elva init not finished !!!----");
					}
				} else {
					System.out.println("Elva sendInitRequest currentActivity null ----");
				}
			}
		});

		Application application = activity.getApplication();

		// Only activities created from now on reach onActivityCreated.
		application.registerActivityLifecycleCallbacks( lifecycleCallbacks );
	}

	public static void setFcmToken(String fcmToken, boolean remoteRegistered) {
		final ChatSession chatSession = ChatSession.getInstance();

		// An empty or null token clears the stored one; an unchanged token does nothing.
		if (TextUtils.isEmpty(fcmToken)) {
			chatSession.userInfo.fcmToken = "";
		} else {
			UserInfo userInfo = chatSession.userInfo;
			if (!fcmToken.equals(userInfo.fcmToken)) {
				// Stored even when it cannot be sent below, so a later call with the same token
				// will not resend it.
				userInfo.fcmToken = fcmToken;

				if (remoteRegistered) {
					if (PaymentIntentUtils.getCurrentActivity() != null) {
						Activity current = PaymentIntentUtils.getCurrentActivity();
						if (ChatMqttClient.getInstance().initialized) {
							FcmTokenRequestTask fcmTokenRequestTask = new FcmTokenRequestTask(current);
							new Thread(fcmTokenRequestTask, "\u7a97\u53e3\u4e8c").start();
						} else {
							System.out.println("Elva init not finished !!!----");
						}
					} else {
						System.out.println("Elva sendFcmTokenRequest currentActivity null ----");
					}
				}
			}
		}
	}

	public static void openChat(String appUserId, String appServerId, HashMap userInfoHashMap) {
		ChatSession chatSession = ChatSession.getInstance();

		// While isInitAllowed is true the session must be ready; once it returns false, the chat
		// opens without waiting.
		if (isInitAllowed()) {
			if (chatSession.ready == false) {
				return;
			}
		}

		int sharedMetadataSize = userInfoHashMap.size();
		boolean isCustomData = sharedMetadataSize > 0;
		String customData = "";
		if (isCustomData) {
			// Removes the flag keys from the caller's map so they stay out of customData; the map
			// is changed even if no activity is available below.
			extractFlags(userInfoHashMap);
			HashMap<String, Object> metadata = normalizeTags(userInfoHashMap);

			JSONObject jsonData = new JSONObject(metadata);
			customData = jsonData.toString();
		}

		WeakReference<Activity> activityRef = currentActivity;
		if (activityRef == null) {
			return;
		}
		Activity activity = activityRef.get();
		if (activity == null) {
			return;
		}

		runOnMainThread(activity, new ActivityLauncher(
				activity,
				appUserId,
				appServerId,
				isCustomData,
				customData
		));
	}

	/**
	 * Mutates and returns the given map. Metadata comes from "hs-custom-metadata", or else
	 * "elva-custom-metadata", whose entry stays in place. Non-empty "elva-tags" replace "hs-tags".
	 * Tags are lower-cased and comma-joined, so ["VIP", "Beta"] becomes "vip,beta". The whole
	 * metadata map is then stored as a JSONObject under "hs-custom-metadata".
	 */
	public static HashMap<String, Object> normalizeTags(HashMap<String, Object> userInfo) {

		HashMap<String, Object> metadata = new HashMap<>();

		HashMap<String, Object> mixedMetadata = (HashMap<String, Object>) userInfo.get("hs-custom-metadata");
		if (mixedMetadata == null) {
			mixedMetadata = (HashMap<String, Object>) userInfo.get("elva-custom-metadata");
		}
		if (mixedMetadata != null)
		{
			ArrayList<String> tags = (ArrayList<String>) mixedMetadata.get("hs-tags");
			ArrayList<String> elvaTags = (ArrayList<String>) mixedMetadata.get("elva-tags");
			if (elvaTags != null && elvaTags.size() != 0) {
				tags = elvaTags;
			}
			if (tags != null) {
				if (tags.size() > 0) {
					String[] tagsArr = tags.toArray(new String[ tags.size() ]);
					StringBuilder joinedTags = new StringBuilder();
					for(int i = 0; i < tagsArr.length; i++)  {
						if (i > 0) {
							joinedTags.append(",");
						}
						joinedTags.append(tagsArr[i].toLowerCase());
					}
					mixedMetadata.put("hs-tags", joinedTags.toString());
				}
			}

			JSONObject jsonData = new JSONObject(mixedMetadata);
			userInfo.put("hs-custom-metadata", jsonData);
		}

		return userInfo;
	}

	public static final String[] flagKeys = {
			"hideSelferviceInterface", "hideContactCustomer", "showConversationFlag", "directConversation"
	};

	/**
	 * Returns null for a null or empty map. Each of flagKeys with a non-null value is recorded as
	 * true, even when that value is Boolean false, and is removed from the map.
	 */
	public static Map<String, Boolean> extractFlags(HashMap<String, Object> metadata) {
		if (metadata == null || metadata.size() == 0) {
			return null;
		}

		HashMap<String, Boolean> visibilityFlags = new HashMap<>();

		for(String key: flagKeys) {
			Object val = metadata.get(key);
			if (val != null) {
				visibilityFlags.put(key, true);
				metadata.remove(key);
			}
		}
		return visibilityFlags;
	}

	/**
	 * Starts ChatMainActivity with showType 3 and the user and server ids; customData is added
	 * only when the caller's map was non-empty.
	 */
	private static class ActivityLauncher implements UiAction {

		private final Activity activity;
		private final String userId;
		private final String serverId;
		private final boolean hasCustomData;
		private final String customData;

		public ActivityLauncher(Activity activity, String userId, String serverId, boolean hasCustomData, String customData) {
			this.activity = activity;
			this.userId = userId;
			this.serverId = serverId;
			this.hasCustomData = hasCustomData;
			this.customData = customData;
		}

		@Override
		public void execute() {
			Activity activity = this.activity;
			String userId = this.userId;
			String serverId = this.serverId;
			boolean hasCustomData = this.hasCustomData;
			String customData = this.customData;
			try {
				Intent intent = new Intent(activity, ChatMainActivity.class);
				intent.putExtra("showType", 3);
				intent.putExtra("userId", userId);
				intent.putExtra("serverId", serverId);
				if (hasCustomData) {
					intent.putExtra("customData", customData);
				}

				activity.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

}
