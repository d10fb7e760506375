/*
 * Seeds the record the game loads, resets the menu's statics, starts the game through GHost and
 * drives its stage. recordFrom only prepares an editor; startMenu commits it before start() so the
 * game reads it, then draws one frame and closes the gift panel. find locates actors by what
 * GHost.shows reports, and tap turns their centre into screen pixels for the stage.
 */
package com.sg.cyvidex.gameLogic.scene;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.sg.cyvidex.core.util.GStage;
import com.sg.cyvidex.gameLogic.scene.mainScene.GScene;
import com.sg.cyvidex.stubs.GHost;

import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import static org.junit.Assert.assertNotNull;

/**
 * Starts the game as the README does, with the static state of a new process, and taps actors
 * where they show on the screen.
 */
class GTestHost {
    /**
     * The saved record, as GRecord stores it.
     */
    static SharedPreferences saved() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("record0",
                Context.MODE_PRIVATE);
    }

    /**
     * Entries for the record that the next start reads, whose last reward date lies daysAgo days
     * before GMenu.c.
     */
    static SharedPreferences.Editor recordFrom(int daysAgo) {
        // Cloned because add changes a Calendar in place; without the copy GMenu.c itself would
        // move back daysAgo days.
        Calendar date = (Calendar) GMenu.c.clone();
        date.add(Calendar.DAY_OF_MONTH, -daysAgo);
        // Calendar.MONTH counts from 0, so the + 1 stores January as 1; nothing is written until
        // the caller commits the returned editor.
        return saved().edit().putInt("today", 0)
                .putInt("lastYear", date.get(Calendar.YEAR))
                .putInt("lastMonth", date.get(Calendar.MONTH) + 1)
                .putInt("lastDay", date.get(Calendar.DAY_OF_MONTH));
    }

    static void start() {
        // Set before GHost.start() so the new MainActivity sees these values rather than what an
        // earlier start left in the statics.
        GMenu.isAward = false;
        GMenu.isShowCg = true;
        GMenu.isTishiguo = false;
        GMenu.selectedCell = 0;
        GScene.isPause = false;
        GHost.start();
    }

    /**
     * Starts with record (recordFrom(0) and more: the day's reward is taken), waits for the menu
     * and closes the gift panel.
     */
    static void startMenu(SharedPreferences.Editor record) {
        // Committed first, because the game reads the record during start() and later entries
        // would go unseen.
        record.commit();
        start();
        // One frame lets the menu build girlGroup; if "close" is not visible there, find gives
        // null and tap fails its assertion.
        GHost.frames(1);
        tap(find(GMenu.girlGroup, "close"));
    }

    static Screen screen() {
        return ((Game) Gdx.app.getApplicationListener()).getScreen();
    }

    /**
     * The first visible actor under group that shows this region or text.
     */
    static Actor find(Group group, String shows) {
        for (Actor actor : group.getChildren()) {
            // An invisible actor is skipped together with all its children, even visible ones.
            if (!actor.isVisible()) {
                continue;
            }
            if (shows.equals(GHost.shows(actor))) {
                return actor;
            }
            // Children are searched before later siblings, so the first match in depth-first order
            // wins; null only when no visible actor matches.
            if (actor instanceof Group) {
                Actor found = find((Group) actor, shows);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Actor find(String shows) {
        return find(GStage.getStage().getRoot(), shows);
    }

    /**
     * Touches the screen at the middle of actor, or at the screen's edge where the middle lies
     * beyond it, and lifts, as a finger would.
     */
    static void tap(Actor actor) {
        assertNotNull("nothing to tap", actor);
        Stage stage = GStage.getStage();
        Vector2 point = stage.stageToScreenCoordinates(actor.localToStageCoordinates(
                new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        // Only the upper edges are clamped: on the 480-pixel-wide surface a centre at x 500 taps
        // 479, while a negative coordinate passes unchanged.
        int x = Math.min((int) point.x, Gdx.graphics.getWidth() - 1);
        int y = Math.min((int) point.y, Gdx.graphics.getHeight() - 1);
        // Down then up at one point with pointer 0 and button 0.
        stage.touchDown(x, y, 0, 0);
        stage.touchUp(x, y, 0, 0);
    }
}
