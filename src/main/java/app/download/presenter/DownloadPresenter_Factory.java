/*
 * Each get call builds a fresh presenter and caches nothing, so two requests yield two separate
 * instances.
 */
package app.download.presenter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a presenter from the context provider, then applies the members injector to it.
 */
public final class DownloadPresenter_Factory implements Factory<DownloadPresenter> {
    public final MembersInjector<DownloadPresenter> membersInjector;
    public final Provider<Context> contextProvider;

    public DownloadPresenter_Factory(
            MembersInjector<DownloadPresenter> membersInjector, Provider<Context> contextProvider) {
        this.membersInjector = membersInjector;
        this.contextProvider = contextProvider;
    }

    @Override
    public DownloadPresenter get() {
        // The constructor has to run first because member injection needs an existing instance;
        // the injected fields stay null until the next step.
        DownloadPresenter presenter = new DownloadPresenter(contextProvider.get());
        membersInjector.injectMembers(presenter);
        return presenter;
    }
}
