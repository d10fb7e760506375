/*
 * Loads one effect file and keeps a ParticleEffectPool of copies of it. create obtains a pooled
 * copy, wraps it in a GParticleSprite that takes the system's current loop setting, and places it;
 * the sprite frees the copy back when it ends.
 */
package com.sg.cyvidex.core.exSprite.particle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * One particle effect from assets, with its images beside it, and a pool of copies. Each create
 * gives a sprite running a copy; the sprites loop when the system is set to loop.
 */
public class GParticleSystem {
    final ParticleEffectPool pool;
    boolean isLoop;

    public GParticleSystem(String path) {
        FileHandle file = Gdx.files.internal(path);
        ParticleEffect effect = new ParticleEffect();
        // The effect's images are looked up in the effect file's own folder.
        effect.load(file, file.parent());
        // The pool starts with room for 1 and keeps at most 16 freed copies. More copies can be in
        // use at once; past that limit, freed ones are not kept.
        pool = new ParticleEffectPool(effect, 1, 16);
    }

    public void setLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    public GParticleSprite create(float x, float y) {
        GParticleSprite sprite = new GParticleSprite(pool.obtain());
        // The loop setting is copied at creation, so changing it later affects only sprites made
        // afterwards.
        sprite.setLoop(isLoop);
        sprite.setPosition(x, y);
        return sprite;
    }

    public GParticleSprite create(Group group, float x, float y) {
        GParticleSprite sprite = create(x, y);
        group.addActor(sprite);
        return sprite;
    }
}
