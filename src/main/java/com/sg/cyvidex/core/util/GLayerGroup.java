/*
 * Lets a whole layer freeze its animations and child updates while it keeps drawing, by skipping
 * Group.act whenever the pause flag is set.
 */
package com.sg.cyvidex.core.util;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A Group that can be paused: while paused, neither its actions nor its children act. It still
 * draws.
 */
public class GLayerGroup extends Group {
    boolean isPause;

    public void setPause(boolean isPause) {
        this.isPause = isPause;
    }

    @Override
    public void act(float delta) {
        // Deltas are not stored while paused, so delayed actions resume where they stopped rather
        // than catching up.
        if (!isPause) {
            super.act(delta);
        }
    }
}
