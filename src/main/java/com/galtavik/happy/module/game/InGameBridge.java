package com.galtavik.happy.module.game;

import android.webkit.JavascriptInterface;

import app.web.VoidCallback;

/**
 * The "InGame" JS bridge: the running game reports results, errors, events and its exit. run()
 * detaches the host, after which every call does nothing.
 */
public class InGameBridge implements VoidCallback {
    public GameJsListener listener;

    public InGameBridge(GameJsListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener = null;
    }

    @JavascriptInterface
    public void onResult(String result) {
        if (listener != null) {
            listener.onJsResult(result);
        }
    }

    @JavascriptInterface
    public void onError(int errCode, String reason) {
        if (listener != null) {
            listener.onJsError(errCode, reason);
        }
    }

    @JavascriptInterface
    public void onEvent(String name, String params) {
        if (listener != null) {
            listener.onEvent(new GameEvent(name, params));
        }
    }

    @JavascriptInterface
    public void exitGame() {
        if (listener != null) {
            listener.onGameExit();
        }
    }
}
