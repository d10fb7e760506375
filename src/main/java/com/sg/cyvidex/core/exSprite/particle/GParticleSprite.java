/*
 * Each act moves the effect to the actor's position and advances it. When a non-looping effect
 * finishes, the actor detaches from its parent and frees the effect back to its pool, so neither
 * should be used after that.
 */
package com.sg.cyvidex.core.exSprite.particle;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * The actor that runs and draws one pooled effect at its position. A looping effect starts over
 * when it ends; any other removes itself and goes back to its pool.
 */
public class GParticleSprite extends Actor {
    final ParticleEffectPool.PooledEffect effect;
    boolean isLoop;

    GParticleSprite(ParticleEffectPool.PooledEffect effect) {
        this.effect = effect;
        // The effect starts in the constructor, so it runs from the first act.
        effect.start();
    }

    public void setLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    public void scaleEffect(float scaleX, float scaleY) {
        effect.scaleEffect(scaleX, scaleY, 1);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Position is set before update, so particles emit where the actor is this frame.
        effect.setPosition(getX(), getY());
        effect.update(delta);
        if (effect.isComplete()) {
            if (isLoop) {
                effect.start();
            } else {
                // remove comes before free, so the actor is no longer drawn once its effect is
                // back in the pool for reuse.
                remove();
                effect.free();
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        effect.draw(batch);
    }
}
