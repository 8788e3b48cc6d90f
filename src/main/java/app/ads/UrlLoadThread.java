/*
 * Runs the host activity's fetchUrl for a single URL on its own thread, off the caller's thread;
 * it must be started with start(), since calling run() directly would run fetchUrl on the calling
 * thread.
 */
package app.ads;

import com.video.videodownload.onlilevideodownloader.Activity.Webview_activity;

public class UrlLoadThread extends Thread {
    public final Webview_activity host;
    public final String url;
    public UrlLoadThread(Webview_activity webview_activity, String str){
        super();
        this.host = webview_activity;
        this.url = str;
    }
    @Override
    public void run() {
        host.fetchUrl(url);
    }
}
