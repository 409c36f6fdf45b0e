/*
 * Fetches the chat service's startup configuration and spreads it through static fields. run posts
 * the app and device identity as a form and parses the JSON reply. It copies the server host and
 * port, FAQ address, upload address (into gameId), FAQ sync settings and topic prefix into
 * ChatMqttClient, TopicPath and AppContext. It then starts FAQ sync threads and checks the hosts
 * listed in the nsd block. Given a non-zero initPeriod and a timer, it schedules a repeating
 * DauStatTask. Any exception is printed and ends run, leaving later steps undone.
 */
package app.task;

import android.content.Context;
import android.text.TextUtils;

import app.chat.model.AppConfig;
import app.chat.mqtt.ChatMqttClient;
import app.chat.mqtt.TopicPath;
import app.chat.model.AppContext;
import app.chat.model.ChatSession;
import app.stat.task.DauStatTask;
import app.sync.task.FaqDataSyncTask;
import app.sync.task.FaqSyncTask;
import app.sync.task.FaqYySyncTask;
import app.sync.task.HostCheckTask;
import app.util.AnalyticsReporter;
import app.util.CryptoUtil;
import app.util.HttpRequest;
import app.util.LogBuffer;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

public class InitRequestTask implements Runnable {
	public Context appContext;
	public Timer timer;
	
	public InitRequestTask(Context appContext, Timer timer) {
		this.appContext = appContext.getApplicationContext();//save context by context's applicationcontext
		this.timer = timer;
	}
	
	public void run() {
		try {
			System.out.println("Elva sendHttpRequest start ----! ");
			// The system property chat.init.url points the init elsewhere (a run on this machine).
			String url = System.getProperty("chat.init.url", "https://chat-service.example/elva/api/init");
			Map<String, String> params = new HashMap<String, String>();
			
			AppConfig appConfig = ChatSession.getInstance().appConfig;
			params.put("appId", appConfig.getAppId());
			params.put("appKey", appConfig.deviceId);
			params.put("domain", appConfig.platform);
			params.put("deviceid", ChatSession.getInstance().deviceInfo.deviceId);
			params.put("sdkVersion", "1.3.9");
			String deviceInfo = ChatMqttClient.buildDeviceInfo(appContext).toString();
			params.put("gameInfo", deviceInfo);
			
			HttpRequest httpRequest = new HttpRequest(url);
			httpRequest.postForm(params);
			String responseStr = httpRequest.readResponse();

			if (TextUtils.isEmpty(responseStr)){
				System.out.println("Elva sendHttpRequest responseStr is null!! ");
				return;
			}
				
			// A reply that is not JSON, or that lacks any of the ten keys read next, throws here
			// or just below and ends run before any static field changes.
			JSONObject object = new JSONObject(responseStr);
			
			String serverUrl = object.getString("svrip");
			String svrPort = object.getString("svrport");
			String sgid = object.getString("upload");
			String faqUrl = object.getString("show_url");
			String sdkToken = object.getString("faqdata");
			String sdkSecret = object.getString("faqYYdata");
			String sdkRegion = object.getString("faqdataForm");
			String sdkVersion = object.getString("point");
			long period = object.getLong("initPeriod");
			String topicName = object.getString("topic");

			if(object.has("chatLength")) {
				String maxContentLength = object.getString("chatLength");
				if(!TextUtils.isEmpty(maxContentLength)){
					// A non-numeric chatLength here, or svrport below, throws
					// NumberFormatException. The outer catch prints it, and every assignment after
					// that point is skipped.
					AppContext.maxLength = Integer.parseInt(maxContentLength);
				}
			}


			if(!TextUtils.isEmpty(topicName)) {
				TopicPath.prefix = topicName;
			}
			
			ChatMqttClient.faqUrl = faqUrl;
			ChatMqttClient.host = serverUrl;
			ChatMqttClient.port = Integer.parseInt(svrPort);
			
			ChatMqttClient.gameId = sgid;
			ChatMqttClient.sdkToken = sdkToken;
			ChatMqttClient.sdkRegion = sdkRegion;
			ChatMqttClient.sdkSecret = sdkSecret;
			ChatMqttClient.sdkVersion = sdkVersion;
			
			
			System.out.println("Elva SendRequestTask result:"+responseStr);

			// The reply's faqdata, faqYYdata and faqdataForm fields each gate one sync thread,
			// which starts only when that field is non-empty.
			if(!CryptoUtil.isEmpty(ChatMqttClient.sdkToken)) {
				new Thread(new FaqDataSyncTask()).start();
			}
			
			if(!CryptoUtil.isEmpty(ChatMqttClient.sdkSecret)) {
				new Thread(new FaqYySyncTask()).start();
			}
			
			if(!CryptoUtil.isEmpty(ChatMqttClient.sdkRegion)) {
				new Thread(new FaqSyncTask()).start();
			}

			// clientKey is set whenever these three keys exist. The host checks below also need
			// is_open and is_hit both true.
			if (object.has("nsd_config") && object.has("nsd_host") && object.has("nsd_result_callbackurl")){
				ChatMqttClient.clientKey = object.getString("nsd_result_callbackurl");
				JSONObject nsd_config = object.getJSONObject("nsd_config");
				if (nsd_config.has("is_open") && nsd_config.getBoolean("is_open")
						&& nsd_config.has("is_hit") && nsd_config.getBoolean("is_hit")){
					if (nsd_config.has("app_notify_url")){
						ChatMqttClient.userToken = nsd_config.getString("app_notify_url");
					}
					JSONObject nsd_host = object.getJSONObject("nsd_host");
					if (nsd_host.has("host")){
						JSONArray hosts = nsd_host.getJSONArray("host");
						for (int i = 0; i < hosts.length(); i++) {
							String str = hosts.getString(i);
							LogBuffer.getInstance().addLog(str);
							HostCheckTask hostCheckTask = new HostCheckTask();
							hostCheckTask.host = str;
							// run is called directly, so the host checks go one after another on
							// this thread and delay the scheduling below.
							hostCheckTask.run();
						}
					}
				}
			}
			AnalyticsReporter.parseDeviceInfo(deviceInfo);
			// initPeriod is in seconds: 300 gives a first DauStatTask after 300000 ms and then one
			// every 300000 ms. Zero schedules none.
			if(period != 0 && timer != null)
				timer.schedule(new DauStatTask(appContext), period * 1000, period * 1000);
			
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
