package com.galtavik.happy.module.game;

/**
 * What the running game reports through the "InGame" bridge.
 */
public interface GameJsListener {
    void onJsResult(String result);

    void onJsError(int errCode, String reason);

    void onGameExit();

    void onEvent(GameEvent event);
}
