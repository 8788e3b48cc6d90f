/*
 * Child component that wires download objects from three values obtained from a parent
 * ExposedComponent. initialize builds providers in dependency order: first the bridge factories
 * for preferences, Retrofit and Context, then the DownloadModel injector and factory, then the
 * DownloadPresenter injector and factory, and last the Webview_activity injector. None of these is
 * wrapped in DoubleCheck, so any single-instance behaviour comes only from the parent's providers.
 */
package app.video.di;

import android.content.Context;
import android.content.SharedPreferences;

import app.ads.WebviewActivityMembersInjector;
import app.download.presenter.DownloadPresenter;
import app.download.presenter.DownloadPresenter_Factory;
import app.download.presenter.DownloadPresenter_MembersInjector;

import com.video.videodownload.onlilevideodownloader.Activity.Webview_activity;
import com.video.videodownload.onlilevideodownloader.Model.DownloadModel;
import com.video.videodownload.onlilevideodownloader.Model.DownloadModel_Factory;
import com.video.videodownload.onlilevideodownloader.Model.DownloadModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadComponent implements AppComponent {
    public MembersInjector<DownloadPresenter> linksRepositoryProvider;
    public Provider<DownloadPresenter> linksRepositoryImplProvider;
    public MembersInjector<Webview_activity> webviewInjector;
    public Provider<Context> contextProvider;
    public MembersInjector<DownloadModel> downloadModelMembersInjector;
    public Provider<retrofit2.Retrofit> gsonProvider;
    public Provider<SharedPreferences> preferencesProvider;
    public Provider<DownloadModel> downloadModelFactory;

    private DownloadComponent(final Builder builder) {
        initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // The three bridge factories come first because every later provider takes one of them,
        // and each reads builder.module at this point.
        this.preferencesProvider = new SharedPreferencesFactory(this, builder);
        this.gsonProvider = new GsonFactory(this, builder);
        this.contextProvider = new ContextFactory(this, builder);
        this.downloadModelMembersInjector =
                DownloadModel_MembersInjector.create(preferencesProvider, gsonProvider);
        // downloadModelFactory feeds the presenter injector, and the presenter factory feeds the
        // webview injector, so these assignments must stay in this order.
        this.downloadModelFactory = DownloadModel_Factory.create(downloadModelMembersInjector, contextProvider);
        this.linksRepositoryProvider =
                new DownloadPresenter_MembersInjector(downloadModelFactory);
        this.linksRepositoryImplProvider =
                new DownloadPresenter_Factory(linksRepositoryProvider, contextProvider);
        this.webviewInjector =
                new WebviewActivityMembersInjector(linksRepositoryImplProvider, preferencesProvider);
    }

    public static final class Builder {
        /**
         * Must be assigned directly before build(); there is no setter, and build() does not check
         * it.
         */
        public ExposedComponent module;

        public DownloadComponent build() {
            return new DownloadComponent(this);
        }
    }
}
