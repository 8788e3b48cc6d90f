/*
 * Confirms a delete dialog by removing the file at the activity's media item path; only when
 * File.delete succeeds does it close the activity and show a short toast.
 */
package app.ads;

import android.content.DialogInterface;
import android.widget.Toast;

import com.video.videodownload.onlilevideodownloader.Activity.Full_image_screen;

import java.io.File;

public class DeleteFileListener implements DialogInterface.OnClickListener {
    public final Full_image_screen activity;

    public DeleteFileListener(Full_image_screen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (new File(activity.mediaItem.mFilePath).delete()) {
            activity.finish();
            Toast.makeText(activity, "Delete sucessfully", Toast.LENGTH_SHORT).show();
        }
    }
}
