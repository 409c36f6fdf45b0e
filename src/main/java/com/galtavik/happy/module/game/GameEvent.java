package com.galtavik.happy.module.game;

/**
 * An event the game reports through the "InGame" bridge: its name and its parameters as sent.
 */
public class GameEvent {
    public final String name;
    public final String params;

    public GameEvent(String name, String params) {
        this.name = name;
        this.params = params;
    }
}
