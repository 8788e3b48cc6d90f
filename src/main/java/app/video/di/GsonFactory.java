package app.video.di;

import c.c.b.b.f0.h_2;

import dagger.internal.Factory;

/**
 * Supplies j.g_2 by delegating each get() to the parent component.
 */
public class GsonFactory implements Factory<j.g_2> {

    public final ExposedComponent component;

    public final DownloadComponent.Builder componentBuilder;

    public GsonFactory(DownloadComponent downloadComponent, DownloadComponent.Builder componentBuilder) {
        this.componentBuilder = componentBuilder;
        // Captures the parent component when constructed, so builder.module must already be set by
        // then.
        this.component = componentBuilder.module;
    }

    @Override
    public j.g_2 get() {
        j.g_2 gson = component.getGson();
        h_2.d(gson, "Cannot return null from a non-@Nullable component method");
        return gson;
    }
}
