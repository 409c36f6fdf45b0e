/*
 * Keeps an anchor's presence status in sync with the server over a web socket. Connecting takes
 * two steps: requestToken fetches a live token, then TokenCallback fetches the socket URL and
 * opens the socket with this object as the listener. onOpen marks the socket connected and sends
 * the status, while close and failure events go to scheduleReconnect, which posts a delayed
 * message 2 with a doubling delay. setStatus and ensureConnected work on the shared status fields,
 * and message 1 re-sends them. The closed, connected and requestingToken flags stop duplicate
 * connects and end retries after close.
 */
package app.chat;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.billing.gems.SessionManager;
import app.main.core.module.util.ChatHelper;
import app.chat.model3.PresenceState;
import app.config.AppConfig;
import app.util2.AppUtils;

import com.google.protobuf.nano.MessageNano;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.ApiRepository;
import com.galtavik.happy.module.api.absRequestBuilder;
import com.galtavik.happy.module.api.protocol.ProtoUtils;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Observable;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class AnchorStatusManager extends WebSocketListener {

    public static AnchorStatusManager instance;
    public WebSocket webSocket;

    /**
     * Stays true from requestToken until the token step fails or the URL step answers, so
     * overlapping connect attempts never start a second request.
     */
    public boolean requestingToken = false;
    public OkHttpClient apiClient;
    public Handler handler;
    /**
     * This is the delay before the next reconnect; it doubles with each scheduled retry and onOpen
     * resets it to 2000 ms.
     */
    public long retryDelayMs;
    public int retryCount;
    /**
     * closed blocks every later retry once close runs; connected is true only between onOpen and
     * the next scheduleReconnect.
     */
    public AtomicBoolean closed;
    public AtomicBoolean connected;
    /**
     * pushStatus reads status when its map step runs, not when it is called, so the latest value
     * set by setStatus is sent.
     */
    public PresenceState status;
    public int statusCode;
    public String statusMessage;

    public AnchorStatusManager() {
        // Restores the saved choice, where 0 gives offline and any other value gives idle; busy is
        // never saved, so a restart after busy starts idle.
        this.status = AppConfig.getInstance().getIntConfig("anchor_status") == 0 ? PresenceState.offline : PresenceState.idle;
        this.statusCode = 0;
        this.statusMessage = "";
        this.apiClient = ApiRepository.buildApiClient("application/octet-stream");
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // what 1 re-sends the status and what 2 retries the connection; both run on the
                // main thread because the handler uses the main looper.
                switch (msg.what) {
                    case 1: {
                        pushStatus();
                        break;
                    }
                    case 2: {
                        requestToken();
                    }
                }
            }
        };
        this.retryDelayMs = 2000L;
        this.retryCount = 0;
        this.closed = new AtomicBoolean(false);
        this.connected = new AtomicBoolean(false);
    }

    public static AnchorStatusManager getInstance() {
        if (instance == null) {
            synchronized (AnchorStatusManager.class) {
                if (instance == null) {
                    instance = new AnchorStatusManager();
                }
            }
        }
        return instance;
    }

    public final void requestToken() {
        if (!connected.get() && !requestingToken) {
            requestingToken = true;
            ApiProvider.requestLiveToken(new TokenRequestCallback(this));
        }
    }

    /**
     * Builds a ChangeGoddessStatusRequest with client, device and user info and the current status
     * name, serializes it, passes it through ProtoUtils.zipAndEncrypt and sends it as a binary
     * frame. If webSocket is still null, the send throws inside the try and the error is only
     * printed. Errors in the map step go to SilentErrorConsumer.
     */
    public final void pushStatus() {
        ChatHelper.subscribeSimple(Observable.just("")
                .map(new Function() {
                    @Override
                    public Object apply(Object input) throws Exception {
                        String value = (String) input;
                        absRequestBuilder builder = new StatusRequestBuilder();
                        String name = status.name();
                        int code = statusCode;
                        VeegoProto.ChangeGoddessStatusRequest request = new VeegoProto.ChangeGoddessStatusRequest();
                        request.clientInfo = builder.buildClientInfo();
                        request.deviceInfo = builder.buildDeviceInfo();
                        VCProto.UserInfo userInfo = request.userInfo = builder.buildUserInfo();
                        request.status = name;
                        String jid = userInfo.jid;
                        return request;
                    }
                }), new Consumer() {
                    @Override
                    public void accept(Object input) throws Exception {
                        VeegoProto.ChangeGoddessStatusRequest request = (VeegoProto.ChangeGoddessStatusRequest) input;
                        try {
                            byte[] bytes = MessageNano.toByteArray(request);
                            webSocket.send(ByteString.of(ProtoUtils.zipAndEncrypt(bytes, 8.976251685E06)));
                            String name = status.name();
                            int code = statusCode;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, SilentErrorConsumer.INSTANCE);
    }

    /**
     * Works only for anchors with network. When disconnected it starts a retry; otherwise it
     * queues a status re-send in 5 s unless one is already pending, so repeated calls don't stack
     * re-sends.
     */
    public void ensureConnected() {
        if (!SessionManager.isCurrentUserAnchor()) {
            return;
        }
        boolean networkAvailable = AppUtils.isNetworkAvailable(MiApp.instance);
        if (networkAvailable) {
            if (!connected.get()) {
                scheduleReconnect();
                return;
            }
            if (!handler.hasMessages(1)) {
                handler.sendEmptyMessageDelayed(1, 5000L);
            }
        }
    }

    /**
     * A null status keeps the old one but still updates the code and message and pushes them.
     */
    public synchronized void setStatus(PresenceState status, int code, String message) {
        if (status != null) {
            this.status = status;
            // busy is sent but not saved; offline saves 0 and any other status saves 1.
            if (status != PresenceState.busy) {
                AppConfig.getInstance().saveInt("anchor_status", !status.equals(PresenceState.offline) ? 1 : 0);
            }
        }
        this.statusCode = code;
        this.statusMessage = message;
        if (this.handler != null) {
            // Drops a pending delayed re-send because the status is pushed right away; when not
            // connected, onOpen sends it instead.
            this.handler.removeMessages(1);
        }
        if (!closed.get() && connected.get()) {
            pushStatus();
        }
    }

    public final void scheduleReconnect() {
        connected.set(false);
        // Allows only one pending retry at a time, and none after close.
        if (!closed.get() && !handler.hasMessages(2)) {
            int i = retryCount + 1;
            retryCount = i;
            if (i < Integer.MAX_VALUE) {
                handler.sendEmptyMessageDelayed(2, retryDelayMs);
                // Backoff from 2000 ms: retries wait 2, 4, 8, 16, 32 and then 64 s. 64000 is not
                // below 60000, so the delay stays at 64 s from then on.
                if (retryDelayMs < 60000L) {
                    retryDelayMs *= 2;
                }
            }
        }
    }

    /**
     * Reapplies the saved offline or idle choice with code 0 and an empty message, which replaces
     * a busy status.
     */
    public void refreshStatus() {
        setStatus(AppConfig.getInstance().getIntConfig("anchor_status") == 0 ? PresenceState.offline : PresenceState.idle, 0, "");
    }

    public void close() {
        // No method here clears closed, so any later onClosed or onFailure only marks the socket
        // disconnected and schedules nothing.
        closed.set(true);
        if (this.handler != null) {
            this.handler.removeMessages(1);
            this.handler.removeMessages(2);
        }
        if (webSocket != null) {
            webSocket.close(1000, "quit");
        }
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        // A new connection resets the backoff and sends the current status at once.
        connected.set(true);
        retryCount = 0;
        retryDelayMs = 2000L;
        pushStatus();
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        scheduleReconnect();
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        scheduleReconnect();
    }

    /**
     * First connect step: on success it asks for the socket URL through TokenCallback and leaves
     * requestingToken set until that answer; on failure it clears the flag and retries.
     */
    static class TokenRequestCallback implements ApiCallback {
        final AnchorStatusManager manager;

        TokenRequestCallback(AnchorStatusManager manager) {
            this.manager = manager;
        }

        @Override
        public void onFail(String s) {
            manager.requestingToken = false;
            manager.scheduleReconnect();
        }

        @Override
        public void onSuccess(Object response) {
            VeegoProto.LiveTokenResponse tokenResponse = (VeegoProto.LiveTokenResponse) response;
            String token = tokenResponse.token;
            ApiProvider.requestUpdateAnchorStatusUrl(new TokenCallback(this, token));
        }
    }

    public static class StatusRequestBuilder extends absRequestBuilder {
        @Override
        public MessageNano buildRequest(String s, Object data) {
            VeegoProto.ChangeGoddessStatusRequest request = (VeegoProto.ChangeGoddessStatusRequest) data;
            return null;
        }
    }
}
