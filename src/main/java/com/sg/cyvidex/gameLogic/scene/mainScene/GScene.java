/*
 * Game screen with empty init and run that provides two static services: a paused flag set through
 * pauseGame, and a cache of particle systems keyed by name. getParticleSystem fills the cache on
 * the first request for each name. Both are static, so they last across screen switches.
 */
package com.sg.cyvidex.gameLogic.scene.mainScene;

import com.badlogic.gdx.utils.ObjectMap;
import com.sg.cyvidex.core.exSprite.particle.GParticleSystem;
import com.sg.cyvidex.core.util.GScreen;

/**
 * Stand-in for the game screen, whose play is not in this source. It holds the paused flag and
 * the particle systems that the screens share.
 */
public class GScene extends GScreen {
    public static boolean isPause;
    static final ObjectMap<String, GParticleSystem> particleSystems = new ObjectMap<>();

    public static void pauseGame(boolean isPause) {
        GScene.isPause = isPause;
    }

    /**
     * The system of particle/name.p, loaded once.
     */
    public static GParticleSystem getParticleSystem(String name) {
        GParticleSystem system = particleSystems.get(name);
        // A system is built only on a cache miss. For example, name "a" loads particle/a.p on the
        // first call, and every later call returns that same object.
        if (system == null) {
            system = new GParticleSystem("particle/" + name + ".p");
            particleSystems.put(name, system);
        }
        return system;
    }

    @Override
    public void init() {
    }

    @Override
    public void run() {
    }
}
