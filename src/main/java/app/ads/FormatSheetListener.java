/*
 * Turns a sheet choice into a URL: the key picked in the DownloadSheet is looked up in the map and
 * the result handed to the web view activity.
 */
package app.ads;

import app.download.sheet.DownloadSheet;

import com.video.videodownload.onlilevideodownloader.Activity.Webview_activity;

import java.util.HashMap;

public class FormatSheetListener implements DownloadSheet.SheetCallback {
    public final Webview_activity activity;
    public final HashMap urlMap;

    public FormatSheetListener(Webview_activity activity, HashMap urlMap) {
        this.activity = activity;
        this.urlMap = urlMap;
    }

    @Override
    public void onSelected(String qualityKey) {
        // A key missing from the map yields null, which is passed on unchanged.
        String selectedUrl = (String) urlMap.get(qualityKey);
        activity.onUrlSelected(selectedUrl);
    }

    @Override
    public void onDismissed() {
    }
}
