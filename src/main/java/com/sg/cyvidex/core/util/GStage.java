/*
 * Builds the one scene2d Stage every screen draws into. It has a y-down 480 by GMain.screenHeight
 * camera stretched to the window and one GLayerGroup per GLayer, added in enum order so later
 * layers draw on top. The stage is also the input processor, and init must run before any other
 * method here.
 */
package com.sg.cyvidex.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.sg.cyvidex.GMain;

/**
 * The single stage: a 480 by GMain.screenHeight layout with y pointing down, one group per
 * GLayer, and the input processor.
 */
public class GStage {
    static Stage stage;
    static GLayerGroup[] layers;

    public static void init() {
        OrthographicCamera camera = new OrthographicCamera();
        // true flips y so that 0 is the top edge, matching the flipped atlases and font.
        camera.setToOrtho(true, 480, GMain.screenHeight);
        stage = new Stage(new StretchViewport(480, GMain.screenHeight, camera));
        // Transitions scale and turn the whole stage about its centre.
        stage.getRoot().setOrigin(240, GMain.screenHeight / 2);
        layers = new GLayerGroup[GLayer.values().length];
        for (int i = 0; i < layers.length; i++) {
            layers[i] = new GLayerGroup();
            stage.addActor(layers[i]);
        }
        Gdx.input.setInputProcessor(stage);
    }

    public static Stage getStage() {
        return stage;
    }

    public static void addToLayer(GLayer layer, Actor actor) {
        // Actors go into the layer group, never straight onto the stage root.
        layers[layer.ordinal()].addActor(actor);
    }

    public static void clearLayer(GLayer layer) {
        // clearChildren removes the actors without disposing anything they hold.
        layers[layer.ordinal()].clearChildren();
    }
}
