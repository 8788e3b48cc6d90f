package app.ui;

import android.view.View;

import com.video.videodownload.onlilevideodownloader.MainActivity;

/**
 * Handles clicks on the Dailymotion shortcut button. Opens dailymotion.com
 * through {@link MainActivity#openWebview(String)}.
 */
public class OpenDailymotionListener implements View.OnClickListener {
    public final MainActivity activity;

    /**
     * Keeps the owning activity for as long as this listener lives.
     */
    public OpenDailymotionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Opens the site's root page over HTTPS through the static helper.
        MainActivity.openWebview("https://www.dailymotion.com");
    }
}
