/*
 * Starts the app, runs one second of frames, and checks that the menu is the active screen and
 * that each listed image, named by what it shows, is on the stage.
 */
package com.sg.cyvidex.gameLogic.scene;

import com.sg.cyvidex.stubs.GHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GStartTest {
    @Test
    public void startShowsTheMenu() {
        GTestHost.start();
        GHost.frames(1);
        assertTrue(GTestHost.screen() instanceof GMenu);
        for (String shows : new String[]{"001", "007", "009", "011", "gui_shop", "tiangongicon",
                "012", "013-2", "015", "014", "bg", "headline1", "002", "005-2"}) {
            assertNotNull(shows, GTestHost.find(shows));
        }
    }
}
