/*
 * Gathers UI helpers for the scenes. It loads the public atlas into GMenu, builds the hidden
 * achievement notice and makes labels in one lazily made flipped font. It also shows fading toasts
 * and builds one-shot actions that spawn a particle effect or play a sound when they first act.
 * initPublicImage must run before initAchGroup, which reads its region from GMenu.publicAtlas.
 */
package com.sg.cyvidex.gameLogic.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.action.exAction.GSimpleAction;
import com.sg.cyvidex.core.exSprite.particle.GParticleSprite;
import com.sg.cyvidex.core.exSprite.particle.GParticleSystem;
import com.sg.cyvidex.core.util.GAssetsManager;
import com.sg.cyvidex.core.util.GLayer;
import com.sg.cyvidex.core.util.GSound;
import com.sg.cyvidex.core.util.GStage;
import com.sg.cyvidex.gameLogic.scene.GMenu;

public class GUITools {
    /**
     * Made with the first label and shared by all of them.
     */
    static BitmapFont font;
    public static Group achGroup;

    public static void initPublicImage() {
        // The atlas comes from GAssetsManager's cache, so calling this again gives the same atlas.
        GMenu.publicAtlas = GAssetsManager.getTextureAtlas("ui/public.pack");
    }

    /**
     * The achievement notice, staged hidden on the ui layer.
     */
    public static void initAchGroup() {
        achGroup = new Group();
        // It starts hidden, and showing it is left to the caller.
        achGroup.setVisible(false);
        achGroup.addActor(new Image(GMenu.publicAtlas.findRegion("notice")));
        GStage.addToLayer(GLayer.ui, achGroup);
    }

    /**
     * A label in the game's font, flipped for the y-down stage, sized to its text at scale.
     */
    public static Label getText(String text, Color color, float scale) {
        if (font == null) {
            // true flips the glyphs so they read upright on the y-down stage.
            font = new BitmapFont(true);
        }
        Label label = new Label(text, new Label.LabelStyle(font, color));
        label.setFontScale(scale);
        // Sizing to the preferred size after scaling makes getWidth report the drawn text width,
        // which addToast uses to centre the toast.
        label.setSize(label.getPrefWidth(), label.getPrefHeight());
        return label;
    }

    /**
     * getText2 and getText3 give the same label as getText.
     */
    public static Label getText2(String text, Color color, float scale) {
        return getText(text, color, scale);
    }

    public static Label getText3(String text, Color color, float scale) {
        return getText(text, color, scale);
    }

    /**
     * A line in the middle of the screen that fades after a second and removes itself.
     */
    public static void addToast(String text) {
        Label toast = getText(text, Color.WHITE, 1f);
        // 240 is half the 480 layout width, so subtracting half the label width centres it across.
        // With y down, its top edge sits at mid-height, 424 for the default 848.
        toast.setPosition(240 - toast.getWidth() / 2, GMain.screenHeight / 2);
        // The toast stays for a second, fades over half a second, then takes itself off the ui
        // layer.
        toast.addAction(Actions.sequence(Actions.delay(1f), Actions.fadeOut(0.5f),
                Actions.removeActor()));
        GStage.addToLayer(GLayer.ui, toast);
    }

    /**
     * An action that spawns one effect of ps at x, y in group, or on the ui layer when group is
     * null. reserved is not used; the callers pass 0.
     */
    public static GSimpleAction getAction(GParticleSystem ps, float x, float y, Group group,
                                          int reserved) {
        // Scale 1 on both axes keeps the effect at its loaded size.
        return getAction(ps, x, y, 1, 1, group, reserved);
    }

    public static GSimpleAction getAction(final GParticleSystem ps, final float x, final float y,
                                          final float scaleX, final float scaleY,
                                          final Group group, int reserved) {
        return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {
            @Override
            public boolean act(float delta, Actor actor) {
                // The effect is created when the action first acts, not when the action is built,
                // so it appears at the point in a sequence where the action sits.
                GParticleSprite sprite = ps.create(x, y);
                sprite.scaleEffect(scaleX, scaleY);
                // A null group puts the effect on the ui layer, so the next screen change clears
                // it there.
                if (group == null) {
                    GStage.addToLayer(GLayer.ui, sprite);
                } else {
                    group.addActor(sprite);
                }
                // Returning true ends the action after one frame, so each action spawns exactly
                // one effect.
                return true;
            }
        });
    }

    public static GSimpleAction addMusicAction(final String name) {
        return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {
            @Override
            public boolean act(float delta, Actor actor) {
                // It goes through GSound.playSound, so the sound silence flag applies, not the
                // music one, and it returns true to finish after one play.
                GSound.playSound(name);
                return true;
            }
        });
    }
}
