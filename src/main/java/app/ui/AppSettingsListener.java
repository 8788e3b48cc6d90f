/*
 * Dialog button handler that sets the activity's pending-permission flag and then opens the system
 * App info screen for this app's own package, where the user can grant permissions by hand.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.video.videodownload.onlilevideodownloader.MainActivity;

/**
 * Sets {@link MainActivity#pendingPermissionCheck} and opens the system
 * "App info" settings screen for this app.
 */
public class AppSettingsListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public AppSettingsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.pendingPermissionCheck = true;
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The data URI in the form package: followed by the package name selects which app's
        // details page the settings screen shows.
        intent.setData(Uri.parse(new StringBuilder("package:").append(activity.getPackageName()).toString()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivity(intent);
    }
}
