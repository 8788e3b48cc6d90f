/*
 * Selection handler for the bottom navigation bar that swaps the tab fragments shown in
 * frame_container. Each pick pops the back stack once for every tab fragment currently found by
 * tag, then commits a new fragment for the chosen tab, using the same string as both its tag and
 * its back-stack name.
 */
package app.ui;

import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;

import app.ads.DownloadFragment;
import app.ads.HistoryFragment;
import app.ads.SettingsFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.video.videodownload.onlilevideodownloader.MainActivity;
import com.video.videodownload.onlilevideodownloader.R;

/**
 * Bottom navigation bar listener bound to {@link MainActivity}.
 */
public class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public BottomNavListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Pops whichever tab fragment shows, then puts the chosen tab's fragment in the container under
     * the tag MainActivity.onBackPressed looks for; Home only pops.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // popBackStack removes the top back-stack entry once per tag found; each tab is added with
        // its own entry, so popping undoes that addition and restores what lay beneath.
        for (String tag : new String[]{"Downloade_activity", "History_replace", "Setting_replace"}) {
            if (fragmentManager.findFragmentByTag(tag) != null) {
                fragmentManager.popBackStack();
            }
        }
        switch (item.getItemId()) {
            case R.id.Download:
                fragmentManager.beginTransaction().replace(R.id.frame_container, new DownloadFragment(), "Downloade_activity").addToBackStack("Downloade_activity").commit();
                break;
            case R.id.History:
                fragmentManager.beginTransaction().replace(R.id.frame_container, new HistoryFragment(), "History_replace").addToBackStack("History_replace").commit();
                break;
            case R.id.Setting:
                fragmentManager.beginTransaction().replace(R.id.frame_container, new SettingsFragment(), "Setting_replace").addToBackStack("Setting_replace").commit();
                break;
        }
        // Returning true for every id makes the bar mark the tapped item as selected, including
        // ids that no case handles.
        return true;
    }
}
