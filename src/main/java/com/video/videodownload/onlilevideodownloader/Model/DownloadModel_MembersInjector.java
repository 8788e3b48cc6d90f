/*
 * Fills a DownloadModel's preferences and Retrofit fields. Each injectMembers call asks both
 * providers for a value and writes it straight into the model's public fields, replacing whatever
 * they held.
 */
package com.video.videodownload.onlilevideodownloader.Model;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Sets the model's preferences and Retrofit instance from the providers it was created with.
 */
public final class DownloadModel_MembersInjector implements MembersInjector<DownloadModel> {
    public final Provider<SharedPreferences> preferencesProvider;
    public final Provider<Retrofit> retrofitProvider;

    public DownloadModel_MembersInjector(Provider<SharedPreferences> preferencesProvider, Provider<Retrofit> retrofitProvider) {
        this.preferencesProvider = preferencesProvider;
        this.retrofitProvider = retrofitProvider;
    }

    public static MembersInjector<DownloadModel> create(Provider<SharedPreferences> preferencesProvider, Provider<Retrofit> retrofitProvider) {
        return new DownloadModel_MembersInjector(preferencesProvider, retrofitProvider);
    }

    @Override
    public void injectMembers(DownloadModel instance) {
        // The providers are asked on every call, so whether the model gets a shared or a new
        // instance depends on how each provider was bound.
        instance.sharedPreferences = preferencesProvider.get();
        instance.retrofit = retrofitProvider.get();
    }
}
