/*
 * Keeps one looping background track and a cache of sound effects loaded on first play, each gated
 * by its own silence flag.
 */
package com.sg.cyvidex.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Music from assets/music, sounds from assets/sound. Silenced music stops, silenced sounds do not
 * play.
 */
public class GSound {
    public static Music music;
    static boolean isMusicSilence;
    static boolean isSoundSilence;
    static final ObjectMap<String, Sound> sounds = new ObjectMap<>();

    public static void initMusic(String name) {
        // Only one track is held; the old one is disposed before the next is opened.
        if (music != null) {
            music.dispose();
        }
        // The new track is not started here; playMusic or unsilencing starts it.
        music = Gdx.audio.newMusic(Gdx.files.internal("music/" + name));
        music.setLooping(true);
    }

    public static void playMusic() {
        if (!isMusicSilence) {
            music.play();
        }
    }

    public static void playSound(String name) {
        if (isSoundSilence) {
            return;
        }
        Sound sound = sounds.get(name);
        // Each sound file loads once and is reused for later plays.
        if (sound == null) {
            sound = Gdx.audio.newSound(Gdx.files.internal("sound/" + name));
            sounds.put(name, sound);
        }
        sound.play();
    }

    public static void setMusicSilence(boolean isSilence) {
        isMusicSilence = isSilence;
        if (music == null) {
            return;
        }
        if (isSilence) {
            music.stop();
        } else {
            // Unsilencing starts the current track at once, even if playMusic was never called.
            music.play();
        }
    }

    public static void setSoundSilence(boolean isSilence) {
        isSoundSilence = isSilence;
    }
}
