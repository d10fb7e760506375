/*
 * Boots the game and drives each frame. create builds the stage, loads record 0, applies the saved
 * silence setting to music and sound, then shows the menu. Each frame clears the screen, lets the
 * current GScreen run, then acts and draws the shared stage, so stage actors appear over whatever
 * the screen drew itself. The static factories return a fresh screen on every call.
 */
package com.sg.cyvidex;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.sg.cyvidex.core.util.GRecord;
import com.sg.cyvidex.core.util.GScreen;
import com.sg.cyvidex.core.util.GSound;
import com.sg.cyvidex.core.util.GStage;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.scene.GAchievement;
import com.sg.cyvidex.gameLogic.scene.GCg;
import com.sg.cyvidex.gameLogic.scene.GEvaluation;
import com.sg.cyvidex.gameLogic.scene.GMagicalPlane;
import com.sg.cyvidex.gameLogic.scene.GMenu;
import com.sg.cyvidex.gameLogic.scene.GSelectPlane;
import com.sg.cyvidex.gameLogic.scene.GStrengthenPlane;

/**
 * The game: sets up the stage, loads the record, opens the menu, then runs the current screen
 * and the stage each frame.
 */
public class GMain extends Game {
    /**
     * The layout is 480 wide and this high.
     */
    public static int screenHeight = 848;
    static int screenId;

    public static void setScreenId(int id) {
        screenId = id;
    }

    public static GScreen achievementScreen() {
        return new GAchievement();
    }

    public static GScreen cgScreen() {
        return new GCg();
    }

    public static GScreen evaluationScreen() {
        return new GEvaluation();
    }

    public static GScreen magicalPlaneScreen() {
        return new GMagicalPlane();
    }

    public static GScreen selectPlaneScreen() {
        return new GSelectPlane();
    }

    public static GScreen upgradeScreen() {
        return new GStrengthenPlane();
    }

    @Override
    public void create() {
        // The stage must exist before the menu is shown, and the record must be read before the
        // silence setting is taken from GPlayData.
        GStage.init();
        GRecord.readRecord(0);
        GSound.setMusicSilence(GPlayData.getIsSilence());
        GSound.setSoundSilence(GPlayData.getIsSilence());
        setScreen(new GMenu());
    }

    @Override
    public void resize(int width, int height) {
        // Passing true recentres the camera, so the 480-wide layout stays centred after the
        // stretch.
        GStage.getStage().getViewport().update(width, height, true);
        super.resize(width, height);
    }

    @Override
    public void render() {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Game.render runs the current screen's render, which calls its run, before the stage acts
        // and draws.
        super.render();
        GStage.getStage().act(Gdx.graphics.getDeltaTime());
        GStage.getStage().draw();
    }
}
