/*
 * Builds scene2d buttons from atlas regions.
 */
package com.sg.cyvidex.core.util;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class GUI {
    /**
     * The regions are up, down, checked and checked-down. A missing state takes the last region
     * given, so a single region serves every state.
     */
    public static Button creatButton(TextureRegion... regions) {
        Drawable[] states = new Drawable[4];
        for (int i = 0; i < states.length; i++) {
            // With two regions, up uses the first, and down, checked and checked-down all use the
            // second.
            states[i] = new TextureRegionDrawable(regions[Math.min(i, regions.length - 1)]);
        }
        Button.ButtonStyle style = new Button.ButtonStyle(states[0], states[1], states[2]);
        style.checkedDown = states[3];
        return new Button(style);
    }
}
