/*
 * Robolectric tests of the menu buttons, each found by the image it shows: start "007", the mode-1
 * button "009" or "008", upgrade "011" or "010", achievements "013-2", sound "015" or "016", and
 * about "014". Each test starts the menu on a record from recordFrom, taps a button, advances
 * frames and then checks the active screen, GMap.gameMode or the saved flags. Screen switches
 * happen only after a delay, so frames always run before the screen is checked.
 */
package com.sg.cyvidex.gameLogic.scene;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.cyvidex.core.util.GSound;
import com.sg.cyvidex.core.util.GStage;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.game.GStrRes;
import com.sg.cyvidex.gameLogic.scene.mainScene.GMap;
import com.sg.cyvidex.gameLogic.scene.mainScene.GScene;
import com.sg.cyvidex.stubs.GHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.sg.cyvidex.gameLogic.scene.GTestHost.find;
import static com.sg.cyvidex.gameLogic.scene.GTestHost.recordFrom;
import static com.sg.cyvidex.gameLogic.scene.GTestHost.screen;
import static com.sg.cyvidex.gameLogic.scene.GTestHost.startMenu;
import static com.sg.cyvidex.gameLogic.scene.GTestHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GMenuButtonsTest {
    @Test
    public void startOpensTheCgOnceThenThePlaneScreen() {
        startMenu(recordFrom(0));
        // Start sets mode 0 at once, but the switch to the cg screen waits for 0.5 s of frames.
        tap(find("007"));
        assertEquals(0, GMap.gameMode);
        GHost.frames(0.5f);
        assertTrue(screen() instanceof GCg);
        // Leaving the menu clears GMenu.me.
        assertNull(GMenu.me);
        // The cg rectangle is the first child of the root's first group.
        tap(((Group) GStage.getStage().getRoot().getChild(0)).getChild(0));
        assertFalse(GMenu.isShowCg);
        assertTrue(screen() instanceof GMagicalPlane);
    }

    @Test
    public void modeOneIsLockedUntilRankTwo() {
        startMenu(recordFrom(0));
        // Below rank 2 the button is "009": it still sets mode 1 but only shows the locked text,
        // which is gone after 2 s, and the menu stays the active screen.
        tap(find("009"));
        assertEquals(1, GMap.gameMode);
        assertNotNull(find(GStrRes.locked.get()));
        GHost.frames(2);
        assertNull(find(GStrRes.locked.get()));
        assertTrue(screen() instanceof GMenu);

        // Teach step 13, which greets rank 2 once, is taken.
        startMenu(recordFrom(0).putInt("rank", 2).putString("teached", "00000000000001"));
        // Reset to 0 so the assertion below shows that "008" itself sets mode 1.
        GMap.gameMode = 0;
        tap(find("008"));
        // At rank 2 the button is "008". It shows the loading image, and after one second of
        // frames the game screen is active.
        assertNotNull(find("loading"));
        GHost.frames(1);
        assertTrue(screen() instanceof GScene);
        assertEquals(1, GMap.gameMode);
    }

    @Test
    public void upgradeIsLockedUntilAchievementFour() {
        startMenu(recordFrom(0));
        // Without the fourth achievement, the upgrade button is "011" and only shows the locked
        // text.
        tap(find("011"));
        assertNotNull(find(GStrRes.locked.get()));
        assertTrue(screen() instanceof GMenu);

        // A completed fourth flag turns the button into "010". isEvaluation is preset to true to
        // show that opening the upgrade screen from the menu clears it.
        startMenu(recordFrom(0).putString("completed", "0001"));
        GStrengthenPlane.isEvaluation = true;
        tap(find("010"));
        GHost.frames(1);
        assertTrue(screen() instanceof GStrengthenPlane);
        assertFalse(GStrengthenPlane.isEvaluation);
    }

    @Test
    public void achievementsShowWaitingAwardsAndOpen() {
        startMenu(recordFrom(0));
        // With nothing completed, no label "1" is shown.
        assertNull(find("1"));

        // Two achievements are completed but not awarded, and labels "1" and "2" are both present.
        startMenu(recordFrom(0).putString("completed", "1110").putString("awarded", "0100"));
        assertNotNull(find("1"));
        assertNotNull(find("2"));
        tap(find("013-2"));
        GHost.frames(1);
        assertTrue(screen() instanceof GAchievement);
    }

    @Test
    public void soundTogglesAndIsSaved() {
        startMenu(recordFrom(0));
        // Music plays on a fresh record. Tapping "015" saves silence, stops the music and swaps
        // the button to "016".
        assertTrue(GSound.music.isPlaying());
        tap(find("015"));
        assertTrue(GPlayData.getIsSilence());
        assertFalse(GSound.music.isPlaying());
        assertNotNull(find("016"));

        // The restarted menu reads the saved silence, so the music stays off until "016" is
        // tapped.
        startMenu(recordFrom(0));
        assertFalse(GSound.music.isPlaying());
        tap(find("016"));
        assertFalse(GPlayData.getIsSilence());
        assertTrue(GSound.music.isPlaying());
        assertNotNull(find("015"));
    }

    @Test
    public void aboutOpensAndCloses() {
        startMenu(recordFrom(0));
        tap(find("014"));
        // About opens the help and about texts over the dimmer.
        assertNotNull(find(GStrRes.help.get()));
        assertNotNull(find(GStrRes.about.get()));
        assertTrue(GMenu.mengSprite.isVisible());
        // The about panel's own "006" image closes the panel and hides the dimmer.
        tap(find(GMenu.me.aboutGroup, "006"));
        assertNull(find(GStrRes.about.get()));
        assertFalse(GMenu.mengSprite.isVisible());
    }
}
