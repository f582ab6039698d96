// Device stand-in for the sound output under Robolectric, whose SoundPool records plays but not
// stops: it keeps the streams that are playing, from every pool, until they are stopped.
package com.rallato.racebicycle.game;

import android.media.SoundPool;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

@Implements(SoundPool.class)
public class DeviceSoundPool extends ShadowSoundPool {
    private static final Map<Integer, Playback> streams = new LinkedHashMap<>();
    private static int lastStream;

    @Override
    @Implementation
    protected int _play(int soundId, float leftVolume, float rightVolume, int priority, int loop, float rate, int playerId) {
        streams.put(++lastStream, new Playback(soundId, leftVolume, rightVolume, priority, loop, rate));
        return lastStream;
    }

    @Implementation
    protected void stop(int streamId) {
        streams.remove(streamId);
    }

    /** The streams playing now; clearing it forgets them. */
    public static Collection<Playback> playing() {
        return streams.values();
    }
}
