package app.ui;

import android.view.View;

import com.video.videodownload.onlilevideodownloader.MainActivity;

/**
 * Handles clicks on the Facebook shortcut button. Opens m.facebook.com
 * through {@link MainActivity#openWebview(String)}.
 */
public class OpenFacebookListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenFacebookListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Mobile site host, opened through the same static helper as the other shortcut buttons.
        MainActivity.openWebview("https://m.facebook.com");
    }
}
