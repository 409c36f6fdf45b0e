/*
 * Second step of AnchorStatusManager's connect sequence, which receives the socket URL once the
 * live token is known. On either outcome it clears the manager's requestingToken flag. Failure
 * schedules a reconnect, and success opens the web socket with the token and the current user's
 * JID as query parameters.
 */
package app.chat;

import android.text.TextUtils;

import app.billing.gems.SessionManager;

import com.galtavik.happy.module.api.ApiCallback;

import java.util.Objects;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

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
        manager.requestingToken = false;
        manager.scheduleReconnect();
    }

    @Override
    public void onSuccess(Object url) {
        String wsUrl = (String) url;

        AnchorStatusManager manager = parent.manager;
        manager.requestingToken = false;
        String currentJid = SessionManager.getCurrentJid();
        // With no current JID no socket is opened and no retry is scheduled, so the manager stays
        // disconnected until ensureConnected starts a new attempt.
        if (!TextUtils.isEmpty(currentJid)) {
            // For a URL U, token T and JID J, the result is U?token=T&user_jid=J.
            wsUrl = new StringBuilder().append(wsUrl).append("?token=").append(token).append("&user_jid=").append(currentJid).toString();
            Request request = new Request.Builder().url(wsUrl).build();
            OkHttpClient apiClient = manager.apiClient;
            Objects.requireNonNull(apiClient);
            // The manager is the listener, so its callbacks receive this socket's events; close()
            // and pushStatus use whichever socket was set last.
            WebSocket webSocket = apiClient.newWebSocket(request, manager);
            manager.webSocket = webSocket;
        }
    }
}
