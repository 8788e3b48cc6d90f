/*
 * Bridges the parent component's Context into DownloadComponent. Each get() asks the captured
 * ExposedComponent again and rejects null, so nothing is cached here.
 */
package app.video.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public class ContextFactory implements Factory<Context> {

    public final ExposedComponent component;

    public final DownloadComponent.Builder componentBuilder;

    public ContextFactory(DownloadComponent downloadComponent, DownloadComponent.Builder componentBuilder) {
        this.componentBuilder = componentBuilder;
        // The parent is read from the builder once, at construction, so Builder.module must be set
        // before DownloadComponent.build(); a later change to it is not seen.
        this.component = componentBuilder.module;
    }

    @Override
    public Context get() {
        Context context = component.getContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        return context;
    }
}
