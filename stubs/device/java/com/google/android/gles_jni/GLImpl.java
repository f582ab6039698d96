// Device stand-in for Robolectric: android-all's GLImpl has a native static init, which EGL10's
// constants reach through EGLContextImpl.
package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

public class GLImpl implements GL {
}
