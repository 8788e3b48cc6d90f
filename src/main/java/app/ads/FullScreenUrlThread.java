/*
 * Calls the web view activity's processUrl with a fixed URL on a separate thread once start is
 * called; calling run directly would stay on the caller's thread.
 */
package app.ads;

import com.video.videodownload.onlilevideodownloader.Activity.Webview_activity;

public class FullScreenUrlThread extends Thread {
    public final Webview_activity activity;
    public final String url;

    public FullScreenUrlThread(Webview_activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        activity.processUrl(url);
    }
}
