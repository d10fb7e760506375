/*
 * Robolectric tests of the menu's daily login reward. Each test seeds the saved record through
 * GTestHost.recordFrom, starts the app, advances time with GHost.frames and then inspects
 * GMenu.getGroup. In that group, stamped slots show "012" and the current reward shows an image
 * such as "005-2". The tests show that a record from one day earlier advances one slot, a record
 * from the same day shows no panel, and a gap of two or more days restarts at slot 0. checkDay and
 * getToday are also called directly with fixed dates.
 */
package com.sg.cyvidex.gameLogic.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.game.GStrRes;
import com.sg.cyvidex.stubs.GHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static com.sg.cyvidex.gameLogic.scene.GTestHost.find;
import static com.sg.cyvidex.gameLogic.scene.GTestHost.recordFrom;
import static com.sg.cyvidex.gameLogic.scene.GTestHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GDailyTest {
    /**
     * Starts, lets the panel grow, and returns how many slots are stamped.
     */
    static int startWithPanel() {
        GTestHost.start();
        // One second of frames lets the panel settle before its slots are counted.
        GHost.frames(1);
        int stamps = 0;
        for (Actor actor : GMenu.me.getGroup.getChildren()) {
            // A slot counts as stamped when its actor shows "012". For example, starting the day
            // after slot 0 was taken gives a count of 1.
            stamps += "012".equals(GHost.shows(actor)) ? 1 : 0;
        }
        return stamps;
    }

    static void takeReward() {
        // Taking the reward means tapping the panel's "002" actor.
        tap(find(GMenu.me.getGroup, "002"));
    }

    @Test
    public void firstStartGivesSlotZeroAndTheBubbleClosesThePanel() {
        // A first start has no stamps and shows slot 0's reward "005-2", with the dimming sprite
        // mengSprite visible.
        assertEquals(0, startWithPanel());
        assertNotNull(find(GMenu.me.getGroup, "005-2"));
        assertTrue(GMenu.mengSprite.isVisible());
        takeReward();
        // Slot 0 gives 500 crystals, and the count is also written to the saved preferences.
        assertEquals(500, GPlayData.getCrystal());
        assertEquals(500, GTestHost.saved().getInt("crystal", -1));
        // The 1.5 s wait lets the reward bubble arrive before it is tapped.
        GHost.frames(1.5f);
        // The bubble's text is gift1 followed by "X500". Tapping it shrinks the panel to scale 0
        // and alpha 0 and hides the dimmer.
        tap(find(GMenu.teachGroup, GStrRes.gift1.get() + "X500"));
        GHost.frames(1.5f);
        assertEquals(0, GMenu.me.getGroup.getScaleX(), 0);
        assertEquals(0, GMenu.me.getGroup.getColor().a, 0);
        assertFalse(GMenu.mengSprite.isVisible());
        // The logo ran: it hides itself 1.2 s after it starts.
        assertFalse(GMenu.logGroup.isVisible());
    }

    @Test
    public void nextDayGivesTheNextSlotsReward() {
        // A one-day-old record with today 0 gives one stamp and slot 1's reward "006-2", which
        // adds one bomb and one shield.
        recordFrom(1).putInt("today", 0).commit();
        assertEquals(1, startWithPanel());
        assertNotNull(find(GMenu.me.getGroup, "006-2"));
        takeReward();
        assertEquals(1, GPlayData.getBomb());
        assertEquals(1, GPlayData.getShield());

        // Items are zeroed so each step checks only the new gift. Today 2 leads to slot 3, which
        // adds one bomb, one shield and one life.
        recordFrom(1).putInt("today", 2).putInt("bomb", 0).putInt("shield", 0).commit();
        assertEquals(3, startWithPanel());
        takeReward();
        assertEquals(1, GPlayData.getBomb());
        assertEquals(1, GPlayData.getShield());
        assertEquals(1, GPlayData.getLife());

        // Slot 6 shows "011-2" and adds one item out of the three, so the test checks only their
        // sum.
        recordFrom(1).putInt("today", 5).putInt("bomb", 0).putInt("shield", 0).putInt("life", 0)
                .commit();
        assertEquals(6, startWithPanel());
        assertNotNull(find(GMenu.me.getGroup, "011-2"));
        takeReward();
        assertEquals(1, GPlayData.getBomb() + GPlayData.getShield() + GPlayData.getLife());

        // Slot 7 adds between 500 and 1000 crystals, so the test checks only that range.
        recordFrom(1).putInt("today", 6).putInt("crystal", 0).commit();
        assertEquals(7, startWithPanel());
        takeReward();
        assertTrue(GPlayData.getCrystal() >= 500 && GPlayData.getCrystal() <= 1000);
    }

    @Test
    public void sameDayShowsNoPanelAndStartsTheLogo() {
        // A record from the same day leaves the panel empty. The logo actor "logo006" stays at x
        // -198 for the first 0.6 s and then moves right.
        recordFrom(0).putInt("today", 3).commit();
        GTestHost.start();
        assertNull(find("005-2"));
        assertEquals(0, GMenu.me.getGroup.getChildren().size);
        GHost.frames(0.6f);
        assertEquals(-198, find("logo006").getX(), 0);
        GHost.frames(0.6f);
        assertTrue(find("logo006").getX() > -198);

        // With rank 2, the gift panel girlGroup opens first and the logo waits. It moves only
        // after "close" and the teach6 bubble are tapped, and that bubble also marks teach step 13
        // as taken.
        recordFrom(0).putInt("rank", 2).commit();
        GTestHost.start();
        GHost.frames(1.5f);
        assertEquals(-198, find("logo006").getX(), 0);
        tap(find(GMenu.girlGroup, "close"));
        tap(find(GStrRes.teach6.get()));
        assertTrue(GPlayData.getIsTeached(13));
        GHost.frames(0.3f);
        assertTrue(find("logo006").getX() > -198);
    }

    @Test
    public void brokenStreakRestartsAtSlotZero() {
        // A two-day gap breaks the streak, giving no stamps and slot 0's reward even though the
        // record said today 3.
        recordFrom(2).putInt("today", 3).commit();
        assertEquals(0, startWithPanel());
        assertNotNull(find(GMenu.me.getGroup, "005-2"));

        // A 366-day gap also restarts at slot 0, so a gap that crosses a year end is not read as a
        // one-day gap.
        recordFrom(366).putInt("today", 3).commit();
        assertEquals(0, startWithPanel());
        assertNotNull(find(GMenu.me.getGroup, "005-2"));
    }

    static Calendar date(int year, int month, int day) {
        Calendar date = Calendar.getInstance();
        // Calendar months start at 0, hence month - 1. The fields that are not set keep the
        // current time.
        date.set(year, month - 1, day);
        return date;
    }

    @Test
    public void checkDayAndGetTodayRules() {
        // checkDay returns the number of days from the given year, month and day to the Calendar:
        // 0 on the same day, 1 across a month or year end, and 14 for two weeks. Both a 59-day gap
        // and a two-year gap return 100.
        assertEquals(0, GMenu.checkDay(date(2014, 2, 17), 2014, 2, 17));
        assertEquals(1, GMenu.checkDay(date(2014, 2, 18), 2014, 2, 17));
        assertEquals(14, GMenu.checkDay(date(2014, 3, 3), 2014, 2, 17));
        assertEquals(1, GMenu.checkDay(date(2014, 5, 1), 2014, 4, 30));
        assertEquals(1, GMenu.checkDay(date(2015, 1, 1), 2014, 12, 31));
        assertEquals(100, GMenu.checkDay(date(2014, 4, 17), 2014, 2, 17));
        assertEquals(100, GMenu.checkDay(date(2016, 2, 17), 2014, 2, 17));

        // GMenu.c is the Calendar that getToday compares against. It is restored in finally so
        // that later tests see the real date.
        Calendar now = GMenu.c;
        try {
            GMenu.c = date(2014, 2, 18);
            GMenu.lastYear = 2014;
            GMenu.lastMonth = 2;
            // {last day, slot before, slot after, 1 when the reward counts as taken}
            int[][] cases = {{17, 0, 1, 0}, {17, 5, 6, 0}, {17, 6, 7, 0}, {17, 7, 6, 0},
                    {18, 4, 0, 1}, {10, 4, 0, 0}};
            // Traced against the 18th: last day 17 is a one-day gap, so slot 0 becomes 1, 5
            // becomes 6, 6 becomes 7 and 7 becomes 6. Last day 18 is the same day, so slot 4
            // becomes 0 and the reward counts as taken. Last day 10 is an eight-day gap, so slot 4
            // becomes 0 and the reward stays open.
            for (int[] step : cases) {
                GMenu.lastDay = step[0];
                GMenu.today = step[1];
                // Reset for each case so that each assertion reflects only that case's getToday
                // call.
                GMenu.isAward = false;
                GMenu.getToday();
                assertEquals(step[2], GMenu.today);
                assertEquals(step[3] == 1, GMenu.isAward);
            }
        } finally {
            GMenu.c = now;
        }
    }
}
