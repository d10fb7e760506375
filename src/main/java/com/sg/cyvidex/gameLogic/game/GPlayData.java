/*
 * Keeps the player's counts, settings, tutorial flags and part levels as static state for the
 * whole process. write and read put them under fixed Preferences keys for GRecord, so a new field
 * needs a key in both. Only the silence setting saves itself when changed; other changes persist
 * at the next writeRecord.
 */
package com.sg.cyvidex.gameLogic.game;

import com.badlogic.gdx.Preferences;
import com.sg.cyvidex.core.util.GRecord;

/**
 * The player's counts and flags. GRecord saves and loads them.
 */
public class GPlayData {
    static int crystal;
    static int life;
    static int bomb;
    static int shield;
    /**
     * A new player starts at rank 1, and read keeps that default when no rank was saved.
     */
    static int rank = 1;
    static boolean isSilence;
    static final boolean[] isTeached = new boolean[14];
    static final int[] partLevels = new int[2];

    public static void addCrystal(int count) {
        // count may be negative and no lower bound is checked here; MainActivity.postSuccess
        // checks the balance before passing a cost.
        crystal += count;
    }

    public static int getCrystal() {
        return crystal;
    }

    public static void addLife() {
        life++;
    }

    public static int getLife() {
        return life;
    }

    public static void addBomb() {
        bomb++;
    }

    public static int getBomb() {
        return bomb;
    }

    /**
     * Spends one bomb; false when there is none.
     */
    public static boolean useBomb() {
        // The check keeps the count from going below 0. With one bomb, the first call returns true
        // and the second false.
        if (bomb == 0) {
            return false;
        }
        bomb--;
        return true;
    }

    public static void addShield() {
        shield++;
    }

    public static int getShield() {
        return shield;
    }

    /**
     * Spends one shield; false when there is none.
     */
    public static boolean useShield() {
        // As with bombs: with no shield the count stays 0 and the call returns false.
        if (shield == 0) {
            return false;
        }
        shield--;
        return true;
    }

    public static int getRank() {
        return rank;
    }

    public static boolean getIsSilence() {
        return isSilence;
    }

    /**
     * The setting is saved at once.
     */
    public static void setIsSilence(boolean isSilence) {
        GPlayData.isSilence = isSilence;
        // Saving at once writes the whole record, including every other count as it stands.
        GRecord.writeRecord(0, null);
    }

    public static boolean getIsTeached(int id) {
        // id ranges over 0 to 13.
        return isTeached[id];
    }

    public static void setIsTeached(int id, boolean teached) {
        isTeached[id] = teached;
    }

    public static int getPartLevel(int part) {
        return partLevels[part];
    }

    public static void addPartLevel(int part) {
        // part is 0 or 1.
        partLevels[part]++;
    }

    public static void write(Preferences preferences) {
        preferences.putInteger("crystal", crystal);
        preferences.putInteger("life", life);
        preferences.putInteger("bomb", bomb);
        preferences.putInteger("shield", shield);
        preferences.putInteger("rank", rank);
        preferences.putBoolean("silence", isSilence);
        // The 14 tutorial flags are stored as one string of '1' and '0'.
        preferences.putString("teached", GRecord.toFlags(isTeached));
        for (int i = 0; i < partLevels.length; i++) {
            // The keys are part0 and part1.
            preferences.putInteger("part" + i, partLevels[i]);
        }
    }

    public static void read(Preferences preferences) {
        crystal = preferences.getInteger("crystal");
        life = preferences.getInteger("life");
        bomb = preferences.getInteger("bomb");
        shield = preferences.getInteger("shield");
        // The second argument is the default used when no rank was saved.
        rank = preferences.getInteger("rank", 1);
        isSilence = preferences.getBoolean("silence");
        GRecord.readFlags(preferences.getString("teached"), isTeached);
        for (int i = 0; i < partLevels.length; i++) {
            partLevels[i] = preferences.getInteger("part" + i);
        }
    }
}
