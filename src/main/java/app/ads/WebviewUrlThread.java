/*
 * Runs the web view activity's processUrl for one URL on its own thread once start is called, so
 * that work happens off the calling thread.
 */
package app.ads;

import com.video.videodownload.onlilevideodownloader.Activity.Webview_activity;

public class WebviewUrlThread extends Thread {
    public final String url;
    public final Webview_activity activity;

    public WebviewUrlThread(Webview_activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        activity.processUrl(url);
    }
}
