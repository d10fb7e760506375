/*
 * Puts one tappable black rectangle, the full layout width and screen height, on the ui layer. Its
 * click listener clears GMenu.isShowCg and then switches to the screen from
 * GMain.magicalPlaneScreen. Because nothing here sets the flag back, it stays false for later
 * starts from the menu.
 */
package com.sg.cyvidex.gameLogic.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.exSprite.GShapeSprite;
import com.sg.cyvidex.core.util.GLayer;
import com.sg.cyvidex.core.util.GScreen;
import com.sg.cyvidex.core.util.GStage;

/**
 * Stand-in for the opening cg: a black screen that a tap leaves for the plane screen. It shows
 * once, since the tap clears GMenu.isShowCg.
 */
public class GCg extends GScreen {
    @Override
    public void init() {
        GShapeSprite cg = new GShapeSprite();
        // The width of 480 matches the layout width that other screens centre on (240 is their
        // midpoint), so the rectangle covers the whole screen and catches any tap.
        cg.createRectangle(true, 0, 0, 480, GMain.screenHeight);
        cg.setColor(Color.BLACK);
        cg.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Cleared before the switch so that the flag is already false when the next screen
                // starts.
                GMenu.isShowCg = false;
                setScreen(GMain.magicalPlaneScreen());
                super.clicked(event, x, y);
            }
        });
        GStage.addToLayer(GLayer.ui, cg);
    }

    @Override
    public void run() {
    }
}
