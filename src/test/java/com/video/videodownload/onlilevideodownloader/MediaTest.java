/*
 * Robolectric tests that drive the app's media screens the way a user would. Each test first
 * writes small files with chosen modification times under the emulated external storage. It then
 * opens the downloads tab of MainActivity or the status saver reached from it, and taps rows,
 * tabs, menus and buttons. Assertions check the grid row titles, the intents that were started,
 * the drawable resource ids of the icons, and whether files exist. The order matters: create the
 * files before the screen is built, then let grid() idle the main looper so the lists load and lay
 * out before anything is read.
 */
package com.video.videodownload.onlilevideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.DownloadFragment;
import app.ads.WaStatusFragment;

import com.google.android.material.tabs.TabLayout;
import com.video.videodownload.onlilevideodownloader.Activity.Full_image_screen;
import com.video.videodownload.onlilevideodownloader.Activity.Video_player_act;
import com.video.videodownload.onlilevideodownloader.Activity.Whatsapp_satus_download;
import com.video.videodownload.onlilevideodownloader.Model.WAStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    private final File root = Environment.getExternalStorageDirectory();
    /**
     * Saved copies are expected here, and the downloads grids list this folder; a file placed both
     * here and in the status folder makes that status show as already saved.
     */
    private final File downloads = new File(root, "Download/Video Downloader");
    /**
     * The status saver lists this folder; the tests create statuses here before opening it.
     */
    private final File statuses = new File(root, "WhatsApp/Media/.Statuses");

    @Before
    public void grantStorageOffline() throws Exception {
        // FileProvider keeps the first test's storage root; each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so it is made accessible and read with a null
        // instance. Clearing its map makes the next content URI be built from this test's storage
        // root.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Granted on the shadow application, so permission checks by the screens report both
        // permissions as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Offline hides the ad slots, which would otherwise take the small test screen.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The lists then load on the main thread, so idling the looper completes them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * The modification time decides row order: newest first, so files at 3000 and 2000 list as the
     * 3000 one, then the 2000 one. mkdirs simply returns false when the folder already exists.
     */
    private static File create(File dir, String name, long modified) throws Exception {
        dir.mkdirs();
        // Three bytes are enough for a non-empty file; Files.write creates it or overwrites it.
        File file = Files.write(new File(dir, name).toPath(), new byte[] {1, 2, 3}).toFile();
        file.setLastModified(modified);
        return file;
    }

    private static void idle() {
        // Advances the paused main looper by 20 ms and runs whatever falls due in that time, such
        // as click results and dialog dismissals.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Reads only the attached child views, in layout order, so rows scrolled off-screen would not
     * be counted.
     */
    private static List<String> titles(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            names.add(((TextView) row.findViewById(R.id.tvStatusTitleItemWAStatusList)).getText().toString());
        }
        return names;
    }

    // Lets the lists load and lay out, then checks the rows of the grid of that media kind.
    private static RecyclerView grid(FragmentManager fm, int kind, String... expected) {
        // Gives a full second of looper time so loading, adapter updates and layout all finish
        // before the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (Fragment fragment : fm.getFragments()) {
            // Pages for both kinds can sit in the manager at once. In these tests kind 1 is the
            // video page and kind 0 the image page, so the match picks the page asked for.
            if (fragment instanceof WaStatusFragment && ((WaStatusFragment) fragment).mediaType == kind) {
                RecyclerView grid = ((WaStatusFragment) fragment).recyclerView;
                assertEquals(Arrays.asList(expected), titles(grid));
                return grid;
            }
        }
        throw new AssertionError("no grid");
    }

    private static void tab(TabLayout tabs, int index) {
        // Tab indexes differ by screen: on the downloads tab index 1 shows the image page, while
        // in the status saver it shows the video page.
        tabs.getTabAt(index).view.performClick();
        idle();
    }

    private static int iconOf(ImageView view) {
        // Gives the R.drawable id the drawable was inflated from, so icons can be compared by
        // resource id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return home;
    }

    private static Whatsapp_satus_download statusSaver() {
        MainActivity home = home();
        // The click only records the intent. Building the activity from that intent passes its
        // extras on to the status saver.
        home.whatsappLayout.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(Whatsapp_satus_download.class, next).setup().get();
    }

    private static DownloadFragment downloadsTab() {
        MainActivity home = home();
        home.downloadsLayout.performClick();
        idle();
        // Returns null if no fragment carries this exact tag, and every later call on the tab then
        // fails.
        return (DownloadFragment) home.getSupportFragmentManager().findFragmentByTag("Downloade_activity");
    }

    private static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    // Chooses the row's more-menu item of that title and gives the latest dialog.
    private static android.app.AlertDialog moreMenu(View row, String title) {
        // The more button opens a popup whose content is a ListView of MenuItems.
        row.findViewById(R.id.more).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView();
        // Every item with a matching title is clicked. If none matches, nothing is clicked and the
        // dialog returned is whatever was latest before, possibly null.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((MenuItem) menu.getAdapter().getItem(i)).getTitle().equals(title)) {
                menu.performItemClick(null, i, i);
            }
        }
        // For items that start an activity instead of showing a dialog, such as Share, callers
        // ignore this value and read the started intent.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void deleteFromMoreMenu(View row) {
        moreMenu(row, "Delete").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void rename(View row, String name) {
        android.app.AlertDialog dialog = moreMenu(row, "Rename");
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void downloadsTabListsEachKindAndClearsOnlyTheShownOne()  throws Exception {
        // Only a.mp4 should show among videos and only b.jpg and c.png among images. d.JPG, with
        // an upper-case extension, appears in neither list, and e.mp4 is a folder.
        File video = create(downloads, "a.mp4", 1000);
        File jpg = create(downloads, "b.jpg", 2000);
        create(downloads, "c.png", 3000);
        create(downloads, "d.JPG", 4000);
        new File(downloads, "e.mp4").mkdir();
        DownloadFragment tab = downloadsTab();
        FragmentManager fm = tab.getFragmentManager();
        // Index 0, the video page, is shown first.
        grid(fm, 1, "a.mp4");
        tab(tab.tabLayout, 1);
        // c.png at 3000 sorts before b.jpg at 2000.
        grid(fm, 0, "c.png", "b.jpg");

        // Clear-all acts on the image page being shown, so b.jpg goes while a.mp4 stays.
        tab.clearAllButton.performClick();
        yes();
        assertFalse(jpg.exists());
        assertTrue(video.exists());
        // The page out of sight is stale until it is shown again.
        tab(tab.tabLayout, 0);
        grid(fm, 1, "a.mp4");
    }

    @Test
    public void gridRowsOpenPlayerOrViewerAndMoreMenuDeletes() throws Exception {
        // v.mp4 at 2000 is newer than w.mp4 at 1000, so it is row 0.
        File video = create(downloads, "v.mp4", 2000);
        File other = create(downloads, "w.mp4", 1000);
        File image = create(downloads, "p.png", 3000);
        DownloadFragment tab = downloadsTab();
        FragmentManager fm = tab.getFragmentManager();
        Activity home = tab.getActivity();
        RecyclerView videos = grid(fm, 1, "v.mp4", "w.mp4");

        videos.getChildAt(0).performClick();
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(Video_player_act.class.getName(), play.getComponent().getClassName());
        // The player gets the absolute path as URL, the file name, the row index as pos, and the
        // folder path as who_is.
        assertEquals(video.getAbsolutePath(), play.getStringExtra("URL"));
        assertEquals("v.mp4", play.getStringExtra("name"));
        assertEquals(0, play.getIntExtra("pos", -1));
        assertEquals(downloads.getAbsolutePath(), play.getStringExtra("who_is"));

        deleteFromMoreMenu(videos.getChildAt(0));
        assertFalse(video.exists());
        // With v.mp4 gone, w.mp4 moves up to row 0, so its pos becomes 0.
        grid(fm, 1, "w.mp4").getChildAt(0).performClick();
        play = shadowOf(home).getNextStartedActivity();
        assertEquals(other.getAbsolutePath(), play.getStringExtra("URL"));
        assertEquals(0, play.getIntExtra("pos", -1));
        // A name of no known type still opens in the player.
        rename(grid(fm, 1, "w.mp4").getChildAt(0), "w");
        grid(fm, 1, "w").getChildAt(0).performClick();
        assertEquals(new File(downloads, "w").getAbsolutePath(),
                shadowOf(home).getNextStartedActivity().getStringExtra("URL"));

        tab(tab.tabLayout, 1);
        RecyclerView images = grid(fm, 0, "p.png");
        moreMenu(images.getChildAt(0), "Share");
        // The started activity is a chooser; the send intent is inside it as EXTRA_INTENT, and its
        // MIME type comes from the .png extension.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());

        File renamed = new File(downloads, "q.png");
        rename(images.getChildAt(0), "q.png");
        assertFalse(image.exists());
        // An empty name leaves the file as q.png.
        rename(grid(fm, 0, "q.png").getChildAt(0), "");
        assertTrue(renamed.exists());
        grid(fm, 0, "q.png").getChildAt(0).performClick();
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Full_image_screen.class.getName(), view.getComponent().getClassName());
        // The viewer receives the file as a serialized WAStatus whose mFilePath is the renamed
        // path.
        assertEquals(renamed.getAbsolutePath(), ((WAStatus) view.getSerializableExtra("status")).mFilePath);
        Full_image_screen viewer = Robolectric.buildActivity(Full_image_screen.class, view).setup().get();
        // Opened from the downloads grid, the viewer hides its save button. Opened from the status
        // saver, it shows it, as a later test checks.
        assertEquals(View.GONE, viewer.saveButton.getVisibility());
    }

    @Test
    public void statusSaverListsStatusesAndSavesOne() throws Exception {
        create(statuses, "s.jpg", 1000);
        create(statuses, "t.mp4", 2000);
        // The same name already in downloads makes the video row start with the saved icon.
        create(downloads, "t.mp4", 2000);
        Whatsapp_satus_download saver = statusSaver();
        FragmentManager fm = saver.getSupportFragmentManager();
        RecyclerView images = grid(fm, 0, "s.jpg");
        ImageView save = images.getChildAt(0).findViewById(R.id.imgIcDownloadWAStatusItemWAStatusList);
        // download_but1 marks a status not yet saved; after the tap the copy exists and the icon
        // becomes download_but.
        assertEquals(R.drawable.download_but1, iconOf(save));
        save.performClick();
        assertTrue(new File(downloads, "s.jpg").exists());
        assertEquals(R.drawable.download_but, iconOf(save));

        tab(saver.tabLayout, 1);
        RecyclerView videos = grid(fm, 1, "t.mp4");
        ImageView saved = videos.getChildAt(0).findViewById(R.id.imgIcDownloadWAStatusItemWAStatusList);
        assertEquals(R.drawable.download_but, iconOf(saved));
    }

    @Test
    public void videoPlayerWrapsAroundAndSavesTheStatus() throws Exception {
        // The times make the order v1, v2, v3. Only v3 also sits in downloads.
        create(statuses, "v1.mp4", 3000);
        create(statuses, "v2.mp4", 2000);
        create(statuses, "v3.mp4", 1000);
        create(downloads, "v3.mp4", 1000);
        Whatsapp_satus_download saver = statusSaver();
        tab(saver.tabLayout, 1);
        grid(saver.getSupportFragmentManager(), 1, "v1.mp4", "v2.mp4", "v3.mp4").getChildAt(0).performClick();
        Intent next = shadowOf(saver).getNextStartedActivity();
        Video_player_act player = Robolectric.buildActivity(Video_player_act.class, next).setup().get();
        assertEquals("v1.mp4", player.titleView.getText().toString());
        // Previous from row 0 wraps to the last video, v3, which is already saved, so the check
        // icon shows.
        player.previousButton.performClick();
        assertEquals("v3.mp4", player.titleView.getText().toString());
        assertEquals(R.drawable.ic_baseline_check_24, iconOf(player.downloadButton));
        // Next from the last video wraps back to v1, which is unsaved, so the gray get-app icon
        // returns.
        player.nextButton.performClick();
        assertEquals("v1.mp4", player.titleView.getText().toString());
        assertEquals(R.drawable.ic_get_app_gray_24, iconOf(player.downloadButton));
        player.nextButton.performClick();
        assertEquals("v2.mp4", player.titleView.getText().toString());

        // Pause, the video moves on, play: the seek bar follows it again.
        player.seekBar.setMax(10000);
        player.playPauseButton.performClick();
        player.videoView.seekTo(5000);
        player.playPauseButton.performClick();
        idle();
        // A 5000 ms position against a max of 10000 gives progress 5000, shown as 00:05 in mm:ss.
        assertEquals(5000, player.seekBar.getProgress());
        assertEquals("00:05", player.currentTimeView.getText().toString());

        assertEquals(View.VISIBLE, player.downloadButton.getVisibility());
        // Saving v2 copies it into downloads and switches the icon to the check.
        player.downloadButton.performClick();
        assertTrue(new File(downloads, "v2.mp4").exists());
        assertEquals(R.drawable.ic_baseline_check_24, iconOf(player.downloadButton));
    }

    @Test
    public void imageViewerSavesSharesAndDeletesTheStatus() throws Exception {
        File image = create(statuses, "i.jpg", 1000);
        Whatsapp_satus_download saver = statusSaver();
        grid(saver.getSupportFragmentManager(), 0, "i.jpg").getChildAt(0).performClick();
        Intent next = shadowOf(saver).getNextStartedActivity();
        Full_image_screen viewer = Robolectric.buildActivity(Full_image_screen.class, next).setup().get();

        // Opened from the status saver, the viewer shows its save button.
        assertEquals(View.VISIBLE, viewer.saveButton.getVisibility());
        viewer.saveButton.performClick();
        assertTrue(new File(downloads, "i.jpg").exists());

        viewer.shareButton.performClick();
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content scheme means the file is shared through a content URI, not a file path; the
        // path ends with the file's name.
        assertEquals("content", stream.getScheme());
        assertTrue(stream.getPath().endsWith("/i.jpg"));

        viewer.deleteButton.performClick();
        yes();
        assertFalse(image.exists());
        // After the confirmed delete, the viewer finishes itself.
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void fileSizesUseBinaryUnits() {
        Context context = RuntimeEnvironment.getApplication();
        // Units step by 1024: 1023 stays in bytes, 1024 becomes 1.0 KB, and so on up through GB. A
        // null context gives an empty string.
        assertEquals("1023 B", WaStatusFragment.formatFileSize(1023, context));
        assertEquals("1.0 KB", WaStatusFragment.formatFileSize(1024, context));
        assertEquals("1.0 MB", WaStatusFragment.formatFileSize(1024 * 1024, context));
        assertEquals("1.0 GB", WaStatusFragment.formatFileSize(1024L * 1024 * 1024, context));
        assertEquals("", WaStatusFragment.formatFileSize(1024, null));
    }
}
