/*
 * Covers the home screen's permission handling, navigation and exit under Robolectric. startHome
 * runs the launcher and feeds the intent it starts into MainActivity, so each test begins as a
 * real launch would; tapTab clicks bottom navigation items found by menu id, and browser looks up
 * the browser fragment by tag. The tests follow the storage permission loop from rationale to the
 * system settings page, site shortcuts and the search bar opening the browser, each tab's fragment
 * and back returning home, the settings rows' intents, and exit straight to the thank-you screen
 * when no interstitial is loaded.
 */
package com.video.videodownload.onlilevideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import app.ads.SettingsFragment;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.video.videodownload.onlilevideodownloader.Activity.Launch_screen;
import com.video.videodownload.onlilevideodownloader.Activity.Thankyou_act;
import com.video.videodownload.onlilevideodownloader.Activity.Webview_activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;

    /**
     * The launcher starts the next activity during setup; that intent is handed to MainActivity,
     * and the looper is drained so work posted at startup runs.
     */
    private static ActivityController<MainActivity> startHome() {
        Launch_screen launch = Robolectric.buildActivity(Launch_screen.class).setup().get();
        Intent next = shadowOf(launch).getNextStartedActivity();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, next).setup();
        idle();
        return home;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapTab(MainActivity home, int id) {
        // The first child of the bottom navigation is the menu view holding one item view per
        // entry; matching by menu id keeps the helper independent of item order.
        ViewGroup items = (ViewGroup) home.bottomNavigation.getChildAt(0);
        for (int i = 0; i < items.getChildCount(); i++) {
            BottomNavigationItemView item = (BottomNavigationItemView) items.getChildAt(i);
            if (item.getItemData().getItemId() == id) {
                item.performClick();
            }
        }
        idle();
    }

    private static Webview_activity browser(MainActivity home) {
        return (Webview_activity) home.getSupportFragmentManager().findFragmentByTag("Webview_activity");
    }

    @Test
    public void deniedStoragePermissionAsksAgainThenSendsToSettings() {
        ActivityController<MainActivity> controller = startHome();
        MainActivity home = controller.get();
        // The first request is expected under request code 1, covering both storage permissions.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // With a rationale allowed for both permissions, two denials in a row are expected to
        // leave an Allow dialog showing, and Allow asks again with a new request.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(READ, true);
        home.onRequestPermissionsResult(1, request.requestedPermissions, denied);
        home.onRequestPermissionsResult(1, request.requestedPermissions, denied);
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        assertEquals("Allow", rationale.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.PermissionsRequest again = shadowOf(home).getLastRequestedPermission();
        assertNotSame(request, again);

        // With no rationale for WRITE, as after the user blocks further prompts, one more denial
        // shows a different dialog whose Go to Settings opens this app's details page through a
        // package: URI.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, false);
        home.onRequestPermissionsResult(1, again.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(rationale, settings);
        assertEquals("Go to Settings", settings.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, page.getAction());
        assertEquals("package:" + home.getPackageName(), page.getDataString());

        // Pausing and resuming, as on return from settings, is expected to request the permissions
        // again and clear pendingPermissionCheck.
        controller.pause().resume();
        assertNotSame(again, shadowOf(home).getLastRequestedPermission());
        assertFalse(home.pendingPermissionCheck);
    }

    @Test
    public void siteShortcutOpensBrowserAtItsAddress() {
        MainActivity home = startHome().get();
        // Reset first because url is static and can keep a value set by an earlier test in the
        // same process.
        Webview_activity.url = null;
        home.facebookLayout.performClick();
        idle();
        assertEquals("https://m.facebook.com", Webview_activity.url);
        assertEquals("https://m.facebook.com", browser(home).webView.getUrl());
    }

    @Test
    public void searchBarOpensTypedAddressOrAsksForOne() {
        MainActivity home = startHome().get();
        // An empty field only toasts and opens no browser; with text, search opens the browser at
        // that address and empties the field.
        home.urlEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Please Seach Url..", ShadowToast.getTextOfLatestToast());
        assertNull(browser(home));

        home.urlEditText.setText("https://vimeo.com/76979871");
        home.urlEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals("https://vimeo.com/76979871", browser(home).webView.getUrl());
        assertEquals("", home.urlEditText.getText().toString());
    }

    @Test
    public void bottomTabsShowTheirFragmentsAndBackReturnsHome() {
        MainActivity home = startHome().get();
        FragmentManager fm = home.getSupportFragmentManager();
        // tags[i] pairs with tabs[i]; after each back none of the three fragments may remain, home
        // is selected again and the activity stays open.
        String[] tags = {"Downloade_activity", "History_replace", "Setting_replace"};
        int[] tabs = {R.id.Download, R.id.History, R.id.Setting};
        for (int i = 0; i < tabs.length; i++) {
            tapTab(home, tabs[i]);
            assertTrue(fm.findFragmentByTag(tags[i]).isAdded());
            home.onBackPressed();
            idle();
            for (String tag : tags) {
                assertNull(fm.findFragmentByTag(tag));
            }
            assertEquals(R.id.home, home.bottomNavigation.getSelectedItemId());
            assertFalse(home.isFinishing());
        }
        // The Downloads shortcut on the home screen selects the Download tab and adds the same
        // fragment as tapping it.
        home.downloadsLayout.performClick();
        idle();
        assertEquals(R.id.Download, home.bottomNavigation.getSelectedItemId());
        assertTrue(fm.findFragmentByTag("Downloade_activity").isAdded());
    }

    @Test
    public void settingsRowsSendTheirIntents() {
        MainActivity home = startHome().get();
        tapTab(home, R.id.Setting);
        SettingsFragment settings =
                (SettingsFragment) home.getSupportFragmentManager().findFragmentByTag("Setting_replace");

        // Each row is checked through the next started intent: feedback sends a mailto SENDTO,
        // share wraps a text/plain SEND in a chooser, and rate opens a store details page.
        settings.feedbackView.performClick();
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        settings.shareView.performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());

        settings.rateUsView.performClick();
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertTrue(rate.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
    }

    @Test
    public void backOnHomeWithoutAdOpensThankYouAndFinishes() {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network no interstitial loads, so back starts the thank-you screen at
        // once, without the 2000 ms ads dialog, and finishes home.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity home = startHome().get();
        assertFalse(MainActivity.interstitialAd.isLoaded());
        home.onBackPressed();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Thankyou_act.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
        // Setting up the thank-you activity from that intent checks that it starts without
        // throwing.
        Robolectric.buildActivity(Thankyou_act.class, next).setup();
    }
}
