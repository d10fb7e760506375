/*
 * Splits a digit strip into ten equal regions once. On each draw it lays out the decimal digits of
 * a fixed number from left to right, shifted by the anchor bits and tinted by the actor's colour.
 */
package com.sg.cyvidex.core.exSprite;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws a number with a strip of ten digit cells, 0 to 9 from the left. spacing is added between
 * digits. The anchor says which point of the number sits at the actor's position: 1 centres it
 * across, 8 puts its right edge there, 2 centres it down, 32 puts its bottom there; 4 (left) and
 * 16 (top) keep the top-left corner there.
 */
public class GNumSprite extends Actor {
    final TextureRegion[] digits = new TextureRegion[10];
    final int number;
    final int spacing;
    final byte anchor;

    public GNumSprite(TextureRegion strip, int number, int spacing, byte anchor) {
        // The strip's width in texture coordinates is cut into tenths, so the strip must hold
        // exactly ten equal cells.
        float step = (strip.getU2() - strip.getU()) / 10;
        for (int i = 0; i < 10; i++) {
            digits[i] = new TextureRegion(strip.getTexture(), strip.getU() + step * i,
                    strip.getV(), strip.getU() + step * (i + 1), strip.getV2());
        }
        this.number = number;
        this.spacing = spacing;
        this.anchor = anchor;
    }

    public int getNumber() {
        return number;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        String text = Integer.toString(number);
        float cellWidth = digits[0].getRegionWidth();
        float height = digits[0].getRegionHeight();
        // Spacing goes only between digits, so it is added once per digit and taken off once. For
        // 305 with 20-pixel cells and spacing 2, the width is 3 * 22 - 2 = 64.
        float width = text.length() * (cellWidth + spacing) - spacing;
        // Centring wins over right alignment when both bits are set. With anchor 1 and width 64,
        // the number starts 32 left of the actor's x.
        float x = getX() - ((anchor & 1) != 0 ? width / 2 : (anchor & 8) != 0 ? width : 0);
        float y = getY() - ((anchor & 2) != 0 ? height / 2 : (anchor & 32) != 0 ? height : 0);
        // parentAlpha scales the actor's alpha, so a fading group fades the digits too.
        batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
        for (int i = 0; i < text.length(); i++) {
            // charAt(i) - '0' turns each digit character into its region index.
            batch.draw(digits[text.charAt(i) - '0'], x + i * (cellWidth + spacing), y);
        }
    }
}
