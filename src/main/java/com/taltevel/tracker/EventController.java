/*
 * Process-wide singleton that decides whether an event id may be reported on the BI channel or the
 * server channel, using allow lists taken from a control config. Each accepts call first runs
 * refresh. Refresh loads the config lazily from SharedPreferences, and once its expireTime has
 * passed and appId and appConfig are set, it queues a fetch on the single-thread executor. A
 * fetched config with status 0 replaces the current config and both allow lists, expires ttl hours
 * later, and is written back to prefs as JSON. A null allow list admits every event.
 */
package com.taltevel.tracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventController {

	private static EventController instance;
	public ExecutorService executor = Executors.newSingleThreadExecutor();
	/**
	 * Callers must set appId and appConfig; until both are set, refresh never schedules a fetch.
	 */
	public String appId;
	public AppConfig appConfig;
	private Context context;
	private SharedPreferences prefs;
	private ControlConfig controlConfig;
	private AtomicBoolean updating = new AtomicBoolean(false);
	private List<String> biAllowList;
	private List<String> serverAllowList;

	private EventController(Context context) {
		this.context = context;
		this.prefs = context.getSharedPreferences("virgo-gelib-sp",
				Context.MODE_PRIVATE);
	}

	/**
	 * The instance is created lazily with double-checked locking; only the first context passed is
	 * kept, and later contexts are ignored.
	 */
	public static EventController getInstance(Context context) {
		if (instance == null) {
			synchronized (EventController.class) {
				if (instance == null) {
					instance = new EventController(context);
				}
			}
		}
		return instance;
	}

	/**
	 * 是否允许采集
	 */
	public final boolean accepts(String eventId, AcceptType accType) {
		// 刷新一下配置
		refresh();
		if (accType == AcceptType.TYPE_BI) {
			return isBiAllowed(eventId);
		} else if (accType == AcceptType.TYPE_SERVER) {
			return isServerAllowed(eventId);
		}
		// A null accType falls through here and is always accepted.
		return true;
	}

    /**
     * 判断以及刷新control policy，拉取下一次
     */
    final void refresh() {

        // loadConfig always assigns controlConfig, even when parsing fails, so the isExpired call
        // below has a config to check.
        if (controlConfig == null) {
            loadConfig();
        }

        // A default ControlConfig has expireTime 0, so it counts as expired and triggers a fetch
        // as soon as appId and appConfig are set.
        if (controlConfig.isExpired()) {

            if (TextUtils.isEmpty(appId) || appConfig == null) {
                return;
            } else {
                scheduleFetch();
            }
        }
    }

	private void scheduleFetch() {
		executor.submit(new Runnable() {
			@Override
			public final void run() {
				if (updating.get()) {// 正在刷新，直接跳过
					return;
				}
				updating.set(true);
				ConfigFetcher fetcher = new ConfigFetcher(context, appId,
						appConfig);
				JSONObject resJson = fetcher.fetch();
				if (resJson != null) {
					ControlConfig fetchConfig = parseConfig(resJson);
					// ttl is in hours: for example, a ttl of 24 gives now plus 86,400,000 ms,
					// while a ttl of 0 makes the config expire at once, so the next refresh
					// fetches again.
					long expiredTime = System.currentTimeMillis()
							+ TimeUnit.HOURS.toMillis(fetchConfig.ttl);
					fetchConfig.expireTime = expiredTime;
					// 如果获取到的config为有效的
					if (fetchConfig.status == 0) {
						controlConfig = fetchConfig;
						EventPolicy policy = controlConfig.policy;
						if (policy != null) {
							biAllowList = policy.biEvents;
							serverAllowList = policy.serverEvents;
						}
						String raw = serializeConfig(fetchConfig);
						// The stored JSON keeps expireTime, so after a restart loadConfig restores
						// it and no fetch is made until it lapses.
						prefs.edit().putString("events_control", raw).apply();
					}
				}
				updating.set(false);
			}
		});
	}

	private boolean isServerAllowed(String eventId) {
		// Only a null list means no restriction; an empty list rejects every event id.
		if (serverAllowList == null) {
			return true;
		} else {
			return serverAllowList.contains(eventId);
		}
	}

	private boolean isBiAllowed(String eventId) {
		if (biAllowList == null) {
			return true;
		} else {
			return biAllowList.contains(eventId);
		}
	}

	/**
	 * 刷底层的BI事件上报白名单
	 */
	private void applyBiAllowList() {
		EventPolicy policy = controlConfig.policy;
		if (policy != null) {
			biAllowList = policy.biEvents;
		}
	}

	/**
	 * 刷新服务接口事件上报白名单
	 */
	private void applyServerAllowList() {
		EventPolicy policy = controlConfig.policy;
		if (policy != null) {
			serverAllowList = policy.serverEvents;
		}
	}

	private void loadConfig() {
		// With nothing stored, the empty string fails to parse, so the default config is used with
		// a null policy, and both allow lists stay null.
		String raw = prefs.getString("events_control", "");
		try {
			controlConfig = parseConfig(new JSONObject(raw));
		} catch (JSONException e) {
			controlConfig = new ControlConfig();
		}
		applyBiAllowList();
		applyServerAllowList();
	}

	/**
	 * 序列化
	 */
	private static String serializeConfig(ControlConfig controlConfig) {
		try {
			JSONObject root = new JSONObject();
			root.putOpt("status", controlConfig.status);
			root.putOpt("ttl", controlConfig.ttl);
			root.putOpt("expireTime", controlConfig.expireTime);
			root.putOpt("policy", serializePolicy(controlConfig));
			return root.toString();
		} catch (Exception e) {
		}
		return "";
	}

	/**
	 * A null policy serializes as two empty arrays, because each helper catches the exception
	 * raised when it reads the policy's fields.
	 */
	private static JSONObject serializePolicy(ControlConfig controlConfig) {
		JSONObject policy = new JSONObject();
		try {
			policy.putOpt("biEvents", serializeBiEvents(controlConfig.policy));
			policy.putOpt("serverEvents",
					serializeServerEvents(controlConfig.policy));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return policy;
	}

	private static JSONArray serializeBiEvents(EventPolicy policy) {
		JSONArray biEvents = new JSONArray();
		try {
			List<String> list = policy.biEvents;
			if (list != null && list.size() > 0) {
				for (String string : list) {
					biEvents.put(string);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return biEvents;
	}

	private static JSONArray serializeServerEvents(EventPolicy policy) {
		JSONArray serverEvents = new JSONArray();
		try {
			List<String> list = policy.serverEvents;
			if (list != null && list.size() > 0) {
				for (String string : list) {
					serverEvents.put(string);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return serverEvents;
	}

	/**
	 * When the "policy" object is missing, the exception from reading it is swallowed. The
	 * returned config then keeps status, ttl and expireTime but has a null policy, which leaves
	 * the allow lists unchanged when it is applied.
	 */
	private ControlConfig parseConfig(JSONObject json) {
		ControlConfig controlConfig = new ControlConfig();
		try {
			controlConfig.status = json.optInt("status");
			controlConfig.ttl = json.optInt("ttl");
			controlConfig.expireTime = json.optLong("expireTime");
			EventPolicy policy = new EventPolicy();
			JSONObject policyObject = json.optJSONObject("policy");
			JSONArray biEvents = policyObject.optJSONArray("biEvents");
			List<String> list = new ArrayList<String>();
			if (biEvents != null && biEvents.length() > 0) {
				for (int i = 0; i < biEvents.length(); i++) {
					list.add(biEvents.optString(i));
				}
			}
			policy.biEvents = list;
			policy.serverEvents = parseServerEvents(policyObject);
			controlConfig.policy = policy;
		} catch (Exception e) {

		}
		return controlConfig;
	}

	/**
	 * A missing or empty "serverEvents" array yields an empty list, not null.
	 */
	private static List<String> parseServerEvents(JSONObject json) {
		JSONArray serverEvents = json.optJSONArray("serverEvents");
		List<String> list = new ArrayList<String>();
		if (serverEvents != null && serverEvents.length() > 0) {
			for (int i = 0; i < serverEvents.length(); i++) {
				list.add(serverEvents.optString(i));
			}
		}
		return list;
	}

	public static enum AcceptType {
		TYPE_BI, TYPE_SERVER;
	}

	/**
	 * expireTime is in epoch milliseconds, and isExpired is true only strictly after that instant.
	 */
	public final class ControlConfig {
		int status;
		int ttl;
		EventPolicy policy;
		long expireTime;

		public final boolean isExpired() {
			return ((System.currentTimeMillis() - expireTime) > 0);
		}
	}

	public static final class EventPolicy {
		List<String> biEvents = new ArrayList<String>();
		List<String> serverEvents = new ArrayList<String>();
	}

	/**
	 * Wraps refresh so it can be handed to anything that runs a Runnable.
	 */
	public static final class RefreshRunnable implements Runnable {
		final EventController controller;

		public RefreshRunnable(EventController controller) {
			this.controller = controller;
		}

		@Override
		public final void run() {
			controller.refresh();
		}
	}
}
