/*
 * Draws a plain rectangle actor. It pauses the stage's Batch, draws with a ShapeRenderer shared by
 * all instances and set to the batch's matrices, then resumes the batch.
 */
package com.sg.cyvidex.core.exSprite;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * An actor that draws one rectangle, filled or outlined, in its colour. The rectangle is the
 * actor's bounds, so a visible shape also takes the touches over it.
 */
public class GShapeSprite extends Actor {
    /**
     * Made on the first draw and then shared, so the GL context must be ready by then.
     */
    static ShapeRenderer renderer;
    boolean filled;

    public void createRectangle(boolean filled, float x, float y, float width, float height) {
        this.filled = filled;
        setBounds(x, y, width, height);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (renderer == null) {
            renderer = new ShapeRenderer();
        }
        // A Batch and a ShapeRenderer cannot draw at once. The batch is ended first and begun
        // again at the end, for the actors drawn after this one.
        batch.end();
        // Blending lets the colour's alpha show through; it is left on afterwards.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        // Copying both matrices places the rectangle in the same y-down stage coordinates and
        // group transform as the batch.
        renderer.setProjectionMatrix(batch.getProjectionMatrix());
        renderer.setTransformMatrix(batch.getTransformMatrix());
        renderer.begin(filled ? ShapeRenderer.ShapeType.Filled : ShapeRenderer.ShapeType.Line);
        Color color = getColor();
        renderer.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        renderer.rect(getX(), getY(), getWidth(), getHeight());
        renderer.end();
        batch.begin();
    }
}
