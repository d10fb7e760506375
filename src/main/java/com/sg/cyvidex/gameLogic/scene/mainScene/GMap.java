/*
 * Holds the mode for the next game in a static byte: setGameMode writes it and other code reads it
 * directly. The menu's buttons set it to 0 or 1.
 */
package com.sg.cyvidex.gameLogic.scene.mainScene;

/**
 * Stand-in for the game's map: it holds the mode the next game runs in.
 */
public class GMap {
    public static byte gameMode;

    public static void setGameMode(byte mode) {
        gameMode = mode;
    }
}
