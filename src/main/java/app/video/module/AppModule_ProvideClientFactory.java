/*
 * Supplies an OkHttpClient on each get() by calling the module's provideClient, which builds a new
 * client every call.
 */
package app.video.module;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideClientFactory implements Factory<OkHttpClient> {

    public final AppModule module;

    public AppModule_ProvideClientFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public OkHttpClient get() {
        return module.provideClient();
    }
}
