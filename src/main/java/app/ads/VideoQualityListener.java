/*
 * Starts a download when a quality is picked from the sheet. The selected index picks a quality
 * label. Each video entry with that label is downloaded with the title and thumbnail stored in the
 * activity's preferences.
 */
package app.ads;

import android.widget.Toast;

import app.download.presenter.DownloadPresenter;
import app.download.sheet.DownloadSheet;

import com.video.videodownload.onlilevideodownloader.Activity.Webview_activity;
import com.video.videodownload.onlilevideodownloader.Databse.VideoEntityJson;
import com.video.videodownload.onlilevideodownloader.MainActivity;
import com.video.videodownload.onlilevideodownloader.R;

import java.util.ArrayList;
import java.util.List;

public class VideoQualityListener implements DownloadSheet.SheetCallback {
    public final Webview_activity activity;
    public final ArrayList qualities;
    public final List videos;

    public VideoQualityListener(Webview_activity activity, ArrayList qualities, List videos) {
        this.activity = activity;
        this.qualities = qualities;
        this.videos = videos;
    }

    @Override
    public void onSelected(String selected) {
        // The selection is a numeric index into qualities, so "1" picks the second label.
        // Non-numeric text throws NumberFormatException, and an out-of-range index throws
        // IndexOutOfBoundsException.
        String requestedQuality = (String) qualities.get(Integer.parseInt(selected));
        // The loop does not stop at a match, so every entry with that quality starts its own
        // download and toast.
        for (VideoEntityJson video : (List<VideoEntityJson>) videos) {
            if (requestedQuality.equals(video.quality)) {
                DownloadPresenter presenter = activity.downloadPresenter;
                String videoUrl = video.url;
                // The saved title plus ".mp4", so a stored "clip" gives "clip.mp4".
                String videoTitle = activity.sharedPreferences.getString(activity.getString(R.string.video_title_key), "") + ".mp4";
                String thumbUrl = activity.sharedPreferences.getString(activity.getString(R.string.video_thumbnail_key), "");
                presenter.model.downloadVideo(videoUrl, videoTitle, thumbUrl);
                Toast.makeText(MainActivity.currentActivity, "Download start...", Toast.LENGTH_SHORT).show();
                // When appActive is set, the activity handles the start. Otherwise a loaded
                // interstitial is shown, and nothing more happens if none is ready.
                if (MainActivity.appActive) {
                    activity.onDownloadStarted();
                } else if (activity.interstitialAd.isLoaded()) {
                    activity.interstitialAd.show();
                }
            }
        }
    }

    @Override
    public void onDismissed() {
    }
}
