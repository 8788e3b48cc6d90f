/*
 * Checks the launcher: on setup it stores a positive screen height in a static field, starts
 * MainActivity and finishes, and the home screen built from that intent records itself as
 * MainActivity.currentActivity.
 */
package com.video.videodownload.onlilevideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.video.videodownload.onlilevideodownloader.Activity.Launch_screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherStoresScreenHeightAndOpensHome() {
        Launch_screen launch = Robolectric.buildActivity(Launch_screen.class).setup().get();
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(Launch_screen.screenHeight > 0);
        assertTrue(launch.isFinishing());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // currentActivity is static and is expected to point at this home instance once it is set
        // up.
        assertEquals(MainActivity.currentActivity, home);
    }
}
