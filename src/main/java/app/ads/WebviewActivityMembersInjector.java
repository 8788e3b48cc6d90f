package app.ads;

import android.content.SharedPreferences;

import app.download.presenter.DownloadPresenter;

import com.video.videodownload.onlilevideodownloader.Activity.Webview_activity;

/**
 * Sets the download presenter and shared preferences on a Webview_activity; each call asks both
 * providers again.
 */
public final class WebviewActivityMembersInjector implements d.a_2 {
    public final f.a.a_2<DownloadPresenter> presenterProvider;
    public final f.a.a_2<SharedPreferences> sharedPreferencesProvider;
    public WebviewActivityMembersInjector(f.a.a_2<DownloadPresenter> presenterProvider, f.a.a_2<SharedPreferences> sharedPreferencesProvider){
        super();
        this.presenterProvider = presenterProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        Webview_activity webviewActivity = (Webview_activity) instance;
        // A null instance fails fast with NullPointerException instead of silently leaving the
        // fields unset.
        if (webviewActivity != null) {
            webviewActivity.downloadPresenter = this.presenterProvider.get();
            webviewActivity.sharedPreferences = this.sharedPreferencesProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }


}
