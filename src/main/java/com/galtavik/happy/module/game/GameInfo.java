package com.galtavik.happy.module.game;

import org.json.JSONObject;

/**
 * What the game page is told about its player: language, jid, game server, client and game token.
 */
public class GameInfo {
    public String language;
    public String jid;
    public String server;
    public JSONObject clientInfo;
    public String gameToken;
}
