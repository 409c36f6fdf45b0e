/*
 * Turns chat events and push messages into Android notifications, pop-up dialogs and reconnect
 * attempts. The constructor subscribes the singleton to two event streams: private message
 * additions, and anchor-status and ranking notices. Every event goes through dispatchEvent, which
 * holds the notifier's lock and routes it by message type and by whether a video call is active.
 * The handlers build a string parameter map (notify_action, notify_title, notify_context,
 * notify_caller). showNotification or buildAndPostNotification then posts it, and notificationId
 * derives the id from the same map. Pending friend checks are kept in subscriptions so
 * cancelNotifications can dispose them.
 */
package app.chat;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import app.analytics.AnalyticsEvents;
import app.billing.reward.PaymentBroadcastHelper;
import app.main.core.module.util.ChatHelper;
import app.chat.message.ChatManager;
import chat.message.model.MessageItem;
import app.chat.message.model.LinkMessage;
import app.chat.message.model.PayInfoMessage;
import app.chat.message.model.TimedMessage;
import app.billing.gems.SessionManager;
import app.util2.AppUtils;
import app.util2.Callback;

import app.chat.event.ChatEvent;
import app.chat.event.ChatEventType;
import app.chat.event.ChatEventFlagFilter;
import app.chat.event.ChatEventTypeFilter;
import app.chat.event.EventTypesMatcher;
import app.chat.constant.ChatFlags;
import app.chat.model3.PresenceInfo;
import app.chat.model3.PresenceState;
import app.chat.model3.UserRole;
import app.chat2.ServiceConfig;

import co.weldania.core.dao.Message;
import co.weldania.core.dao.Thread;
import co.weldania.xmpp.XMPPManager;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.fcm.MiNotifyActionReceiver;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.random.MiQcHomeActivity;
import com.galtavik.happy.utility.UIHelper;

import androidx.core.app.NotificationCompat;

import app.chat.ApiClient2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jivesoftware.smack.AbstractXMPPConnection;

/**
 * Push notifications provider
 */

public class PushNotifier {

	/**
	 * Volatile so the double-checked locking in getInstance publishes a fully constructed notifier
	 * to other threads.
	 */
	public static volatile PushNotifier instance;
	/**
	 * Set while an XMPP login started from an FCM call is in flight; both callback paths reset it.
	 */
	public AtomicBoolean connecting = new AtomicBoolean(false);
	/**
	 * Holds the friend-check streams started by handleIncomingMessage until cancelNotifications
	 * disposes and clears them.
	 */
	public List<Disposable> subscriptions = new ArrayList<>();
	/**
	 * Single-thread scheduler, so friend checks run one at a time in submission order.
	 */
	public static final Scheduler scheduler = Schedulers.from(Executors.newSingleThreadExecutor());


	public PushNotifier() {
		// Subscriptions are made once per instance, so creating more than one notifier would
		// notify each event twice; getInstance keeps it to one.
		ApiClient2.events().sourceOnMain().filter(new ChatEventTypeFilter(ChatEventType.MessageAdded))
				  .filter(new ChatEventFlagFilter(ChatFlags.PRIVATE | 8))
				  .subscribe(new EventForwardConsumer(this), new IgnoreErrorConsumer(this));
		ApiClient2.events().sourceOnMain()
				  .filter(new EventTypesMatcher(new ChatEventType[]{ChatEventType.AnchorStatusNotify, ChatEventType.RankingNotify}))
				  .subscribe(new EventForwardConsumer2(this), new IgnoreErrorConsumer2(this));
	}

	public static void cancelAll() {
		try {
			NotificationManager notificationManager = getNotificationManager();
			if (notificationManager == null) return;
			notificationManager.cancelAll();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static PushNotifier getInstance() {
		if (instance == null) {
			synchronized (PushNotifier.class) {
				if (instance == null) {
					instance = new PushNotifier();
				}
			}
		}
		return instance;
	}

	public static NotificationManager getNotificationManager() {
		return (NotificationManager) MiApp.instance.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Static entry point used by the event consumers; synchronizing on the notifier serializes
	 * handling of events arriving from both streams.
	 */
	public static void dispatchEvent(PushNotifier pushNotifier, ChatEvent event) {
		synchronized (pushNotifier) {
			if (event != null) {
				// Type 18 messages bypass the video-call check below and go straight to the
				// pop-dialog handler.
				boolean isPopMessage = event.message != null && event.message.getType() == 18;
				if (isPopMessage) {
					pushNotifier.handleMessageAdded(event);
				} else {
					// Type 400 message additions end here and produce no notification.
					if (event.type == ChatEventType.MessageAdded && event.message.getType() == 400) {
						event.message.getPeerJid();
						event.message.getTextAction();
					} else {
						// While a video call is active, only type 12 messages continue; presence
						// and ranking events, which carry no message, are dropped.
						if (ChatManager.getInstance().videoCall != null && (event.message == null || event.message.getType() != 12)) {
							return;
						}
						if (event.type == ChatEventType.MessageAdded) {
							pushNotifier.handleIncomingMessage(event);
						} else if (event.type == ChatEventType.AnchorStatusNotify) {
							pushNotifier.handleAnchorStatus(event.presenceInfo);
						} else if (event.type == ChatEventType.RankingNotify) {
							pushNotifier.handleRankingNotify(event);
						}
					}
				}
			}
		}
	}

	/**
	 * Copies each entry as a string extra; a null value is stored as a null extra.
	 */
	public static Bundle toBundle(Map<String, String> params) {
		Bundle bundle = new Bundle();
		for (String key : params.keySet()) {
			bundle.putString(key, params.get(key));
		}
		return bundle;
	}

	/**
	 * Ids here follow the same rule as notificationId for callers: an empty jid maps to 1002 and
	 * any other to the absolute hash, e.g. "a" gives 97. With no arguments it returns before the
	 * pending subscriptions are disposed.
	 */
	public void cancelNotifications(String... userJids) {
		if (userJids.length <= 0) return;
		NotificationManager notificationManager;
		notificationManager = getNotificationManager();
		if (notificationManager == null) return;
		for (String userJid : userJids) {
			notificationManager.cancel(TextUtils.isEmpty(userJid) ? 1002 : Math.abs(userJid.hashCode()));
		}
		for (Disposable subscription : subscriptions) {
			subscription.dispose();
		}
		subscriptions.clear();
	}

	public void cancelVideoChatNotify() {
		// Same id that notificationId forces for VIDEO_CHAT_CONTINUE, so this cancels that
		// notification whatever caller it carried.
		int notifyId = NotifyAction.VIDEO_CHAT_CONTINUE.toString().hashCode();
		try {
			NotificationManager notificationManager = getNotificationManager();
			if (notificationManager != null) {
				notificationManager.cancel(notifyId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds notify_caller so notificationId keys the notification by sender, and a newer message
	 * from the same sender replaces the older one.
	 */
	public final Map<String, String> buildCallerParams(String userJid, String userName, String messageType, String message) {
		Map<String, String> params = buildActionParams(userName, messageType, message);
		params.put("notify_caller", userJid);
		return params;
	}

	public final Map<String, String> buildActionParams(String title, String type, String context) {
		Map<String, String> params = new HashMap<>();
		params.put("notify_action", type);
		params.put("notify_title", title);
		params.put("notify_context", context);
		return params;
	}

	/**
	 * Reports a missed call only when the current user is an anchor, a video call is active and
	 * the item is a TimedMessage with type2 equal to 2; everything else is a plain message
	 * notification.
	 */
	public final String resolveActionType(MessageItem st) {
		if (st != null && SessionManager.isCurrentUserAnchor() && st instanceof TimedMessage && ChatManager.getInstance().videoCall != null) {
			TimedMessage timedMessage = (TimedMessage) st;
			if (timedMessage.type2 == 2) {
				return NotifyAction.XMPP_ACTION_ANCHOR_MISSED_CALL.toString();
			}
		}
		return NotifyAction.XMPP_ACTION_MESSAGE_ADD.toString();
	}

	/**
	 * Silent notifications get a random id so they never replace each other. Otherwise a caller
	 * key wins even when empty, giving 1002. Without a caller the raw action hash is used and may
	 * be negative. VIDEO_CHAT_CONTINUE always maps to one fixed id.
	 */
	public final int notificationId(Map<String, String> params, boolean silent) {
		if (silent) {
			return new Random().nextInt(Integer.MAX_VALUE);
		}
		int id = 1002;
		if (params.containsKey("notify_caller")) {
			String caller = params.get("notify_caller");
			if (!TextUtils.isEmpty(caller)) {
				id = Math.abs(caller.hashCode());
			}
		} else if (params.containsKey("notify_action")) {
			id = params.get("notify_action").hashCode();
		}

		if (params.containsKey("notify_action")) {
			if (TextUtils.equals(params.get("notify_action"), NotifyAction.VIDEO_CHAT_CONTINUE.toString())) {
				id = NotifyAction.VIDEO_CHAT_CONTINUE.toString().hashCode();
			}
		}
		return id;
	}

	public final void handleFcmNotifyCall(final Map<String, String> params) {
		try {
			// Stores the push session id on the application before anything can fail.
			MiApp.notifySid = params.get("notify_sid");
			AbstractXMPPConnection conn = XMPPManager.shared().getConnection();
			String connStatus;

			// The connection state is only classified for the analytics event below; connecting
			// means present but neither connected nor authenticated.
			if (conn == null) {
				connStatus = "connection_is_null";
			} else if (conn.isAuthenticated()) {
				connStatus = "connection_authenticated";
			} else if (conn.isConnected()) {
				connStatus = "connection_connected";
			} else {
				connStatus = "connection_connecting";
			}

			Map<String, String> eventParams = AnalyticsEvents.createCommonParams();
			if (!params.isEmpty()) {
				eventParams.putAll(params);
			}
			eventParams.put("connect_status", connStatus);
			eventParams.put("anchor_settings_status", AnalyticsEvents.anchorStatusText(AnchorStatusManager.getInstance().status));
			AnalyticsEvents.sendEvent("event_auto_handle_fcm_notify_call", eventParams);

			// An existing connection object is asked to reconnect; a full login is only attempted
			// when none exists.
			if (conn != null) {
				ApiClient2.core().reconnect();
			} else {
				// getAndSet makes the check and the claim one atomic step, so overlapping pushes
				// start at most one login.
				if (connecting.getAndSet(true)) return;

				ApiCallback<Void> callback = new ApiCallback<Void>() {
					@Override
					public void onSuccess(Void aVoid) {
						connecting.set(false);
						AnalyticsEvents.logFcmAutoLoginResult(params, "Success", null);
					}

					@Override
					public void onFail(String err) {
						connecting.set(false);
						AnalyticsEvents.logFcmAutoLoginResult(params, "Failure", err);
					}
				};
				VCProto.UserInfo userInfo = SessionManager.getInstance().getUserInfo();
				if (userInfo != null && !TextUtils.isEmpty(userInfo.jid) && !TextUtils.isEmpty(userInfo.vcToken)) {
					try {
						ChatHelper.loginXmppAndInit(null, userInfo.jid, userInfo.vcToken, callback);
					} catch (Exception e) {
						e.printStackTrace();
						// A synchronous throw is routed to onFail so the connecting flag is still
						// reset.
						callback.onFail(e.getMessage());
					}
				} else {
					// Without a jid and token no login is tried, but the failure is logged and the
					// flag released.
					callback.onFail("no valid user info");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * True only for type 12 messages received by an anchor during an active video call; such
	 * notifications are posted silently.
	 */
	public final boolean isCallMessage(Message m) {
		return m.getType() == 12 && SessionManager.isCurrentUserAnchor() && ChatManager.getInstance().videoCall != null;
	}

	/**
	 * Publishes a dialog request on the shared event source instead of showing the dialog
	 * directly.
	 */
	public final void showPopDialog(Thread th, Message msg) {
		ChatEvent event = new ChatEvent(ChatEventType.PopManagerMessageDialog);
		event.message = msg;
		event.thread = th;
		ApiClient2.events().source().onNext(event);
	}

	/**
	 * @param params notification params, such as title and content.
	 * @param silent whether to suppress sound and vibration
	 * @return false when params are null or empty.
	 */
	public boolean showNotification(final Map<String, String> params, final boolean silent) {
		if (params == null || params.isEmpty()) {
			return false;
		}
		// A missing caller becomes the empty string, which then falls through to the avatar branch
		// unless it equals the help or manager jid.
		String caller = params.containsKey("notify_caller") ? params.get("notify_caller") : "";
		if (TextUtils.equals(caller, ServiceConfig.instance.getHelpService())) {
			// The caller's map is modified in place with a fixed title; these two senders get the
			// launcher icon instead of an avatar.
			params.put("notify_title", MiApp.instance.getString(R.string.official));
			buildAndPostNotification(params, null, silent, "com.live.veegopro.chat");
		} else if (TextUtils.equals(caller, SessionManager.getInstance().getManagerJid())) {
			params.put("notify_title", MiApp.instance.getString(R.string.mine_my_manager));
			buildAndPostNotification(params, null, silent, "com.live.veegopro.chat");
		} else {
			// Posting happens in the avatar callback, so true is returned before the notification
			// exists and any failure there is not reported back.
			UIHelper.loadCircleAvatarFromJid(caller, AppUtils.dipToPx(MiApp.instance, 48), R.mipmap.ic_launcher, new Callback() {
				@Override
				public void onResult(Object o) {
					Bitmap result = (Bitmap) o;
					buildAndPostNotification(params, result, silent, "com.live.veegopro.chat");
				}
			});
		}
		return true;
	}

	public final boolean buildAndPostNotification(final Map<String, String> params, Bitmap avatar, boolean silent, String channelId) {
		// Uptime truncated to int serves as the request code; FLAG_CANCEL_CURRENT replaces an
		// earlier PendingIntent that has the same code.
		int requestCode = (int) SystemClock.uptimeMillis();
		Intent intent = new Intent("com.live.veegopro.chat.action.notify_click");
		intent.putExtras(toBundle(params));
		intent.setClass(MiApp.instance, MiNotifyActionReceiver.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(MiApp.instance.getApplicationContext(), //
		                                                         requestCode, //
		                                                         intent, PendingIntent.FLAG_CANCEL_CURRENT);

		Intent delIntent = new Intent("com.live.veegopro.chat.action.notify_delete");
		delIntent.setClass(MiApp.instance, MiNotifyActionReceiver.class);
		// requestCode + 1 keeps the delete intent distinct from the click intent created just
		// above.
		PendingIntent delPendingIntent = PendingIntent.getBroadcast(MiApp.instance.getApplicationContext(), //
		                                                            requestCode + 1, //
		                                                            delIntent, PendingIntent.FLAG_CANCEL_CURRENT);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(MiApp.instance.getApplicationContext(), channelId);
		builder.setContentTitle(params.get("notify_title"));
		builder.setContentText(params.get("notify_context"));
		builder.setContentIntent(pendingIntent);
		builder.setDeleteIntent(delPendingIntent);
		builder.setWhen(System.currentTimeMillis());
		builder.setOnlyAlertOnce(true);
		builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		builder.setSmallIcon(R.drawable.ic_small_notify);
		if (avatar != null) {
			builder.setLargeIcon(avatar);
		} else {
			Bitmap largeIcon = BitmapFactory.decodeResource(MiApp.instance.getResources(), R.mipmap.ic_launcher);
			builder.setLargeIcon(largeIcon);
		}
		Notification notification = builder.build();
		// Assignment rather than OR replaces whatever flags the builder set, leaving only
		// auto-cancel.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		// Silent mode clears sound and vibration both as explicit values and as defaults, because
		// the builder set a sound above.
		if (silent) {
			notification.sound = null;
			notification.vibrate = null;
			notification.defaults &= ~Notification.DEFAULT_SOUND;
			notification.defaults &= ~Notification.DEFAULT_VIBRATE;
			notification.priority = Notification.PRIORITY_LOW;
		} else {
			notification.tickerText = MiApp.instance.getString(R.string.app_name);
			notification.defaults |= Notification.DEFAULT_VIBRATE;
			notification.defaults |= Notification.DEFAULT_SOUND;
			notification.priority = Notification.PRIORITY_MAX;
		}
		NotificationManager notificationManager = getNotificationManager();
		if (notificationManager != null) {
			try {
				// A RuntimeException from notify is logged and the method still returns true;
				// false means only that no NotificationManager was available.
				notificationManager.notify(notificationId(params, silent), notification);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		} else {
			return false;
		}
		return true;
	}

	@SuppressLint("CheckResult")
	public final void handleAnchorStatus(PresenceInfo presenceInfo) {
		// Only online presences with a non-empty user id are announced.
		if (presenceInfo == null) return;
		if (presenceInfo.presence != PresenceState.online) return;
		if (TextUtils.isEmpty(presenceInfo.userId)) return;
		String jid = presenceInfo.userId;


		// The user lookup runs on an io thread and the notification is posted on the main thread.
		Single.create(new UserFetcher(jid))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new AnchorOnlineNotifier(this), FirstErrorConsumer.INSTANCE);
	}

	public final void handleMessageAdded(ChatEvent event) {
		// Nothing happens for incomplete events or for messages the current user sent.
		if (event.thread == null) return;
		if (event.message == null) return;
		if (event.message.getSender() == null) return;
		if (event.message.getSender().isMe()) return;

		Thread thread = event.thread;
		// Assumes dispatchEvent only sends type 18 messages here and that they always build a
		// LinkMessage; any other item type throws ClassCastException.
		LinkMessage msg = (LinkMessage) ChatHelper.buildMessageItem(event.message);

		boolean isCallMsg = isCallMessage(event.message);

		// During an active video call these messages are dropped entirely.
		if (ChatManager.getInstance().videoCall == null) {
			// Description "a5" pops the dialog on the home screen even outside a chat. Other sent
			// links also require enabled (no chat or messages tab in front). Both branches otherwise
			// fall through to a normal notification.
			if (TextUtils.equals(msg.description, "a5")) {
				if (msg.isSent && TextUtils.equals(UIHelper.getForegroundActivity(), HomeActivity.class.getName())) {
					showPopDialog(thread, msg.getMessage());
					return;
				}
			} else if (msg.isSent && TextUtils.equals(UIHelper.getForegroundActivity(), HomeActivity.class.getName()) && ChatManager.getInstance().enabled) {
				showPopDialog(thread, msg.getMessage());
				return;
			}

			String text = ChatHelper.getMessagePreview(msg);
			if (!TextUtils.isEmpty(text)) {
				UserProfile threadUser = ChatHelper.getUserProfile(thread);
				// Without a resolvable thread user no notification is posted.
				if (threadUser == null) {
					return;
				}

				showNotification(buildCallerParams(threadUser.getJId(),//
				                                   threadUser.getName(), resolveActionType(msg), text), isCallMsg);
			}
		}
	}

	public final void handleIncomingMessage(ChatEvent event) {
		// While a chat or the messages tab is in front (enabled false), only messages from the
		// manager's thread are handled.
		if (!ChatManager.getInstance().enabled) {
			Thread t = event.thread;
			UserProfile profile = t == null ? null : ChatHelper.getUserProfile(t);
			if (profile == null || !TextUtils.equals(profile.getJId(), SessionManager.getInstance().getManagerJid())) {
				return;
			}
		}

		// These null checks follow the manager check above, which already tolerates a null thread.
		if (event.thread == null) return;
		if (event.message == null) return;

		int type = event.message.getType();
		// Types 10 and 11 are never notified; type 12 only for anchors
		if (type == 10 || type == 11 || (type == 12 && !SessionManager.isCurrentUserAnchor())) return;

		if (event.message.getSender() == null) return;
		if (event.message.getSender().isMe()) return;

		Thread thread = event.thread;
		MessageItem msg = ChatHelper.buildMessageItem(event.message);
		boolean isCallMsg = isCallMessage(event.message);

		if (msg instanceof PayInfoMessage) {
			// Payment messages always trigger the payment broadcast, even when their preview text
			// is empty.
			PaymentBroadcastHelper.getInstance().handlePaymentMessage(msg);
			String text = ChatHelper.getMessagePreview(msg);
			if (!TextUtils.isEmpty(text)) {
				Map<String, String> values = buildCallerParams(ServiceConfig.instance.getHelpService(),//
				                                               MiApp.instance.getString(R.string.official), resolveActionType(msg), text);
				if (!values.isEmpty()) {
					// Tagged as payment and posted with sound on the separate payment channel,
					// under the help service's caller id.
					values.put("notify_msg_type", "payment");
					buildAndPostNotification(values, null, false, "com.live.veegopro.chat_pay");
				}
			}
		} else {
			String curActivity = UIHelper.getForegroundActivity();

			// A sent link while either home screen is in front becomes a pop dialog instead of a
			// notification.
			if (msg instanceof LinkMessage && ((LinkMessage) msg).isSent && (TextUtils.equals(curActivity, HomeActivity.class.getName()) || TextUtils.equals(curActivity, MiQcHomeActivity.class.getName()))) {
				showPopDialog(thread, msg.getMessage());
			} else {
				String text = ChatHelper.getMessagePreview(msg);
				if (!TextUtils.isEmpty(text)) {
					UserProfile threadUser = ChatHelper.getUserProfile(thread);
					if (threadUser == null) return;
					String action = resolveActionType(msg);
					// The friend check runs on the single-thread scheduler; StatusToggleConsumer
					// receives its result on the main thread. Keeping the Disposable lets
					// cancelNotifications stop it before it posts.
					subscriptions.add(
							Observable.create(new FriendCheckSubscriber(action, msg))
									.subscribeOn(scheduler)
									.observeOn(AndroidSchedulers.mainThread())
									.subscribe(new StatusToggleConsumer(this, threadUser, msg, text, isCallMsg), SecondErrorConsumer.INSTANCE)
					);
				}
			}
		}
	}

	public final void handleRankingNotify(ChatEvent event) {
		UserRole role = event.ranking;
		if (role != null) {
			if (role.role == UserRole.Role.charming) {
				int rank = role.level;
				// Level 1 selects tab 0, level 2 tab 1, and any other level falls back to 0; for
				// example level 3 yields "0".
				int index = (rank == 1) ? 0 : ((rank == 2) ? 1 : 0);
				Map<String, String> map = buildActionParams(MiApp.instance.getResources().getString(R.string.notify_congratulations), NotifyAction.XMPP_ACTION_CHARMING.toString(), MiApp.instance.getResources().getString(R.string.notify_congratulations_charming_content));
				map.put("third_tab_index", String.valueOf(index));
				showNotification(map, false);
			} else if (role.role == UserRole.Role.giver) {
				int rank = role.level;
				int index = rank == 1 ? 0 : rank == 2 ? 1 : 0;
				Map<String, String> map = buildActionParams(MiApp.instance.getResources().getString(R.string.notify_congratulations), NotifyAction.XMPP_ACTION_TOP_GIVER.toString(), MiApp.instance.getResources().getString(R.string.notify_congratulations_giver_content));
				map.put("third_tab_index", String.valueOf(index));
				showNotification(map, false);
			}
		}
	}
}
