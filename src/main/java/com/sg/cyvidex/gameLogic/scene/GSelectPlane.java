/*
 * GScreen subclass with empty init and run; bubble teaching step 2 on the plane screen opens it.
 */
package com.sg.cyvidex.gameLogic.scene;

import com.sg.cyvidex.core.util.GScreen;

/**
 * Stand-in for the select-plane screen.
 */
public class GSelectPlane extends GScreen {
    @Override
    public void init() {
    }

    @Override
    public void run() {
    }
}
