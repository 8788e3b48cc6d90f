/*
 * Supplies SharedPreferences on each get() by calling the module's providePreferences, which reads
 * the default preferences of the module's stored context.
 */
package app.video.module;

import android.content.SharedPreferences;

import dagger.internal.Factory;

public final class AppModule_ProvidePreferencesFactory implements Factory<SharedPreferences> {

    public final AppModule module;

    public AppModule_ProvidePreferencesFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public SharedPreferences get() {
        return module.providePreferences();
    }
}
