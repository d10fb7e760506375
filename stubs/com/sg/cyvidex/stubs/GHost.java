package com.sg.cyvidex.stubs;

import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGL20;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.MainActivity;
import com.sg.cyvidex.core.exSprite.GNumSprite;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Proxy;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the GL thread that Robolectric lacks: it starts MainActivity, gives libGDX a GL
 * and a 480 by GMain.screenHeight surface, then draws frames on demand, each 1/60 s of the
 * clock later. It also tells what an actor shows.
 */
public class GHost {
    /**
     * Every call on this GL10 does nothing and returns null, unlike a device's GL10.
     */
    static final GL10 GL10_STUB = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[]{GL10.class}, (proxy, method, args) -> null);
    static AndroidGraphics graphics;

    public static MainActivity start() {
        Gdx.app = null;
        Gdx.graphics = null;
        Gdx.audio = null;
        Gdx.input = null;
        Gdx.files = null;
        Gdx.net = null;
        Gdx.gl = null;
        Gdx.gl20 = null;
        Gdx.gl30 = null;
        // Every media source reports 1000 ms long and prepares at once, whatever the file holds,
        // unlike a device's MediaPlayer.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        graphics = (AndroidGraphics) activity.getGraphics();
        graphics.setGL20(new AndroidGL20());
        graphics.onSurfaceChanged(GL10_STUB, 480, GMain.screenHeight);
        frames(0);
        return activity;
    }

    /**
     * Draws frames for seconds of game time, and always at least one.
     */
    public static void frames(float seconds) {
        int count = Math.max(1, Math.round(seconds * 60));
        for (int i = 0; i < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(1_000_000_000L / 60));
            graphics.onDrawFrame(GL10_STUB);
        }
    }

    /**
     * The atlas region an image or button shows, the text of a label, the number of a
     * GNumSprite; null for other actors.
     */
    public static String shows(Actor actor) {
        Drawable drawable = null;
        if (actor instanceof Image) {
            drawable = ((Image) actor).getDrawable();
        } else if (actor instanceof Button) {
            Button.ButtonStyle style = ((Button) actor).getStyle();
            drawable = ((Button) actor).isChecked() ? style.checked : style.up;
        } else if (actor instanceof Label) {
            return ((Label) actor).getText().toString();
        } else if (actor instanceof GNumSprite) {
            return Integer.toString(((GNumSprite) actor).getNumber());
        }
        if (drawable instanceof TextureRegionDrawable
                && ((TextureRegionDrawable) drawable).getRegion() instanceof TextureAtlas.AtlasRegion) {
            return ((TextureAtlas.AtlasRegion) ((TextureRegionDrawable) drawable).getRegion()).name;
        }
        return null;
    }

    /**
     * One line per visible actor under group: its kind, what it shows and its stage position.
     */
    public static void print(Group group, String indent) {
        for (Actor actor : group.getChildren()) {
            if (!actor.isVisible()) {
                continue;
            }
            Vector2 position = actor.localToStageCoordinates(new Vector2());
            String shows = shows(actor);
            System.out.println(indent + actor.getClass().getSimpleName()
                    + (shows == null ? "" : " \"" + shows + "\"")
                    + " at " + Math.round(position.x) + ", " + Math.round(position.y));
            if (actor instanceof Group) {
                print((Group) actor, indent + "  ");
            }
        }
    }
}
