/*
 * Checks, under Robolectric, where the app's native ad slots render and what happens on exit. The
 * first test grants storage permissions, starts the home screen and walks each ad container to
 * find the expected headline, body, sponsor label and button texts, then opens the History tab and
 * checks its slot too. It then presses back twice, once to pop the History fragment and once to
 * raise the ads dialog, and steps the main looper to pin the moment the dialog closes and the
 * thank-you screen starts. The second test removes the active network and expects the History slot
 * to end empty and zero high.
 */
package com.video.videodownload.onlilevideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ads.HistoryFragment;

import com.video.videodownload.onlilevideodownloader.Activity.Thankyou_act;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Gathers the text of every TextView under the view, depth first in child order, so assertions
     * can check an ad layout's contents without knowing its structure; a view that is neither a
     * TextView nor a ViewGroup gives an empty list.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Clicks the History tab, drains the main looper so the fragment transaction commits, then
     * looks the fragment up by the tag it is added under; the result is null if no fragment
     * carries that tag.
     */
    private static HistoryFragment openHistoryTab(MainActivity home) {
        home.findViewById(R.id.History).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (HistoryFragment) home.getSupportFragmentManager().findFragmentByTag("History_replace");
    }

    @Test
    public void onlineSlotsHoldTheAdAndExitShowsTheInterstitial() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // containsAll ignores order and extra entries, so the layouts may hold more text views
        // than these four.
        assertTrue(texts(home.nativeAdLayout).containsAll(List.of("Sample ad", "Ad body", "Sponsored", "Open")));
        assertTrue(texts(home.exitNativeAdLayout).containsAll(List.of("Sample ad", "Ad body", "Sponsored", "Open")));
        HistoryFragment history = openHistoryTab(home);
        // The History slot is expected to show "Sample" where the home slots show "Ad body".
        assertTrue(texts(history.nativeAdLayout).containsAll(List.of("Sample ad", "Sample", "Sponsored", "Open")));

        // The first back only pops the History fragment, as the null lookup confirms; the second
        // back reaches the exit path.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("History_replace"));
        home.onBackPressed();
        Dialog adsDialog = ShadowDialog.getLatestDialog();
        assertTrue(adsDialog.isShowing());
        // Stepping 1999 ms and then 1 ms pins the timing: nothing has started just before 2000 ms,
        // and at exactly 2000 ms the dialog is gone, the interstitial reports not loaded, the
        // thank-you activity has been started and home is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertNull(shadowOf(home).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(adsDialog.isShowing());
        assertFalse(MainActivity.interstitialAd.isLoaded());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Thankyou_act.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void offlineHistorySlotFallsBackToGoogleAndCollapses() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, so the History slot is expected to
        // end with no children and a layout height of 0.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        HistoryFragment history = openHistoryTab(home);
        assertEquals(0, history.nativeAdLayout.getChildCount());
        assertEquals(0, history.adContainer.getLayoutParams().height);
    }
}
