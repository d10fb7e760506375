/*
 * Robolectric tests of the menu's purchases: the shop grid, the gift panel girlGroup, the tiangong
 * pack and the confirmation panel GMenu.buyGroup. A money pack opens the confirmation, which puts
 * the pack id in MainActivity.parambuyint and shows the pack's title and price. Crystal items are
 * paid at once from the crystal count. The GBilling stub answers a purchase as paid only after
 * answerNextPaid; otherwise the purchase fails. Bought packs are kept in GMessage.isBuyed by id,
 * and the tests show they survive a restart.
 */
package com.sg.cyvidex.gameLogic.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.cyvidex.MainActivity;
import com.sg.cyvidex.core.util.GMessage;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.game.GStrRes;
import com.sg.cyvidex.gameLogic.scene.mainScene.GScene;
import com.sg.cyvidex.stubs.GBilling;
import com.sg.cyvidex.stubs.GHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.sg.cyvidex.gameLogic.scene.GTestHost.find;
import static com.sg.cyvidex.gameLogic.scene.GTestHost.recordFrom;
import static com.sg.cyvidex.gameLogic.scene.GTestHost.startMenu;
import static com.sg.cyvidex.gameLogic.scene.GTestHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GPurchaseTest {
    /**
     * The confirmation on screen is for id, with its title image and price.
     */
    static void assertConfirmation(int id, String title, String price) {
        assertTrue(GMenu.buyGroup.isVisible());
        assertEquals(id, MainActivity.parambuyint);
        assertNotNull(find(GMenu.buyGroup, title));
        // The price can be part of a longer label, so any Label that contains it passes. The price
        // string is also used as the failure message.
        boolean priced = false;
        for (Actor actor : GMenu.buyGroup.getChildren()) {
            priced |= actor instanceof Label && ((Label) actor).getText().toString().contains(price);
        }
        assertTrue(price, priced);
    }

    @Test
    public void shopSellsForMoneyAndForCrystals() {
        startMenu(recordFrom(0).putInt("crystal", 25000));
        tap(find("gui_shop"));
        assertTrue(GMenu.shopGroup.isVisible());
        assertTrue(GMenu.mengSprite.isVisible());
        assertEquals("25000", GMenu.labelCrystal.getText().toString());
        List<Actor> cells = new ArrayList<>();
        // Shop cells are the actors showing "select1", in child order. The first three sell for
        // money and the next two sell for crystals.
        for (Actor actor : GMenu.shopGroup.getChildren()) {
            if ("select1".equals(GHost.shows(actor))) {
                cells.add(actor);
            }
        }
        String[] titles = {"biaoti_duihuan", "biaoti_dabaoshi", "biaoti_shengming"};
        String[] prices = {"4.0", "10.0", "6.0"};
        for (int i = 0; i < 3; i++) {
            tap(cells.get(i));
            // Tapping a cell makes only that cell's highlight visible among the six ImageSelect
            // images.
            for (int j = 0; j < 6; j++) {
                assertEquals(i == j, GMenu.ImageSelect[j].isVisible());
            }
            tap(find(GMenu.shopGroup, "buy"));
            // Cell i opens pack 20 + i: ids 20, 21 and 22, priced 4.0, 10.0 and 6.0.
            assertConfirmation(20 + i, titles[i], prices[i]);
            tap(find(GMenu.buyGroup, "guanbi"));
        }

        // Cell 3 sells a shield for crystals, and the count drops from 25000 to 5000.
        tap(cells.get(3));
        tap(find(GMenu.shopGroup, "buy"));
        assertEquals(1, GPlayData.getShield());
        assertEquals("5000", GMenu.labelCrystal.getText().toString());
        // Cell 4 costs more than the 5000 crystals left, so no bomb is added, the count stays the
        // same and the crystalShort text appears.
        tap(cells.get(4));
        tap(find(GMenu.shopGroup, "buy"));
        assertEquals(0, GPlayData.getBomb());
        assertEquals(5000, GPlayData.getCrystal());
        assertNotNull(find(GStrRes.crystalShort.get()));

        tap(find(GMenu.shopGroup, "close"));
        assertFalse(GMenu.shopGroup.isVisible());
        assertFalse(GMenu.mengSprite.isVisible());
    }

    @Test
    public void giftPanelBuysPackSixteenOrCloses() {
        // Starting on a fresh committed record shows the gift panel. Its "buy" button hides the
        // panel and the dimmer and opens pack 16's confirmation.
        recordFrom(0).commit();
        GTestHost.start();
        tap(find(GMenu.girlGroup, "buy"));
        assertFalse(GMenu.girlGroup.isVisible());
        assertFalse(GMenu.mengSprite.isVisible());
        assertConfirmation(16, "biaoti_nverguo", "6.0");

        // Starting again shows the panel again, and its "close" button only hides it and the
        // dimmer.
        GTestHost.start();
        tap(find(GMenu.girlGroup, "close"));
        assertFalse(GMenu.girlGroup.isVisible());
        assertFalse(GMenu.mengSprite.isVisible());
    }

    @Test
    public void tiangongPackOnceBoughtIsGone() {
        startMenu(recordFrom(0));
        // The tiangong icon opens tiangongGroup over the dimmer.
        tap(find("tiangongicon"));
        assertTrue(GMenu.mengSprite.isVisible());
        tap(find(GMenu.tiangongGroup, "close"));
        assertFalse(GMenu.tiangongGroup.isVisible());
        assertFalse(GMenu.mengSprite.isVisible());

        tap(find("tiangongicon"));
        tap(find(GMenu.tiangongGroup, "buy"));
        assertFalse(GMenu.tiangongGroup.isVisible());
        assertFalse(GMenu.mengSprite.isVisible());
        assertConfirmation(26, "biaoti_tiangong", "4.0");
        // Once paid, pack 26 is marked as bought, and after a restart neither its icon nor
        // "headline4" is shown.
        GBilling.answerNextPaid();
        tap(find(GMenu.buyGroup, "goumai"));
        assertTrue(GMessage.isBuyed[26]);

        startMenu(recordFrom(0));
        assertNull(find("tiangongicon"));
        assertNull(find("headline4"));
    }

    @Test
    public void confirmationCancelsRefusesUnpaidAndGrantsPaid() {
        startMenu(recordFrom(0));
        tap(find("gui_shop"));
        tap(find(GMenu.shopGroup, "buy"));
        // The game is paused first to show that cancelling the confirmation unpauses it and shows
        // the buyFailed text.
        GScene.pauseGame(true);
        tap(find(GMenu.buyGroup, "guanbi"));
        assertFalse(GMenu.buyGroup.isVisible());
        assertFalse(GScene.isPause);
        assertNotNull(find(GStrRes.buyFailed.get()));
        GHost.frames(2);

        // Without answerNextPaid, "goumai" fails: no crystals are added and pack 20 is not marked
        // as bought.
        tap(find(GMenu.shopGroup, "buy"));
        tap(find(GMenu.buyGroup, "goumai"));
        assertEquals(0, GPlayData.getCrystal());
        assertFalse(GMessage.isBuyed[20]);
        assertNotNull(find(GStrRes.buyFailed.get()));

        tap(find(GMenu.shopGroup, "buy"));
        // When paid, parambuybool is set and pack 20 adds 50000 crystals to 0. The label shows the
        // new count, and the next start still has it.
        GBilling.answerNextPaid();
        tap(find(GMenu.buyGroup, "goumai"));
        assertTrue(MainActivity.parambuybool);
        assertEquals("50000", GMenu.labelCrystal.getText().toString());

        startMenu(recordFrom(0));
        assertEquals(50000, GPlayData.getCrystal());
        assertTrue(GMessage.isBuyed[20]);
    }
}
