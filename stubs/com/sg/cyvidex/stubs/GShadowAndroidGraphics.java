package com.sg.cyvidex.stubs;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's EGL, which Robolectric lacks: libGDX's probe for OpenGL ES 2.0
 * answers yes. Listed in robolectric.properties.
 */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics",
        isInAndroidSdk = false)
public class GShadowAndroidGraphics {
    @Implementation
    protected boolean checkGL20() {
        // Fixed true, where libGDX's AndroidGraphics asks EGL for an ES 2.0 config.
        return true;
    }
}
