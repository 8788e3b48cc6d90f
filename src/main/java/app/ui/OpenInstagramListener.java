package app.ui;

import android.view.View;

import com.video.videodownload.onlilevideodownloader.MainActivity;

/**
 * Handles clicks on the Instagram shortcut button. Opens instagram.com
 * through {@link MainActivity#openWebview(String)}.
 */
public class OpenInstagramListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenInstagramListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Root domain over HTTPS, passed unchanged to the static helper shared by the shortcut
        // buttons.
        MainActivity.openWebview("https://instagram.com");
    }
}
