/*
 * DownloadComponent uses this bridge for its gsonProvider, and it feeds the DownloadModel
 * injector.
 */
package app.video.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Retrofit instance by delegating each get() to the parent component.
 */
public class GsonFactory implements Factory<retrofit2.Retrofit> {

    public final ExposedComponent component;

    public final DownloadComponent.Builder componentBuilder;

    public GsonFactory(DownloadComponent downloadComponent, DownloadComponent.Builder componentBuilder) {
        this.componentBuilder = componentBuilder;
        // Taken from module at construction, so the builder's module must be set before
        // DownloadComponent.build().
        this.component = componentBuilder.module;
    }

    @Override
    public retrofit2.Retrofit get() {
        retrofit2.Retrofit gson = component.getGson();
        // A null Retrofit from the parent makes checkNotNull throw rather than reach the
        // DownloadModel injector.
        Preconditions.checkNotNull(gson, "Cannot return null from a non-@Nullable component method");
        return gson;
    }
}
