/*
 * Each click, whatever view was clicked, opens the app's web view at the Vimeo home page through
 * the static MainActivity.openWebview.
 */
package app.ui;

import android.view.View;

import com.video.videodownload.onlilevideodownloader.MainActivity;

public class VimeoClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public VimeoClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.openWebview("https://vimeo.com");
    }
}
