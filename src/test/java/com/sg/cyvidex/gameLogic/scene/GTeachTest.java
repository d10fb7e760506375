/*
 * Robolectric tests of GMenu's teaching steps on several screens. In the game, drawTeach pauses
 * GScene and shows either a bubble or a touch area, and tapping resumes play and may spend an item
 * granted by the step. The guide popups from drawYindaoTiShi lead from one to the next and end in
 * a pack confirmation. Bubble steps on the plane and evaluation screens switch screens or set
 * flags, and drawUITeach leads through the upgrade screen. The GMenu groups are static and reused,
 * so each step depends on the ones before it.
 */
package com.sg.cyvidex.gameLogic.scene;

import android.telephony.TelephonyManager;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.MainActivity;
import com.sg.cyvidex.core.exSprite.particle.GParticleSprite;
import com.sg.cyvidex.core.util.GLayer;
import com.sg.cyvidex.core.util.GMessage;
import com.sg.cyvidex.core.util.GScreen;
import com.sg.cyvidex.core.util.GStage;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.game.GStrRes;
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
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GTeachTest {
    /**
     * Rank 2 opens mode 1 from the menu: the game screen.
     */
    static void openGame() {
        // Rank 2 with teach step 13 already taken skips the rank greeting, and the seeded shield
        // is for the shield step.
        startMenu(recordFrom(0).putInt("rank", 2).putString("teached", "00000000000001")
                .putInt("shield", 1));
        tap(find("008"));
        GHost.frames(1);
        assertTrue(screen() instanceof GScene);
    }

    /**
     * Start opens the plane screen once the cg was seen.
     */
    static GScreen openPlane() {
        startMenu(recordFrom(0));
        // Cleared so that start goes straight to the plane screen instead of the cg.
        GMenu.isShowCg = false;
        tap(find("007"));
        GHost.frames(0.5f);
        return (GScreen) screen();
    }

    /**
     * The touch area that setTouchArea placed in the teaching group.
     */
    static Actor touchArea() {
        for (Actor actor : GMenu.teachGroup.getChildren()) {
            // The touch area is the only child whose class is exactly Actor, so subclasses such as
            // Image and Label are skipped.
            if (actor.getClass() == Actor.class) {
                return actor;
            }
        }
        return null;
    }

    /**
     * Shows bubble step id with one line, lets it arrive, and taps it.
     */
    static void tapBubble(GScreen screen, int id) {
        // The line text doubles as the bubble's label, so after 1.5 s of arrival the label can be
        // found by that text and tapped.
        GMenu.drawTeach(screen, id, new String[]{"step" + id}, null);
        GHost.frames(1.5f);
        tap(find(GMenu.teachGroup, "step" + id));
    }

    @Test
    public void inGameTeachingPausesAndTouchesResume() {
        openGame();
        // Step 3 pauses the game at once. After 0.6 s, the first line of its story and the tishi2
        // hint are on the stage.
        GMenu.drawTeach(3);
        assertTrue(GScene.isPause);
        GHost.frames(0.6f);
        assertNotNull(find(GStrRes.storyBegin2.get().split("\n")[0]));
        assertNotNull(find("tishi2"));
        // Tapping the bubble takes teachGroup off the stage and shows the bishayindao popup.
        tap(GMenu.teachGroup.getChild(0));
        assertNull(GMenu.teachGroup.getParent());
        assertTrue(GMenu.bishayindaoGroup.isVisible());
        Group popup = GMenu.bishayindaoGroup;
        // Unpaused by hand to check that step 9's tap leaves the game running and reuses the same
        // popup group instead of building a new one.
        GScene.pauseGame(false);
        GMenu.drawTeach(9);
        GHost.frames(0.6f);
        assertNotNull(find(GStrRes.storyEnd2.get().split("\n")[0]));
        tap(GMenu.teachGroup.getChild(0));
        assertFalse(GScene.isPause);
        assertSame(popup, GMenu.bishayindaoGroup);

        // Step 4 grants a shield (1 to 2), pauses, marks itself as taught and adds a particle
        // hint. Tapping the touch area spends the shield and resumes play.
        GMenu.drawTeach(4);
        assertEquals(2, GPlayData.getShield());
        assertTrue(GScene.isPause);
        assertTrue(GPlayData.getIsTeached(4));
        boolean hint = false;
        for (Actor actor : GMenu.teachGroup.getChildren()) {
            hint |= actor instanceof GParticleSprite;
        }
        assertTrue(hint);
        tap(touchArea());
        assertEquals(1, GPlayData.getShield());
        assertFalse(GScene.isPause);
        Group taught = GMenu.teachGroup;
        // A step that is already taught draws nothing, so teachGroup stays the same object.
        GMenu.drawTeach(4);
        assertSame(taught, GMenu.teachGroup);

        // Step 5 works the same way with a bomb: granted, then spent by the tap.
        GMenu.drawTeach(5);
        assertEquals(1, GPlayData.getBomb());
        tap(touchArea());
        assertEquals(0, GPlayData.getBomb());
        assertFalse(GScene.isPause);

        // UI step 5 with no group grants nothing. It pauses, and its tap spends the last shield.
        GMenu.drawUITeach(5, null);
        assertTrue(GScene.isPause);
        tap(touchArea());
        assertEquals(0, GPlayData.getShield());
        assertFalse(GScene.isPause);
    }

    @Test
    public void guidePopupsChainAndSendTheirPacks() {
        openGame();
        // Popup 1 pauses the game. Its "anniu" opens hudunyindao, and that one's "anniu" opens
        // xinshouxiaolibaoyindao, whose own button opens pack 18's confirmation.
        GMenu.drawYindaoTiShi(1);
        assertTrue(GScene.isPause);
        tap(find(GMenu.bishayindaoGroup, "anniu"));
        assertTrue(GMenu.hudunyindaoGroup.isVisible());
        assertTrue(GScene.isPause);
        tap(find(GMenu.hudunyindaoGroup, "anniu"));
        assertTrue(GMenu.xinshouxiaolibaoyindaoGroup.isVisible());
        tap(find(GMenu.xinshouxiaolibaoyindaoGroup, "anniu"));
        assertTrue(GMenu.buyGroup.isVisible());
        assertEquals(18, MainActivity.parambuyint);
        assertNotNull(find(GMenu.buyGroup, "biaoti_xinshouxiao"));
        tap(find(GMenu.buyGroup, "guanbi"));
        // Popup 3 shows the xinshouxiaolibao group again, and its close resumes the game.
        GMenu.drawYindaoTiShi(3);
        tap(find(GMenu.xinshouxiaolibaoyindaoGroup, "close"));
        assertFalse(GScene.isPause);

        // With pack 18 bought, the hudun popup leads to chaozhilibaoyindao instead, showing
        // "num2", and its button opens pack 14.
        GMessage.isBuyed[18] = true;
        GMenu.drawYindaoTiShi(2);
        tap(find(GMenu.hudunyindaoGroup, "anniu"));
        assertNotNull(find(GMenu.chaozhilibaoyindaoGroup, "num2"));
        tap(find(GMenu.chaozhilibaoyindaoGroup, "anniu"));
        assertEquals(14, MainActivity.parambuyint);
        assertNotNull(find(GMenu.buyGroup, "biaoti_chaozhi"));
        tap(find(GMenu.buyGroup, "guanbi"));

        // After the SIM operator is set on the shadowed TelephonyManager, popup 4 shows "num1"
        // instead of "num2", and its close resumes the game.
        shadowOf((TelephonyManager) MainActivity.me.getSystemService("phone"))
                .setSimOperator("46001");
        GMenu.drawYindaoTiShi(4);
        assertNotNull(find(GMenu.chaozhilibaoyindaoGroup, "num1"));
        tap(find(GMenu.chaozhilibaoyindaoGroup, "close"));
        assertFalse(GScene.isPause);
    }

    @Test
    public void bubbleStepsRunTheirFollowUps() {
        GMagicalPlane plane = (GMagicalPlane) openPlane();
        // Step 0 is marked as taught to show that bubble step 1 clears it while marking step 1 and
        // adding one action to kuangGroup.
        GPlayData.setIsTeached(0, true);
        tapBubble(plane, 1);
        assertEquals(1, plane.kuangGroup.getActions().size);
        assertTrue(GPlayData.getIsTeached(1));
        assertFalse(GPlayData.getIsTeached(0));

        // Step 2 clears isShowMagic and opens the select screen. Step 6 on the evaluation screen
        // sets the flag again and returns to the plane screen.
        GMagicalPlane.isShowMagic = true;
        tapBubble(plane, 2);
        assertTrue(screen() instanceof GSelectPlane);
        assertFalse(GMagicalPlane.isShowMagic);

        ((GScreen) screen()).setScreen(GMain.evaluationScreen());
        tapBubble(GEvaluation.me, 6);
        assertTrue(GMagicalPlane.isShowMagic);
        assertTrue(screen() instanceof GMagicalPlane);

        // With no text lines, step 7 puts nothing on the stage and is not marked as taught.
        GMenu.drawTeach(GMagicalPlane.me, 7, null, null);
        assertNull(GMenu.teachGroup.getStage());
        assertFalse(GPlayData.getIsTeached(7));
    }

    @Test
    public void upgradeTeachingChainLevelsPartOne() {
        // UI step 7 on the evaluation screen, given any button group, leads through its touch area
        // to the upgrade screen with isEvaluation set.
        openPlane().setScreen(GMain.evaluationScreen());
        Group buttons = new Group();
        GStage.addToLayer(GLayer.ui, buttons);
        GMenu.drawUITeach(7, buttons);
        tap(touchArea());
        assertTrue(GStrengthenPlane.isEvaluation);
        assertTrue(screen() instanceof GStrengthenPlane);

        // Step 8 hides button group 1 and places the next touch area on it. Tapping that area
        // selects part 1 and shows the group again.
        GMenu.drawUITeach(8, GStrengthenPlane.buttonGroups[0]);
        assertFalse(GStrengthenPlane.buttonGroups[1].isVisible());
        tap(touchArea());
        assertEquals(1, GStrengthenPlane.partId);
        assertTrue(GStrengthenPlane.buttonGroups[1].isVisible());
        // The next tap raises part 1 to level 1 and saves it, clears the selection and the part
        // background, redraws "Lv1" and shows an "006" bubble.
        tap(touchArea());
        assertEquals(1, GPlayData.getPartLevel(1));
        assertEquals(1, GTestHost.saved().getInt("part1", 0));
        assertEquals(-1, GStrengthenPlane.partId);
        assertFalse(GStrengthenPlane.partBgImage.isVisible());
        assertNotNull(find(GStrengthenPlane.me.partInfoGroup, "Lv1"));
        assertNotNull(find(GMenu.teachGroup, "006"));
        // Tapping the bubble returns to the evaluation screen with isRank cleared, and marks teach
        // step 12.
        tap(touchArea());
        assertTrue(screen() instanceof GEvaluation);
        assertFalse(GEvaluation.isRank);
        assertTrue(GPlayData.getIsTeached(12));

        // UI step 4 also opens the upgrade screen from its touch area.
        GMenu.drawUITeach(4, buttons);
        tap(touchArea());
        assertTrue(screen() instanceof GStrengthenPlane);
    }
}
