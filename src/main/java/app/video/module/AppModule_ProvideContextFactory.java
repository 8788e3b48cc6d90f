/*
 * Supplies the Context stored in the AppModule on each get(); every call returns that same stored
 * instance.
 */
package app.video.module;

import android.content.Context;

import dagger.internal.Factory;

public final class AppModule_ProvideContextFactory implements Factory<Context> {

    public final AppModule module;

    public AppModule_ProvideContextFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return module.provideContext();
    }
}
