package com.galtavik.happy.module.game;

import android.webkit.JavascriptInterface;

import app.web.VoidCallback;

/**
 * The "GameCenter" JS bridge: the page asks for the game info, closes itself or opens the coin
 * store. run() detaches the host, after which every call does nothing.
 */
public class GameCenterBridge implements VoidCallback {
    public GameCallback callback;

    public GameCenterBridge(GameCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback = null;
    }

    @JavascriptInterface
    public String getGameInfo() {
        return callback != null ? GameWebHelper.toJson(callback.getGameInfo()) : null;
    }

    @JavascriptInterface
    public void getAppInfo() {
        if (callback != null) {
            callback.sendAppInfo();
        }
    }

    @JavascriptInterface
    public void openBuyCoin() {
        if (callback != null) {
            callback.openBuyCoin();
        }
    }

    @JavascriptInterface
    public void closeGame() {
        if (callback != null) {
            callback.closeGame();
        }
    }
}
