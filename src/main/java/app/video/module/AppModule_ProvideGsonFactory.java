/*
 * Supplies Retrofit on each get(). It first asks the client provider for an OkHttpClient, then
 * passes it to the module's provideGson, which builds a new Retrofit around it.
 */
package app.video.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class AppModule_ProvideGsonFactory implements Factory<Retrofit> {

    public final AppModule module;

    public final Provider<OkHttpClient> clientProvider;

    public AppModule_ProvideGsonFactory(AppModule module, Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    @Override
    public Retrofit get() {
        return module.provideGson(clientProvider.get());
    }
}
