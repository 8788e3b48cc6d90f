package app.download.presenter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a presenter from the context provider alone; the members injector is accepted but not
 * applied.
 */
public final class DownloadPresenter_Factory implements Factory<DownloadPresenter> {
    public final Provider<Context> contextProvider;

    public DownloadPresenter_Factory(
            MembersInjector<DownloadPresenter> membersInjector, Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public DownloadPresenter get() {
        return new DownloadPresenter(contextProvider.get());
    }
}
