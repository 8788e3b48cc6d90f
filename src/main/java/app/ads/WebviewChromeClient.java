/*
 * WebChromeClient for the browser activity. It swaps the web view and fullscreenContainer when a
 * page enters or leaves fullscreen video, and forwards page load progress to the progress bar.
 * When a title arrives it updates the activity's page state and records the page in the history
 * database. Every step writes straight into the host activity's fields.
 */
package app.ads;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.video.listener.DownloadListener;

import com.video.videodownload.onlilevideodownloader.Activity.Webview_activity;
import com.video.videodownload.onlilevideodownloader.Databse.Histor_database;
import com.video.videodownload.onlilevideodownloader.Databse.History_model;
import com.video.videodownload.onlilevideodownloader.MainActivity;

public class WebviewChromeClient extends WebChromeClient {
    public final Webview_activity host;
    public WebviewChromeClient(Webview_activity webview_activity){
        super();
        this.host = webview_activity;
    }
    @Override
    public void onHideCustomView() {
        // Leaving fullscreen shows the web view again and hides and empties fullscreenContainer;
        // isFullscreen records which one is showing.
        super.onHideCustomView();
        host.webView.setVisibility(View.VISIBLE);
        host.fullscreenContainer.setVisibility(View.GONE);
        host.fullscreenContainer.removeAllViews();
        host.isFullscreen = false;
    }
    @Override
    public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
        // progress runs from 0 to 100 and is handed to the progress bar unchanged.
        host.progressBar.setProgress(progress);
    }
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Entering fullscreen hides the web view and puts the page's custom view into
        // fullscreenContainer; onHideCustomView undoes each of these steps.
        super.onShowCustomView(view, callback);
        host.webView.setVisibility(View.GONE);
        host.fullscreenContainer.setVisibility(View.VISIBLE);
        host.fullscreenContainer.addView(view);
        host.isFullscreen = true;
    }
    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Returning true reports the file chooser request as handled to the WebView.
        return true;
    }
    @Override
    public void onReceivedTitle(WebView view, String title) {
        History_model historyModel;
        super.onReceivedTitle(view, title);
        // Page-state handling runs only for a non-empty title and a non-null downloadListener,
        // which is cast to Webview_activity.
        if (!TextUtils.isEmpty(title)) {
            DownloadListener downloadListener = host.downloadListener;
            if (downloadListener != null) {
                WebView webview = host.webView;
                Webview_activity webviewActivity = (Webview_activity) downloadListener;
                if (webviewActivity != null) {
                    // Pages with a null URL, and youtube.com pages without a "v=" parameter such
                    // as the home or search pages, skip the state reset.
                    if (!(webview.getUrl() == null || (webview.getUrl().contains("youtube.com") && !webview.getUrl().contains("v=")))) {
                        webview.getUrl();
                        // The state is reset when pageState is 4 or a check is pending; for
                        // example pageState 4 on about:blank first calls onBlankPage, then sets
                        // checkPending to false and pageState to 0.
                        if (webviewActivity.pageState == 4 || webviewActivity.checkPending) {
                            if (webview.getUrl().equals("about:blank")) {
                                webview.getUrl();
                                webviewActivity.onBlankPage();
                            }
                            webviewActivity.checkPending = false;
                            webviewActivity.pageState = 0;
                        }
                    } else {
                        webview.getUrl();
                    }
                }
            }
        }
        // A history row is written for every non-empty title received, using the URL the web view
        // reports at that moment.
        if (!TextUtils.isEmpty(title)) {
            historyModel = new History_model();
            historyModel.title = title;
            historyModel.link = host.webView.getUrl();
            new Histor_database(MainActivity.currentActivity).addPageToHistory(historyModel);

        }
    }
}
