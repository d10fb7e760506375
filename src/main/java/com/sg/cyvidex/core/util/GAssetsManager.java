/*
 * Caches texture atlases by path, so every caller of the same path shares one atlas.
 * unloadTextureAtlas disposes it, and the next request loads it anew.
 */
package com.sg.cyvidex.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.ObjectMap;

public class GAssetsManager {
    static final ObjectMap<String, TextureAtlas> atlases = new ObjectMap<>();

    /**
     * Loads the atlas on first use and returns the same one until it is unloaded. Its regions are
     * flipped for the stage's y-down camera.
     */
    public static TextureAtlas getTextureAtlas(String path) {
        TextureAtlas atlas = atlases.get(path);
        if (atlas == null) {
            atlas = new TextureAtlas(Gdx.files.internal(path), true);
            atlases.put(path, atlas);
        }
        return atlas;
    }

    public static void unloadTextureAtlas(String path) {
        // Disposing frees the atlas textures, so regions taken from it earlier must not be drawn
        // afterwards.
        TextureAtlas atlas = atlases.remove(path);
        if (atlas != null) {
            atlas.dispose();
        }
    }
}
