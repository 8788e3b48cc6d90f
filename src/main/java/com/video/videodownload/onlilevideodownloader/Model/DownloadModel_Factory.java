/*
 * Joins constructor injection with field injection for DownloadModel: the context comes from
 * contextProvider, and the remaining fields are filled afterwards by membersInjector.
 */
package com.video.videodownload.onlilevideodownloader.Model;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new model on each get() and applies the members injector to it.
 */
public final class DownloadModel_Factory implements Factory<DownloadModel> {
    public final MembersInjector<DownloadModel> membersInjector;
    public final Provider<Context> contextProvider;

    public DownloadModel_Factory(MembersInjector<DownloadModel> membersInjector, Provider<Context> contextProvider) {
        this.membersInjector = membersInjector;
        this.contextProvider = contextProvider;
    }

    /**
     * Static entry point for the generated component; it only wraps the two arguments in a new
     * factory.
     */
    public static Factory<DownloadModel> create(MembersInjector<DownloadModel> membersInjector, Provider<Context> contextProvider) {
        return new DownloadModel_Factory(membersInjector, contextProvider);
    }

    @Override
    public DownloadModel get() {
        DownloadModel model = new DownloadModel(contextProvider.get());
        // Runs before the return, so callers never receive a model whose preferences or Retrofit
        // fields are still unset.
        membersInjector.injectMembers(model);
        return model;
    }
}
