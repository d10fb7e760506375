package com.sg.cyvidex.stubs;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.nio.IntBuffer;

/**
 * Stand-in for the renderer's shader compiler: Robolectric's GLES20 lacks the IntBuffer queries
 * that libGDX makes, so every shader compiles and every program links, and other queries answer
 * 0. It names no extensions. Listed in robolectric.properties.
 */
@Implements(GLES20.class)
public class GShadowGLES20 extends ShadowGLES20 {
    @Implementation
    protected static String glGetString(int name) {
        return "";
    }

    @Implementation
    protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
        // Any shader reports compiled and other pnames 0, unlike GLES20's real status.
        params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? 1 : 0);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
        // Likewise every program reports linked.
        params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? 1 : 0);
    }
}
