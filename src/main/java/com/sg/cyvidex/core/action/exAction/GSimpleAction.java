/*
 * Wraps a callback as a scene2d Action. Each frame the action passes its delta and its actor to
 * the callback, and the action finishes on the first true the callback returns.
 */
package com.sg.cyvidex.core.action.exAction;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * An action whose work is one ActInterface; it is done when act returns true.
 */
public class GSimpleAction extends Action {
    public interface ActInterface {
        boolean act(float delta, Actor actor);
    }

    ActInterface actInterface;

    public static GSimpleAction simpleAction(ActInterface actInterface) {
        GSimpleAction action = new GSimpleAction();
        action.actInterface = actInterface;
        return action;
    }

    @Override
    public boolean act(float delta) {
        // getActor() is the actor the action was added to, or null before it is added.
        return actInterface.act(delta, getActor());
    }
}
