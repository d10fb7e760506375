/*
 * GScreen subclass with empty init and run that stores its newest instance in the static me;
 * isRank is a static flag that other code reads and sets.
 */
package com.sg.cyvidex.gameLogic.scene;

import com.sg.cyvidex.core.util.GScreen;

/**
 * Stand-in for the evaluation screen shown after a game.
 */
public class GEvaluation extends GScreen {
    public static GEvaluation me;
    public static boolean isRank;

    public GEvaluation() {
        me = this;
    }

    @Override
    public void init() {
    }

    @Override
    public void run() {
    }
}
