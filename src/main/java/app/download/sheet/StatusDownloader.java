package app.download.sheet;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.video.videodownload.onlilevideodownloader.R;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

/**
 * Saves status files into the app's download folder and tells image files from videos.
 */
public class StatusDownloader {

    /**
     * Guessed from the file name, e.g. "video/mp4" for ".mp4" and "image/jpeg" for ".jpg"; null
     * for an unknown extension.
     */
    public static String getMimeType(File file) {
        return URLConnection.guessContentTypeFromName(file.getName());
    }

    // 1 for a video, 0 for anything else (images), the media kinds the status tabs use.
    public static int getStatusType(File file) {
        String mimeType = getMimeType(file);
        if (mimeType != null && mimeType.startsWith("video")) {
            return 1;
        }
        return 0;
    }

    /**
     * Copies the file into "<storage>/Download/<app name>/<name>" (copyFile creates the folder)
     * and shows a toast; a failed copy is only logged.
     */
    public void saveStatus(String path, String name, Context context) {
        String appName = context.getString(R.string.app_name);
        File folder = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + appName);
        try {
            FileUtils.copyFile(new File(path), new File(folder, name));
            Toast.makeText(context, "Saved to " + Environment.DIRECTORY_DOWNLOADS + "/" + appName, Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
