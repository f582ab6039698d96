/*
 * Starts the launcher and checks its content layout: a RelativeLayout with exactly two children,
 * the game's render view first and an ad banner second, aligned to the parent's bottom. After
 * three frames the game must show the home screen, with the banner still visible and the menu
 * music playing.
 */
package com.rallato.racebicycle.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.google.android.gms.ads.AdView;
import com.rallato.racebicycle.game.Screen.HomeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
    @Test
    public void startsOnTheHomeScreenWithBannerAndMenuMusic() {
        Device device = Device.start();
        ViewGroup content = device.launcher.findViewById(android.R.id.content);
        RelativeLayout layout = (RelativeLayout) content.getChildAt(0);
        assertEquals(2, layout.getChildCount());
        assertSame(((AndroidGraphics) device.launcher.getGraphics()).getView(), layout.getChildAt(0));
        View banner = layout.getChildAt(1);
        assertTrue(banner instanceof AdView);
        assertEquals(RelativeLayout.TRUE,
                ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));

        // Three frames give the game loop time to set its first screen and start the music.
        device.frames(3);
        assertTrue(Probe.screen() instanceof HomeScreen);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(Probe.menuMusic().isPlaying());
    }
}
