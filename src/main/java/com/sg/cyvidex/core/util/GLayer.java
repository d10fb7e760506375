/*
 * Each value's ordinal is its index in GStage's layer array, and ui is the only one.
 */
package com.sg.cyvidex.core.util;

/**
 * The stage layers, bottom to top. GStage keeps one GLayerGroup for each.
 */
public enum GLayer {
    ui
}
