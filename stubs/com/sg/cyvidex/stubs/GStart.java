package com.sg.cyvidex.stubs;

import com.sg.cyvidex.core.util.GStage;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * Stand-in for a device's launcher: starts the game under Robolectric, runs 3 s of frames and
 * prints what the screen shows. README.md gives the command.
 */
@RunWith(RobolectricTestRunner.class)
public class GStart {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(GStart.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        GHost.start();
        // Stops after 3 s, where a launched game keeps drawing frames.
        GHost.frames(3);
        System.out.println("The screen (stage positions, y down):");
        GHost.print(GStage.getStage().getRoot(), "");
    }
}
