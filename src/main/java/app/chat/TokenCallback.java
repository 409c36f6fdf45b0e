package app.chat;

import android.text.TextUtils;

import app.billing.gems.SessionManager;

import com.galtavik.happy.module.api.ApiCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import p.EventListener;
import p.OkHttpClient;
import p.Protocol;
import p.RealCall;
import p.Request;
import p.z$a;
import p.n0.n.RealWebSocket;

/**
 * Final reconnect step: opens the websocket to the returned URL with token and user jid.
 */
public class TokenCallback implements ApiCallback {
    public final AnchorStatusManager.TokenRequestCallback parent;
    public final String token;

    public TokenCallback(AnchorStatusManager.TokenRequestCallback parent, String token) {
        this.parent = parent;
        this.token = token;
    }

    @Override
    public void onFail(String s) {
        AnchorStatusManager manager = parent.manager;
        // Clears the in-flight flag so the scheduled retry can request a token again.
        manager.requestingToken = false;
        manager.scheduleReconnect();
    }

    @Override
    public void onSuccess(Object url) {
        String wsUrl = (String) url;

        AnchorStatusManager manager = parent.manager;
        // Cleared on success too, before connecting, so later reconnects are not blocked.
        manager.requestingToken = false;
        String currentJid = SessionManager.getCurrentJid();
        // Without a logged-in jid nothing connects and no retry is scheduled.
        if (!TextUtils.isEmpty(currentJid)) {
            wsUrl = new StringBuilder().append(wsUrl).append("?token=").append(token).append("&user_jid=").append(currentJid).toString();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.e(wsUrl);
            Request request = requestBuilder.a();
            OkHttpClient apiClient = manager.apiClient;
            Objects.requireNonNull(apiClient);
            // The manager is the listener, so its callbacks receive this socket's events.
            RealWebSocket webSocket = new RealWebSocket(request, manager, new Random(), apiClient.D);
            // A copy of the API client with a no-op event listener and websocket-only protocols is
            // used for the upgrade.
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder(apiClient);
            EventListener noneListener = EventListener.a;
            clientBuilder.g = new p.d_2(noneListener);
            List onlyHttp1 = RealWebSocket.a_4;
            ArrayList protocols = new ArrayList<>(onlyHttp1);
            Protocol priorKnowledge = Protocol.H2_PRIOR_KNOWLEDGE;
            // Protocol rules: must include HTTP/1.1 or h2 prior knowledge, h2 prior knowledge must
            // be alone, never HTTP/1.0 or null.
            if (!protocols.contains(priorKnowledge) && !protocols.contains(Protocol.HTTP_1_1)) {
                throw new IllegalArgumentException("protocols must contain h2_prior_knowledge or http/1.1: " + protocols);
            }

            if (protocols.contains(priorKnowledge) && protocols.size() > 1) {
                throw new IllegalArgumentException("protocols containing h2_prior_knowledge cannot use other protocols: " + protocols);
            }

            if (protocols.contains(Protocol.HTTP_1_0)) {
                throw new IllegalArgumentException("protocols must not contain http/1.0: " + protocols);
            }

            if (protocols.contains((Object) null)) {
                throw new IllegalArgumentException("protocols must not contain null");
            }

            // SPDY is removed as a protocol that cannot carry the upgrade.
            protocols.remove(Protocol.SPDY_3);
            clientBuilder.c_3 = Collections.unmodifiableList(protocols);
            OkHttpClient webSocketClient = new OkHttpClient(clientBuilder);
            Request originalRequest = webSocket.b_4;
            Objects.requireNonNull(originalRequest);
            Request.Builder upgradeBuilder = new Request.Builder(originalRequest);
            // Standard websocket upgrade headers; version 13 with the socket's random key.
            upgradeBuilder.b("Upgrade", "websocket");
            upgradeBuilder.b("Connection", "Upgrade");
            upgradeBuilder.b("Sec-WebSocket-Key", webSocket.f);
            upgradeBuilder.b("Sec-WebSocket-Version", "13");
            Request upgradeRequest = upgradeBuilder.a();
            Objects.requireNonNull((z$a) p.n0.Internal.a);
            RealCall call = RealCall.e(webSocketClient, upgradeRequest, true);
            // The call is stored so close() can cancel it.
            webSocket.g = call;
            call.b(new p.n0.n.b_2(webSocket, upgradeRequest));
            // Assigned after enqueueing; pushStatus uses whichever socket was set last.
            manager.webSocket = webSocket;
        }
    }
}
