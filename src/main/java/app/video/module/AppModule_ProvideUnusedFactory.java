/*
 * Supplies a plain Object on each get(); the module's provideUnused builds a new one on every
 * call.
 */
package app.video.module;

import dagger.internal.Factory;

public final class AppModule_ProvideUnusedFactory implements Factory<Object> {

    public final AppModule module;

    public AppModule_ProvideUnusedFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.provideUnused();
    }
}
