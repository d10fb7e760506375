/*
 * Holds four fixed achievement entries, each first completed and then awarded. They are stored as
 * two flag strings, one per state, at matching indexes, through GRecord's flag helpers, so an
 * entry's index is its position in both strings.
 */
package com.sg.cyvidex.gameLogic.game;

import com.badlogic.gdx.Preferences;
import com.sg.cyvidex.core.util.GRecord;

/**
 * The achievement list. An entry is completed in play; its award is taken later.
 */
public class GAchieveData {
    /**
     * The list has a fixed size of four, so getData takes an index from 0 to 3.
     */
    static final GAchieveData[] list = {new GAchieveData(), new GAchieveData(),
            new GAchieveData(), new GAchieveData()};
    boolean isCompleted;
    boolean isAwarded;

    public boolean isCompleted() {
        return isCompleted;
    }

    public static GAchieveData getData(int index) {
        return list[index];
    }

    /**
     * Completed entries whose award is still waiting.
     */
    public static int getAwardCount() {
        int count = 0;
        for (GAchieveData data : list) {
            // An entry counts only while it is completed but not yet awarded. With entries (done,
            // awarded), (done, not), (not, not) the count is 1.
            if (data.isCompleted && !data.isAwarded) {
                count++;
            }
        }
        return count;
    }

    public static void write(Preferences preferences) {
        boolean[] completed = new boolean[list.length];
        boolean[] awarded = new boolean[list.length];
        for (int i = 0; i < list.length; i++) {
            completed[i] = list[i].isCompleted;
            awarded[i] = list[i].isAwarded;
        }
        preferences.putString("completed", GRecord.toFlags(completed));
        preferences.putString("awarded", GRecord.toFlags(awarded));
    }

    public static void read(Preferences preferences) {
        boolean[] completed = new boolean[list.length];
        boolean[] awarded = new boolean[list.length];
        GRecord.readFlags(preferences.getString("completed"), completed);
        GRecord.readFlags(preferences.getString("awarded"), awarded);
        for (int i = 0; i < list.length; i++) {
            list[i].isCompleted = completed[i];
            list[i].isAwarded = awarded[i];
        }
    }
}
