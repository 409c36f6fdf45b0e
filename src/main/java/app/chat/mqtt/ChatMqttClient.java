/*
 * Runs one MQTT connection for an in-app help chat and routes what arrives to the open chat
 * screen. connect builds a per-user topic path, sets a last-will logout, chooses plain TCP or TLS
 * by port, may show a locally built welcome, then connects and subscribes. When sendGameInfo is
 * set, the connect success callback publishes a login request with app and device details and
 * parks it in pendingCallbacks. Incoming publishes pass through ConnectionListener2.onPublish,
 * which takes the command from the topic and parses the JSON, and then through dispatchMessage,
 * which acts on the chat activity, the fragment or a waiting request.
 */
package app.chat.mqtt;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;

import app.chat.ui.ActivityMessageTask;
import app.chat.ui.ActivityRefreshTask;
import app.chat.ui.ChatFragment;
import app.chat.ui.FragmentAgentMessageTask;
import app.chat.ui.FragmentMessageTask;
import app.chat.ui.FragmentRefreshTask;
import app.chat.model.AppContext;
import app.chat.model.AppConfig;
import app.chat.model.UserInfo;
import app.chat.request.ChatRequest;
import app.chat.request.impl.ChatMessageHandler;
import app.chat.request.impl.LoginRequest;
import app.chat.request.impl.LogoutRequest;
import app.chat.model.ChatSession;
import app.util.CryptoUtil;
import app.payment.PaymentIntentUtils;

import com.facebook.device.yearclass.YearClass;
import com.ljoy.chatbot.ChatMainActivity;

import java.net.URI;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;

import org.fusesource.hawtbuf.Buffer;
import org.fusesource.hawtbuf.UTF8Buffer;
import org.fusesource.mqtt.client.Callback;
import org.fusesource.mqtt.client.CallbackConnection;
import org.fusesource.mqtt.client.Listener;
import org.fusesource.mqtt.client.MQTT;
import org.fusesource.mqtt.client.QoS;
import org.fusesource.mqtt.client.Topic;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatMqttClient {
  /**
   * Set true only in dispatchMessage when a login reply matches a pending request; cleared by
   * logout.
   */
  public boolean loggedIn;
  /** Set once ChatLauncher.init has set the session up (initFailed when that went wrong). */
  public boolean initialized;
  public boolean initFailed;
  /**
   * True after the listener's onConnected and false after a disconnect or failed connect; connect,
   * getState and sendMessage all read it.
   */
  public boolean connecting;
  /**
   * Counts disconnects since the last onConnected; the listener logs out once it passes 5.
   */
  public int reconnectAttempts;
  /**
   * Null until connect builds it; disconnect drops it back to null, which lets the next connect
   * build a fresh one.
   */
  public CallbackConnection mqttConnection;
  /**
   * Built from the user id and app id in connect; buildPath prefixes every published topic and the
   * will topic, and buildUrl is the topic subscribed to.
   */
  public TopicPath sessionInfo;
  /**
   * Picks type 2 over 1 in login params and re_type in the welcome; while true, connect shows no
   * local welcome.
   */
  public boolean isVip;
  /** True while the help chat talks to an agent rather than the bot. */
  public boolean conversationMode;

  /** The chat server; the system property chat.mqtt.host points it elsewhere (a run on this machine). */
  public static String host = System.getProperty("chat.mqtt.host", "203.0.113.10");
  public static int port = 1883;
  /**
   * Only when true does the connect success callback publish a login request with device details.
   */
  public boolean sendGameInfo;
  public static String gameId = "";
  public static String clientKey = "";
  public static String userToken = "";
  /**
   * Parsed as a JSON array by buildLoginMessage; left empty, no local welcome is shown.
   */
  public static String welcomeMessages = "";
  public static String vipWelcomeMessage = "";
  /**
   * Reset at the start of every connect and set true only after a local welcome has been handed to
   * a LoginRequest.
   */
  public static boolean welcomeSent;
  /**
   * Keyed by command name, so a newer request for the same command replaces the older one;
   * dispatchMessage removes an entry once its reply arrives.
   */
  public static Map<String, ChatRequest> pendingCallbacks = new HashMap();

  /**
   * Base of every URL built by buildUrl.
   */
  public static String faqUrl = "https://faq.example/mFAQ/show.aspx";

  public static String sdkToken = "";
  public static String sdkSecret = "";
  public static String sdkRegion = "";
  public static String sdkVersion = "";

  /**
   * The holder class is initialized on first use, so the single instance is created when
   * getInstance first runs.
   */
  public static synchronized ChatMqttClient getInstance() {
    return ChatMqttClient.InstanceHolder.INSTANCE;
  }

  public static class InstanceHolder {
    public static final ChatMqttClient INSTANCE = new ChatMqttClient();
  }

  /**
   * Handles connection events and incoming publishes for mqttConnection, updating the enclosing
   * client's flags.
   */
  public class ConnectionListener2 implements Listener {

    @Override
    public void onDisconnected() {
      ChatMqttClient.this.connecting = false;
      // Five disconnects in a row leave the count at 5 with no action; the sixth makes it 6 and
      // logs out.
      if (++ChatMqttClient.this.reconnectAttempts > 5) {
        ChatMqttClient.this.logout();
      }
    }

    @Override
    public void onConnected() {
      ChatMqttClient.this.connecting = true;
      // A successful connection restarts the disconnect count from zero.
      ChatMqttClient.this.reconnectAttempts = 0;
    }

    @Override
    public void onPublish(UTF8Buffer topic, Buffer message, Runnable runnable) {
      topic.toString();
      new String(message.toByteArray());

      try {
        // The supplied runnable runs before any parsing, so it still runs when the code below
        // returns early or throws.
        runnable.run();
        // The last segment of the topic names the command.
        String[] topicParts = topic.toString().split("/");
        // For example, a topic a/b/login yields the command login.
        String cmd = topicParts[topicParts.length - 1];
        String payload = new String(message.toByteArray());
        Map received = new HashMap();
        received.put("cmd", cmd);
        // A blank payload is dispatched with only cmd, so params is absent from the map.
        if (payload.trim().length() > 0) {
          JsonWrapper params;
          try {
            JSONObject payloadObject = new JSONObject(payload);
            params = new JsonWrapper(payloadObject);
            // A payload carrying errorCode is never dispatched; only this one code also logs out.
            if (params.hasKey("errorCode")) {
              String errorCode = params.getString("errorCode");
              if (errorCode.equals("EE0000EE")) {
                ChatMqttClient.this.logout();
              }
              return;
            }
          } catch (JSONException ex) {
            // Payloads that are not a JSON object are dropped.
            ex.printStackTrace();
            return;
          }
          received.put("params", params);
        }

        ChatMqttClient.this.dispatchMessage(received);
      } catch (Exception ex) {
        ex.getMessage();
        ex.printStackTrace();
      }
    }

    @Override
    public void onFailure(Throwable error) {
      error.getMessage();
    }
  }


  /**
   * Values are concatenated as given; for type 2, language en and app id 42 this gives faqUrl +
   * "?type=2&l=en&appid=42".
   */
  public static String buildUrl(int type) {
    String lang = AppContext.getInstance().getLanguage();
    String appId = ChatSession.getInstance().appConfig.getAppId();
    return faqUrl + "?type=" + type + "&l=" + lang + "&appid=" + appId;
  }

  /** The settings shortcut's page: the given url, else the FAQ main page. */
  public static String getSettingUrl(String customUrl) {
    return customUrl == null || customUrl.isEmpty() ? buildMainUrl() : customUrl;
  }

  /**
   * Same page as buildMainUrl.
   */
  public static String getHelpUrl() {
    return buildMainUrl();
  }

  public static String buildMainUrl() {
    return buildUrl(1);
  }

  /**
   * Type 2 plus the section id, for example "...&appid=42&sectionid=5".
   */
  public static String buildSectionUrl(String sectionIndex) {
    return buildUrl(2) + "&sectionid=" + sectionIndex;
  }

  /**
   * Type 3 plus the FAQ id appended the same way.
   */
  public static String buildFaqUrl(String faqId) {
    return buildUrl(3) + "&faqid=" + faqId;
  }

  /**
   * Returns null when the telephony service is unavailable; the APPLICATION section is always left
   * empty, and if a put fails the remaining keys are skipped and the partly filled object is still
   * returned.
   */
  public static JSONObject buildDeviceInfo(Context context) {
    JSONObject deviceInfo = new JSONObject();
    JSONObject Application = new JSONObject();
    JSONObject Hardware = new JSONObject();
    JSONObject OTHER = new JSONObject();
    TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
    if (tm != null) {
      // A null receiver only reads the last sticky battery broadcast; nothing is registered.
      Intent batteryStatus = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
      String batteryLevel = PaymentIntentUtils.getBatteryLevel(batteryStatus);
      String batteryStatusText = PaymentIntentUtils.getBatteryStatus(batteryStatus);

      try {
        Hardware.put("Device_Model", Build.MODEL);
        Hardware.put("Battery_Level", batteryLevel);
        Hardware.put("Battery_Status", batteryStatusText);
        OTHER.put("OS_Version", Build.VERSION.RELEASE);
        OTHER.put("Platform", "android");
        OTHER.put("Carrier", tm.getNetworkOperatorName());
        OTHER.put("Country_Code", tm.getSimCountryIso());
        OTHER.put("Network_Type", PaymentIntentUtils.getNetworkType(context));
        OTHER.put("Language", AppContext.getInstance().getLanguage());
        OTHER.put("SDK_Version", "1.3.9");
        OTHER.put("yearClass", Integer.toString(YearClass.get(context)));
      } catch (Exception ex) {
        ex.printStackTrace();
      }

      try {
        deviceInfo.put("APPLICATION", Application);
        deviceInfo.put("HARDWARE", Hardware);
        deviceInfo.put("OTHER", OTHER);
      } catch (JSONException ex) {
      }

      return deviceInfo;
    } else {
      return null;
    }
  }

  /**
   * Does nothing while a connection exists and is marked connected; it expects ChatSession's
   * userInfo, deviceInfo and appConfig to be set.
   */
  public void connect() {
    welcomeSent = false;
    if (!this.connecting || this.mqttConnection == null) {
      ChatSession session = ChatSession.getInstance();
      String userId = session.userInfo.userId;
      // A null or empty user id falls back to the device id, which then names the topic path and
      // the client id.
      if (userId == null || userId.equals("")) {
        userId = session.deviceInfo.deviceId;
      }

      String gameId = session.appConfig.getAppId();
      this.sessionInfo = new TopicPath(userId, gameId);
      MQTT mqtt = new MQTT();

      try {
        // Last will: the broker publishes a logout for this session if the client drops.
        mqtt.setWillTopic(this.sessionInfo.buildPath() + "/logout");
        mqtt.setWillMessage("{'type':3}");
        // Any port other than 1883 switches to TLS.
        if (port != 1883) {
          // Server certificates are checked against the platform's default trust store.
          SSLContext sslContext = SSLContext.getInstance("TLS");
          sslContext.init(null, null, new SecureRandom());
          mqtt.setSslContext(sslContext);
          String connectUrl = "ssl://" + host + ":" + port;
          mqtt.setHost(new URI(connectUrl));
        } else {
          String connectUrl = "tcp://" + host + ":" + port;
          mqtt.setHost(new URI(connectUrl));
        }

        String hostMessage = "connect to host: " + mqtt.getHost();
        // Users whose metadata carries anotherWelcomeText get no local welcome message.
        boolean isVipUser = false;
        String metaData = session.userInfo.metaData;
        // Metadata that is not JSON or lacks hs-custom-metadata throws JSONException, which is
        // swallowed, so the user counts as non-VIP.
        if (metaData != null && !metaData.isEmpty()) {
          try {
            JSONObject metaObject = new JSONObject(metaData);
            JSONObject customMetaData = metaObject.getJSONObject("hs-custom-metadata");
            if (customMetaData.has("anotherWelcomeText")) {
              isVipUser = true;
            }
          } catch (JSONException ex) {
          }
        }

        // The local welcome needs neither VIP flag set and a chat activity or fragment open.
        if (!isVipUser && !this.isVip) {
          ChatMainActivity chatActivity = PaymentIntentUtils.getActiveChatActivity();
          ChatFragment chatFragment = PaymentIntentUtils.getChatFragment();
          if (chatActivity != null || chatFragment != null) {
            String loginMessage = this.buildLoginMessage();
            // An empty welcome configuration leaves welcomeSent false and shows nothing.
            if (loginMessage.isEmpty()) {
              welcomeSent = false;
            } else {
              if (chatActivity != null) {
                chatActivity.hideProgress();
              }

              if (chatActivity != null) {
                chatActivity.hideWebView();
              }

              if (chatFragment != null) {
                chatFragment.hideProgress();
              }

              if (chatFragment != null) {
                chatFragment.hideWebView();
              }

              Map startChatParam = new HashMap();
              if (this.isVip) {
                startChatParam.put("type", 2);
              } else {
                startChatParam.put("type", 1);
              }

              // The welcome is fed to a LoginRequest as if it were a server reply; nothing is
              // published here.
              ChatRequest request = new LoginRequest(startChatParam);
              request.handleResponse(new JsonWrapper(new JSONObject(loginMessage)));
              welcomeSent = true;
            }
          }
        }

        // Credentials: the app id as user name and its signature as password.
        mqtt.setUserName(gameId);
        mqtt.setPassword(CryptoUtil.sign(gameId));
        // For app id 42 and user u1 this is "android_42_u1".
        mqtt.setClientId("android_" + gameId + "_" + userId);
        // The library makes at most five connect attempts and five reconnect attempts.
        mqtt.setConnectAttemptsMax(5L);
        mqtt.setReconnectAttemptsMax(5L);

        this.mqttConnection = mqtt.callbackConnection();
        // The listener is attached before connect, so the first connection events reach it.
        this.mqttConnection.listener(new ChatMqttClient.ConnectionListener2());
        Callback<Void> connectCallback = new Callback<Void>() {
          @Override
          public void onSuccess(Void result) {
            // Without sendGameInfo nothing is published here, so no login reply is awaited.
            if (sendGameInfo) {
              Map startChatParam = new HashMap();
              Context context = PaymentIntentUtils.getAppContext();
              if (context != null) {
                ChatSession session = ChatSession.getInstance();
                String userId = session.userInfo.userId;
                if (userId == null || userId.equals("")) {
                  userId = session.deviceInfo.deviceId;
                }

                AppConfig appConfig = session.appConfig;
                String appKey = appConfig.appKey;
                String gameId = appConfig.getAppId();
                // One timestamp feeds both the signed securityCode and cmdBaseTime; for time 1000
                // and app key k the signed text is "1000k".
                long currentTimeInMillis = System.currentTimeMillis();
                String baseTime = Long.toString(currentTimeInMillis);
                startChatParam.put("gameId", gameId);
                startChatParam.put("gameUid", userId);
                startChatParam.put("securityCode", CryptoUtil.sign(Long.toString(currentTimeInMillis) + appKey));
                startChatParam.put("userPlayerName", session.userInfo.playerName);
                startChatParam.put("cmdBaseTime", baseTime);
                startChatParam.put("appId", gameId);
                startChatParam.put("userDisplayName", session.userInfo.playerName);
                JSONObject gameInfo = new JSONObject();
                JSONObject Application = new JSONObject();
                JSONObject Hardware = new JSONObject();
                JSONObject OTHER = new JSONObject();
                TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
                // Without telephony gameInfo stays null, and the check below then sends no login
                // request.
                if (tm == null) {
                  gameInfo = null;
                } else {
                  try {
                    Application.put("Application_Identifier", session.appConfig.appIdentifier);
                    Application.put("Name", session.appConfig.appName);
                    Application.put("Application_Version", session.appConfig.appVersion);
                    Application.put("ServerId", session.userInfo.serverId);
                    Intent batteryStatus = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
                    String batteryLevel = PaymentIntentUtils.getBatteryLevel(batteryStatus);
                    String batteryStatusText = PaymentIntentUtils.getBatteryStatus(batteryStatus);
                    // Device identifiers, hardware and storage figures are sent only when
                    // deviceInfoEnabled is set.
                    if (session.deviceInfoEnabled) {
                      Hardware.put("AdvertiseId", session.deviceInfo.advertiseId);
                      Hardware.put("DeviceId", session.deviceInfo.deviceId);
                      Hardware.put("Device_Model", Build.MODEL);
                      Hardware.put("Battery_Level", batteryLevel);
                      Hardware.put("Battery_Status", batteryStatusText);
                      // Storage sizes in GiB, rounded to two decimals.
                      StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
                      // For example, 2,000,000 free blocks of 4096 bytes are 8,192,000,000 bytes,
                      // 7.6294 GiB; times 100 and rounded gives 763, so 7.63 GB.
                      double freeSpace = (double) Math.round(stat.getAvailableBlocksLong() * stat.getBlockSizeLong() / 1.073741824E9D * 100.0D) / 100.0D;
                      double totalSpace = (double) Math.round(stat.getBlockCountLong() * stat.getBlockSizeLong() / 1.073741824E9D * 100.0D) / 100.0D;
                      Hardware.put("Free_Space_Phone", freeSpace + " GB");
                      Hardware.put("Total_Space_Phone", totalSpace + " GB");
                      OTHER.put("yearClass", Integer.toString(YearClass.get(context)));
                    }

                    // A blank device token is sent as an empty string.
                    if (CryptoUtil.isBlank(session.userInfo.deviceToken)) {
                      OTHER.put("DeviceToken", "");
                    } else {
                      OTHER.put("DeviceToken", session.userInfo.deviceToken);
                    }

                    OTHER.put("OS_Version", Build.VERSION.RELEASE);
                    OTHER.put("Platform", "android");
                    OTHER.put("Carrier", tm.getNetworkOperatorName());
                    OTHER.put("Country_Code", tm.getSimCountryIso());

                    try {
                      // A SecurityException here only leaves out Network_Type; the rest is still
                      // filled.
                      OTHER.put("Network_Type", PaymentIntentUtils.getNetworkType(context));
                    } catch (SecurityException ex) {
                    }

                    OTHER.put("Language", AppContext.getInstance().getLanguage());
                    OTHER.put("SDK_Version", "1.3.9");
                    OTHER.put("parseRegisterId", session.userInfo.parseRegisterId);
                    gameInfo.put("APPLICATION", Application);
                    gameInfo.put("HARDWARE", Hardware);
                    gameInfo.put("OTHER", OTHER);
                    String customData = session.userInfo.metaData;
                    if (customData != null && !customData.equals("")) {
                      gameInfo.put("CUSTOMDATA", session.userInfo.metaData);
                    }
                  } catch (Exception ex) {
                    // Any other failure stops filling, but the partly built gameInfo is still sent
                    // below.
                    ex.printStackTrace();
                  }
                }

                if (gameInfo != null) {
                  startChatParam.put("gameInfo", gameInfo);
                  if (isVip) {
                    startChatParam.put("type", 2);
                  } else {
                    startChatParam.put("type", 1);
                  }

                  ChatRequest request = new LoginRequest(startChatParam);
                  sendMessage(request);
                  // Stored under the request's command so dispatchMessage can match the login
                  // reply to it.
                  pendingCallbacks.put(request.command, request);
                }
              }

            }
          }

          @Override
          public void onFailure(Throwable error) {
            error.printStackTrace();
            // Disconnecting nulls mqttConnection, so a later connect builds a new connection.
            ChatMqttClient.this.disconnect();
            ChatMqttClient.this.connecting = false;
          }
        };
        this.mqttConnection.connect(connectCallback);
        // Connect and subscribe are issued one after the other; the subscription uses QoS at most
        // once on the session's topic.
        Topic[] subscription = new Topic[]{new Topic(this.sessionInfo.buildUrl(), QoS.AT_MOST_ONCE)};
        Callback<byte[]> subscriptionCallback = new Callback<byte[]>() {
          @Override
          public void onSuccess(byte[] grantedQos) {
            String subscribedTopic = ChatMqttClient.this.sessionInfo.buildUrl();
          }

          @Override
          public void onFailure(Throwable error) {
            String errorMessage = error.getMessage();
            error.printStackTrace();
          }
        };
        this.mqttConnection.subscribe(subscription, subscriptionCallback);
      } catch (Exception ex) {
        // Failures in building the URI, TLS setup or the welcome JSON end up here; the connection
        // may then not have been created.
        ex.printStackTrace();
      }
    }
  }

  /** "connect" while the connection is up, else "disconnect". */
  public String getState() {
    // Both the flag and a live connection object are needed to report "connect".
    return this.connecting && this.mqttConnection != null ? "connect" : "disconnect";
  }

  public boolean getLoggedIn() {
    return this.loggedIn;
  }

  public void setLoggedIn(boolean loggedIn) {
    this.loggedIn = loggedIn;
  }

  public void setConversationMode(boolean conversationMode) {
    this.conversationMode = conversationMode;
  }

  /**
   * The flag and the field are cleared at once without waiting for the disconnect callback; with
   * no connection it does nothing, so a second call has no effect.
   */
  public void disconnect() {
    if (this.mqttConnection != null) {
      this.connecting = false;
      Callback<Void> disconnectCallback = new Callback<Void>() {
        @Override
        public void onSuccess(Void result) {
        }

        @Override
        public void onFailure(Throwable error) {
        }
      };
      this.mqttConnection.disconnect(disconnectCallback);
      this.mqttConnection = null;
    }

  }

  /**
   * Reached from the listener after too many disconnects, on one error code, on two commands while
   * no chat UI is open, on a sent LogoutRequest and when publishing throws IllegalStateException.
   */
  public void logout() {
    this.loggedIn = false;
    this.disconnect();
  }

  /**
   * With welcomeMessages ["hi"] and isVip false the result is
   * {"re_type":1,"vip_wlcm_msg":…,"msgs":["hi"],"chat_private":"{}"}; if the array does not parse,
   * the exception is caught before any put and "{}" is returned.
   */
  public final String buildLoginMessage() {
    JSONObject message = new JSONObject();
    String welcomeMessage = welcomeMessages;
    String vipMessage = vipWelcomeMessage;
    if (welcomeMessage.isEmpty()) {
      return "";
    } else {
      try {
        JSONArray msgs = new JSONArray(welcomeMessage);
        if (this.isVip) {
          message.put("re_type", 2);
        } else {
          message.put("re_type", 1);
        }

        message.put("vip_wlcm_msg", vipMessage);
        message.put("msgs", msgs);
        message.put("chat_private", "{}");
      } catch (JSONException ex) {
        String err = "ChatMainFragment NetMQTT.makeLoginMessage() err . error=" + ex;
      }

      String loginMessage = message.toString();
      Boolean.toString(this.isVip);
      return loginMessage;
    }
  }

  public void dispatchMessage(Map<String, Object> message) {
    ChatMainActivity chatActivity = PaymentIntentUtils.getActiveChatActivity();
    ChatFragment chatFragment = PaymentIntentUtils.getChatFragment();
    String cmd;
    // With no chat screen open only these two commands do anything, and both log out; every other
    // command is dropped.
    if (chatActivity == null && chatFragment == null) {
      cmd = (String) message.get("cmd");
      if (cmd.equals("alice.message.complete") || cmd.equals("logout")) {
        this.logout();
      }

    } else {
      JsonWrapper params = (JsonWrapper) message.get("params");
      cmd = (String) message.get("cmd");
      // A login reply with no pending request only hides the progress and web views and leaves
      // loggedIn unchanged.
      if (cmd.equals("login")) {
        if (chatActivity != null) {
          chatActivity.hideProgress();
        }

        if (chatActivity != null) {
          chatActivity.hideWebView();
        }

        if (chatFragment != null) {
          chatFragment.hideProgress();
        }

        if (chatFragment != null) {
          chatFragment.hideWebView();
        }

        ChatRequest originalRequest = pendingCallbacks.get(cmd);
        if (originalRequest != null) {
          this.loggedIn = true;
          originalRequest.handleResponse(params);
          pendingCallbacks.remove(cmd);
        }
      } else {
        ArrayList<Map<String, String>> messageList;
        // storeReview sets the session flag true only for the exact value yes; the screen moves to
        // state 3 unless already in a conversation, and a refresh is posted to the UI thread.
        if (cmd.equals("pushOverflagChat")) {
          if (params.hasKey("storeReview")) {
            System.out.println("elva storeReview:" + params.getString("storeReview"));
            if (params.getString("storeReview").equals("yes")) {
              ChatSession.getInstance().storeReview = true;
            } else {
              ChatSession.getInstance().storeReview = false;
            }
          }

          if (chatActivity != null) {
            if (!chatActivity.inConversation) {
              ChatSession.getInstance().setStatus(1);
              chatActivity.setChatState(3);
            }

            ChatSession.getInstance().reviewRequested = true;
            chatActivity.runOnUiThread(new ActivityRefreshTask(chatActivity));
          }

          if (chatFragment != null) {
            if (!chatFragment.inConversation) {
              ChatSession.getInstance().setStatus(1);
              chatFragment.setChatState(3);
            }

            ChatSession.getInstance().reviewRequested = true;
            chatFragment.getActivity().runOnUiThread(new FragmentRefreshTask(chatFragment));
          }
        } else if (cmd.equals("pushFormChat")) {
          // Each entry parsed from msg goes to the activity directly and to the fragment as a task
          // on its activity's UI thread.
          if (params.hasKey("msg")) {
            if (chatActivity != null) {
              if (!chatActivity.inConversation) {
                ChatSession.getInstance().setStatus(1);
                chatActivity.setChatState(3);
              }

              messageList = (ArrayList<Map<String, String>>) (ArrayList) ChatMessageHandler.buildMessageList(params.getString("msg"), 1L);
              for (Map<String, String> msgMap : messageList) {
                chatActivity.addAgentMessage(msgMap);
              }
            }

            if (chatFragment != null) {
              if (!chatFragment.inConversation) {
                ChatSession.getInstance().setStatus(1);
                chatFragment.setChatState(3);
              }

              messageList = (ArrayList<Map<String, String>>) (ArrayList) ChatMessageHandler.buildMessageList(params.getString("msg"), 1L);
              for (Map<String, String> msgMap : messageList) {
                UserInfo userInfo = ChatSession.getInstance().userInfo;
                String playerName = userInfo.playerName;
                String nickName = userInfo.nickName;
                chatFragment.getActivity().runOnUiThread(new FragmentAgentMessageTask(chatFragment, playerName, nickName, msgMap));
              }
            }
          }
        } else {
          HashMap messageMap;
          // One message per publish; a message that isImageUrl accepts gets imgFlag 1, and the
          // server time is saved only while a conversation is already running.
          if (cmd.equals("pushChat")) {
            if (params.hasKey("msg")) {
              if (chatActivity != null) {
                messageMap = new HashMap();
                messageMap.put("msg", params.getString("msg"));
                if (ChatMessageHandler.isImageUrl((String) messageMap.get("msg"))) {
                  messageMap.put("imgFlag", "1");
                }

                if (chatActivity.inConversation) {
                  if (params.hasKey("time")) {
                    Long timeStamp = params.getLong("time");
                    if (timeStamp != null) {
                      AppContext.getInstance().saveServerTime(timeStamp.toString());
                    }
                  }
                } else {
                  ChatSession.getInstance().setStatus(1);
                  chatActivity.setChatState(3);
                }

                chatActivity.runOnUiThread(new ActivityMessageTask(chatActivity, messageMap));
              }

              if (chatFragment != null) {
                messageMap = new HashMap();
                messageMap.put("msg", params.getString("msg"));
                if (ChatMessageHandler.isImageUrl((String) messageMap.get("msg"))) {
                  messageMap.put("imgFlag", "1");
                }

                if (chatFragment.inConversation) {
                  if (params.hasKey("time")) {
                    Long timeStamp = params.getLong("time");
                    if (timeStamp != null) {
                      AppContext.getInstance().saveServerTime(timeStamp.toString());
                    }
                  }
                } else {
                  ChatSession.getInstance().setStatus(1);
                  chatFragment.setChatState(3);
                }

                chatFragment.getActivity().runOnUiThread(new FragmentMessageTask(chatFragment, messageMap));
              }
            }
          } else if (pendingCallbacks.containsKey(cmd)) {
            for (Map.Entry<String, ChatRequest> entry : pendingCallbacks.entrySet()) {
              if (entry.getKey().equals(cmd) && entry.getValue() != null) {
                ChatRequest callback = entry.getValue();
                callback.handleResponse(params);
              }
            }

            pendingCallbacks.remove(cmd);
          }
        }
      }
    }
  }

  /**
   * Drops the request silently when there is no connection, and when not connected unless it is a
   * LoginRequest, which must go out from the connect callback.
   */
  public void sendMessage(final ChatRequest request) {
    if (this.mqttConnection != null) {
      if (this.connecting || request instanceof LoginRequest) {
        Map<String, Object> requestParams = request.params;
        String payload = new JSONObject(requestParams).toString();
        this.sessionInfo.buildPath();

        try {
          // The topic is the session path plus "/" plus the command, and the payload is the params
          // map as a JSON object.
          this.mqttConnection.publish(this.sessionInfo.buildPath() + "/" + request.command, payload.getBytes(), QoS.AT_MOST_ONCE, false, new Callback<Void>() {
            @Override
            public void onSuccess(Void result) {
              String cmd = request.command;
              if (request instanceof LogoutRequest) {
                // A LogoutRequest that publishes successfully also closes the local connection.
                ChatMqttClient.this.logout();
              }

            }

            @Override
            public void onFailure(Throwable error) {
              String cmd = request.command;
              error.printStackTrace();
            }
          });
        } catch (IllegalStateException ex) {
          // An IllegalStateException from publishing is treated as a dead connection and logs out.
          this.logout();
        } catch (Exception ex) {
          ex.printStackTrace();
        }

      }
    }
  }

}
