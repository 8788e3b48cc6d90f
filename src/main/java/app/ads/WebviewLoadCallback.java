/*
 * Sheet callback for the browser activity: choosing an option in the download sheet runs
 * processUrl on the URL given when the callback was built, and closing the sheet shows the
 * download view again.
 */
package app.ads;

import android.view.View;

import app.download.sheet.DownloadSheet;

import com.video.videodownload.onlilevideodownloader.Activity.Webview_activity;

public class WebviewLoadCallback implements DownloadSheet.SheetCallback {
    public final Webview_activity host;
    public final String url;
    public WebviewLoadCallback(Webview_activity webview_activity, String str){
        super();
        this.host = webview_activity;
        this.url = str;
    }
    @Override
    public void onSelected(String link) {
        try{
            host.downloadView.setVisibility(View.VISIBLE);
            // The selected link is not used; processUrl always gets the URL from the constructor.
            host.processUrl(url);
        }
        catch(Exception ex){
            ex.printStackTrace();
            host.downloadView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDismissed() {
        host.downloadView.setVisibility(View.VISIBLE);
    }
}
