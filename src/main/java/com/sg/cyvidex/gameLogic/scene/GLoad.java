/*
 * Adds a group holding the "loading" image to the ui layer and gives that group a 0.5 s delay
 * followed by a run action. When the action fires with type 1, it switches from the given screen
 * to a new GScene. Any other type leaves the loading image on screen and switches nothing.
 */
package com.sg.cyvidex.gameLogic.scene;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.util.GLayer;
import com.sg.cyvidex.core.util.GScreen;
import com.sg.cyvidex.core.util.GStage;
import com.sg.cyvidex.gameLogic.scene.mainScene.GScene;

/**
 * Stand-in for the loading screen: shows a loading group, then from opens the screen of type.
 */
public class GLoad {
    /**
     * Type 1 loads the game screen.
     */
    public static void initLoadingGroup(final int type, final GScreen from) {
        Image loading = new Image(GMenu.publicAtlas.findRegion("loading"));
        // The x value centres the image on the 480-wide layout, and the y value puts the image's
        // bottom edge at half the screen height.
        loading.setPosition(240 - loading.getWidth() / 2, GMain.screenHeight / 2);
        Group loadingGroup = new Group();
        loadingGroup.addActor(loading);
        // The switch happens inside the group's action, so it fires only after the stage has acted
        // on the group for 0.5 s of frames; with no frames it never fires.
        loadingGroup.addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable() {
            @Override
            public void run() {
                if (type == 1) {
                    from.setScreen(new GScene());
                }
            }
        })));
        GStage.addToLayer(GLayer.ui, loadingGroup);
    }
}
