/*
 * GScreen subclass with empty init and run; the menu's achievements button opens it.
 */
package com.sg.cyvidex.gameLogic.scene;

import com.sg.cyvidex.core.util.GScreen;

/**
 * Stand-in for the achievement screen.
 */
public class GAchievement extends GScreen {
    @Override
    public void init() {
    }

    @Override
    public void run() {
    }
}
