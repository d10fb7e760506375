/*
 * Animates the stage root, which GStage gives a centre origin, down to scale 0 while turning it,
 * then restores the root and switches screens.
 */
package com.sg.cyvidex.core.transitions;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.cyvidex.core.util.GScreen;
import com.sg.cyvidex.core.util.GStage;

/**
 * Screen change in which the leaving screen's stage content shrinks away while turning by
 * rotation degrees, over duration seconds; then the next screen shows.
 */
public class GTransitionRotationScale {
    float duration;
    int rotation;

    public static GTransitionRotationScale init(float duration, int rotation) {
        GTransitionRotationScale transition = new GTransitionRotationScale();
        transition.duration = duration;
        transition.rotation = rotation;
        return transition;
    }

    public void start(final GScreen from, final GScreen to) {
        final Group root = GStage.getStage().getRoot();
        // Both parts take duration seconds and run together. For example, duration 0.5 and
        // rotation 360 make one full turn while shrinking to nothing in half a second.
        root.addAction(Actions.sequence(
                Actions.parallel(Actions.scaleTo(0, 0, duration), Actions.rotateBy(rotation, duration)),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // The root is reset before the switch so the next screen's actors draw at
                        // full size and upright; otherwise the stage would stay shrunk to zero.
                        root.setScale(1);
                        root.setRotation(0);
                        // from.setScreen hides the leaving screen, which clears the ui layer, and
                        // then shows the next one.
                        from.setScreen(to);
                    }
                })));
    }
}
