/*
 * Plane screen that stores its newest instance in me and, in init, puts an empty kuangGroup on the
 * ui layer for teaching steps to add actions to. getPauseAction returns a plain delay for use in
 * such action sequences. isShowMagic is a static flag that other code sets and clears.
 */
package com.sg.cyvidex.gameLogic.scene;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.cyvidex.core.util.GLayer;
import com.sg.cyvidex.core.util.GScreen;
import com.sg.cyvidex.core.util.GStage;

/**
 * Stand-in for the plane screen, with only the members the menu's teaching steps use.
 */
public class GMagicalPlane extends GScreen {
    public static GMagicalPlane me;
    public static boolean isShowMagic;
    public Group kuangGroup;

    public GMagicalPlane() {
        me = this;
    }

    @Override
    public void init() {
        // Created in init rather than the constructor, so kuangGroup stays null until init runs.
        kuangGroup = new Group();
        GStage.addToLayer(GLayer.ui, kuangGroup);
    }

    @Override
    public void run() {
    }

    /**
     * Holds the group's following actions back for duration seconds.
     */
    public Action getPauseAction(float duration) {
        return Actions.delay(duration);
    }
}
