/*
 * Bridge provider for SharedPreferences, shared by the DownloadModel injector and the
 * Webview_activity injector in DownloadComponent. Each get() calls the parent again.
 */
package app.video.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public class SharedPreferencesFactory implements Factory<SharedPreferences> {

    public final ExposedComponent component;

    public final DownloadComponent.Builder componentBuilder;

    public SharedPreferencesFactory(DownloadComponent downloadComponent, DownloadComponent.Builder componentBuilder) {
        this.componentBuilder = componentBuilder;
        // Captured when DownloadComponent.initialize runs, so module must be set before build();
        // if it is null, get() throws NullPointerException before checkNotNull is reached.
        this.component = componentBuilder.module;
    }

    @Override
    public SharedPreferences get() {
        // A null from the parent is passed to checkNotNull together with the null-return message text.
        SharedPreferences preferences = component.getSharedPreferences();
        Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");
        return preferences;
    }
}
