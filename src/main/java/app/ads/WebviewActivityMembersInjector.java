/*
 * Dagger member injector for Webview_activity: it sets the activity's downloadPresenter and
 * sharedPreferences fields from the two providers it was built with.
 */
package app.ads;

import android.content.SharedPreferences;

import app.download.presenter.DownloadPresenter;

import com.video.videodownload.onlilevideodownloader.Activity.Webview_activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebviewActivityMembersInjector implements MembersInjector<Webview_activity> {
    public final Provider<DownloadPresenter> presenterProvider;
    public final Provider<SharedPreferences> sharedPreferencesProvider;
    public WebviewActivityMembersInjector(Provider<DownloadPresenter> presenterProvider, Provider<SharedPreferences> sharedPreferencesProvider){
        super();
        this.presenterProvider = presenterProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public void injectMembers(Webview_activity instance) {
        // A null instance is refused with a NullPointerException instead of failing on the field
        // writes.
        if (instance != null) {
            // Each call asks its provider for a value, so whether instances are shared or new
            // depends on how each provider is bound.
            instance.downloadPresenter = this.presenterProvider.get();
            instance.sharedPreferences = this.sharedPreferencesProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }


}
