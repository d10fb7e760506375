/*
 * Static HUD helpers. shield and bomb each spend one item through GPlayData. drawTishi2 adds the
 * tishi2 hint image to the ui layer, centred on the 480-wide layout with its bottom edge 140 px
 * below the top of the screen.
 */
package com.sg.cyvidex.gameLogic.scene.mainScene;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.util.GLayer;
import com.sg.cyvidex.core.util.GStage;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.scene.GMenu;

/**
 * Stand-in for the in-game HUD: its item buttons spend one item each.
 */
public class GPlayUI {
    public static void shield() {
        GPlayData.useShield();
    }

    public static void bomb() {
        GPlayData.useBomb();
    }

    /**
     * The second in-game hint, above the item buttons.
     */
    public static void drawTishi2() {
        Image hint = new Image(GMenu.publicAtlas.findRegion("tishi2"));
        hint.setPosition(240 - hint.getWidth() / 2, GMain.screenHeight - 140);
        GStage.addToLayer(GLayer.ui, hint);
    }
}
