/*
 * Saves and loads record slots in named libGDX Preferences. writeRecord stamps today's reward date
 * from GMenu.c, lets GPlayData and GAchieveData put their keys, adds the bought flags and daily
 * fields, and flushes. readRecord reads the same keys back into those statics. Flag arrays travel
 * as strings of '1' and '0' through toFlags and readFlags.
 */
package com.sg.cyvidex.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.sg.cyvidex.gameLogic.game.GAchieveData;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.scene.GMenu;

import java.util.Calendar;

/**
 * The player's record in libGDX Preferences, one store per record id: play data, achievements,
 * purchases and the daily-reward state.
 */
public class GRecord {
    static Preferences getPreferences(int id) {
        // Slot 0 is stored under the name record0.
        return Gdx.app.getPreferences("record" + id);
    }

    /**
     * Saves the record. The date of GMenu.c becomes the last reward date, in GMenu's fields too.
     * extra is not saved; the callers pass null.
     */
    public static void writeRecord(int id, Object extra) {
        GMenu.lastYear = GMenu.c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added: a date in March stores 3.
        GMenu.lastMonth = GMenu.c.get(Calendar.MONTH) + 1;
        GMenu.lastDay = GMenu.c.get(Calendar.DAY_OF_MONTH);
        Preferences preferences = getPreferences(id);
        GPlayData.write(preferences);
        GAchieveData.write(preferences);
        preferences.putString("buyed", toFlags(GMessage.isBuyed));
        preferences.putInteger("today", GMenu.today);
        preferences.putInteger("lastYear", GMenu.lastYear);
        preferences.putInteger("lastMonth", GMenu.lastMonth);
        preferences.putInteger("lastDay", GMenu.lastDay);
        // Nothing reaches storage until flush.
        preferences.flush();
    }

    /**
     * Loads the record back. What was never saved reads as a new player's: zero, false, and no
     * last reward date.
     */
    public static void readRecord(int id) {
        Preferences preferences = getPreferences(id);
        GPlayData.read(preferences);
        GAchieveData.read(preferences);
        // A missing key reads as an empty string, which readFlags turns into all false.
        readFlags(preferences.getString("buyed"), GMessage.isBuyed);
        // Missing integer keys read as 0.
        GMenu.today = preferences.getInteger("today");
        GMenu.lastYear = preferences.getInteger("lastYear");
        GMenu.lastMonth = preferences.getInteger("lastMonth");
        GMenu.lastDay = preferences.getInteger("lastDay");
    }

    public static String toFlags(boolean[] flags) {
        StringBuilder text = new StringBuilder();
        for (boolean flag : flags) {
            text.append(flag ? '1' : '0');
        }
        return text.toString();
    }

    public static void readFlags(String text, boolean[] flags) {
        for (int i = 0; i < flags.length; i++) {
            // Flags past the end of the text read false. "101" into four flags gives true, false,
            // true, false, so a shorter saved string still fits a longer array.
            flags[i] = i < text.length() && text.charAt(i) == '1';
        }
    }
}
