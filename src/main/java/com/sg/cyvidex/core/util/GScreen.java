/*
 * Maps libGDX's Screen calls onto a simple life: show calls init, render calls run, and hide calls
 * dispose, which clears the ui layer. Because Game.setScreen hides the old screen before showing
 * the new one, the leaving screen's ui actors are gone before the next init adds its own.
 */
package com.sg.cyvidex.core.util;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.sg.cyvidex.core.transitions.GTransitionRotationScale;

/**
 * A screen of the game: init() runs when it shows, run() every frame, dispose() when it is left.
 * By default dispose() clears the ui layer.
 */
public abstract class GScreen extends ScreenAdapter {
    public abstract void init();

    public abstract void run();

    @Override
    public void show() {
        init();
    }

    @Override
    public void render(float delta) {
        run();
    }

    @Override
    public void hide() {
        dispose();
    }

    @Override
    public void dispose() {
        GStage.clearLayer(GLayer.ui);
    }

    public void setScreen(GScreen screen) {
        ((Game) Gdx.app.getApplicationListener()).setScreen(screen);
    }

    public void setScreen(GScreen screen, GTransitionRotationScale transition) {
        // The switch waits until the transition's animation has ended.
        transition.start(this, screen);
    }
}
