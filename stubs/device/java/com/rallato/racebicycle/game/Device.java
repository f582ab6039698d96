// Device stand-in for Robolectric, which has no GPU and no GL thread. Given the started
// AndroidLauncher, it creates the 480x800 surface with a stand-in GL, draws frames with real time
// between them, and passes touches at world points, the back key and tilt through the game's view.
package com.rallato.racebicycle.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

public class Device {
    public static final int WIDTH = 480, HEIGHT = 800;
    private static final Sensor ACCELEROMETER = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    public final AndroidLauncher launcher;
    private final AndroidGraphics graphics;
    private final GL10 gl10 = gl(GL10.class);
    private int ids;

    /**
     * Fits an accelerometer, sound and media playback, starts AndroidLauncher and creates its surface.
     */
    public static Device start() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ACCELEROMETER);
        DeviceSoundPool.playing().clear();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        return new Device(Robolectric.buildActivity(AndroidLauncher.class).setup().get());
    }

    public Device(AndroidLauncher launcher) {
        this.launcher = launcher;
        graphics = (AndroidGraphics) launcher.getGraphics();
        graphics.onSurfaceCreated(gl10, new EGLConfig() {
        });
        graphics.setGL20(gl(GL20.class));
        graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
    }

    /** Draws n frames, about 16 ms of real time apart. */
    public void frames(int n) {
        for (int i = 0; i < n; i++) {
            SystemClock.sleep(16);
            graphics.onDrawFrame(gl10);
        }
    }

    /** Draws frames for the given seconds of real time. */
    public void run(double seconds) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (System.nanoTime() < end) {
            frames(1);
        }
    }

    public void touchDown(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
    }

    public void touchUp(float x, float y) {
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** A press and release at the world point (x, y). */
    public void tap(float x, float y) {
        touchDown(x, y);
        frames(1);
        touchUp(x, y);
        frames(1);
    }

    public void back() {
        View view = graphics.getView();
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frames(1);
    }

    /** Sends an accelerometer reading with the given x. */
    public void tilt(float x) {
        SensorManager sensors = (SensorManager) launcher.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ACCELEROMETER).setValues(new float[]{x, 0, 0}).setTimestamp(System.nanoTime()).build());
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, HEIGHT - y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * A GL that draws nothing: strings for glGetString, compiled and linked shaders, new ids from
     * glGen and glCreate, zeros for the rest.
     */
    private <T> T gl(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            String name = method.getName();
            Class<?> result = method.getReturnType();
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                int pname = (Integer) args[1];
                ((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
            }
            if (result == String.class) {
                return name.equals("glGetString") ? "OpenGL ES 2.0" : "";
            }
            if (result == int.class) {
                return name.startsWith("glGen") || name.startsWith("glCreate") ? ++ids : 0;
            }
            return result == boolean.class ? Boolean.FALSE : result == float.class ? 0f : null;
        }));
    }
}
