package com.galtavik.happy.module.game;

/**
 * What the "GameCenter" bridge asks of the host page.
 */
public interface GameCallback {
    void closeGame();

    GameInfo getGameInfo();

    void sendAppInfo();

    void openBuyCoin();
}
