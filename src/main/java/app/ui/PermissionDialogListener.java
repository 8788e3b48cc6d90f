/*
 * Reacts to a button in an earlier dialog by building and showing a second dialog about storage
 * access, which the user can leave only through its two buttons because back presses and outside
 * taps are blocked.
 */
package app.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import androidx.core.app.ActivityCompat;

import com.video.videodownload.onlilevideodownloader.MainActivity;

/**
 * Shows a non-cancelable dialog asking for the {@code WRITE_EXTERNAL_STORAGE}
 * permission. "Allow" requests the permission, "Deny" finishes the activity.
 */
public class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public PermissionDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Need to allow permission for access Media and downloads.");
        builder.setCancelable(false);

        DialogInterface.OnClickListener allowClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // Request code 1 comes back to the activity's permission-result callback, so the
                // activity must match on that value to see this answer.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        };
        builder.setPositiveButton("Allow", allowClick);

        DialogInterface.OnClickListener denyClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        };
        builder.setNegativeButton("Deny", denyClick);
        Dialog dialog = builder.create();
        dialog.show();
        // Calling setCancelable on the shown Dialog repeats the builder setting; together they
        // stop the back key from dismissing it.
        dialog.setCancelable(false);
    }
}
