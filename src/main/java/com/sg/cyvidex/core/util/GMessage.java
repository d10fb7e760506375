/*
 * Holds one bought flag per purchase id, 0 to 26, for the whole process.
 */
package com.sg.cyvidex.core.util;

/**
 * Purchase records, one flag per purchase id. GRecord saves them.
 */
public class GMessage {
    public static boolean[] isBuyed = new boolean[27];
}
