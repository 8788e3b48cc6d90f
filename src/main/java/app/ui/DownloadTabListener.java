package app.ui;

import android.view.View;

import com.video.videodownload.onlilevideodownloader.MainActivity;
import com.video.videodownload.onlilevideodownloader.R;

/**
 * Handles clicks on the "Open Downloads" shortcut button. Switches
 * the bottom navigation to the Download tab.
 */
public class DownloadTabListener implements View.OnClickListener {
    public final MainActivity activity;

    public DownloadTabListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Setting the selected id runs the same selection path as tapping the Download tab.
        activity.bottomNavigation.setSelectedItemId(R.id.Download);
    }
}
