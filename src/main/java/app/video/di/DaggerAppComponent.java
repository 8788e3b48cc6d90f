/*
 * Top-level component built from an AppModule. It turns the module's factories into
 * single-instance providers and exposes Context, Retrofit and SharedPreferences through
 * ExposedComponent, which DownloadComponent's bridge factories call. Callers go builder(), then
 * appModule(...), then build().
 */
package app.video.di;

import android.content.Context;
import android.content.SharedPreferences;

import app.video.module.AppModule;
import app.video.module.AppModule_ProvideClientFactory;
import app.video.module.AppModule_ProvideContextFactory;
import app.video.module.AppModule_ProvideGsonFactory;
import app.video.module.AppModule_ProvidePreferencesFactory;
import app.video.module.AppModule_ProvideUnusedFactory;

import dagger.internal.DoubleCheck;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class DaggerAppComponent implements ExposedComponent {
  public Provider<Context> contextProvider;
  public Provider<retrofit2.Retrofit> gsonProvider;
  public Provider<OkHttpClient> clientProvider;
  public Provider<SharedPreferences> providePreferencesProvider;

  @Override
  public android.content.Context getContext() {
    return contextProvider.get();
  }

  @Override
  public retrofit2.Retrofit getGson() {
    return gsonProvider.get();
  }

  @Override
  public SharedPreferences getSharedPreferences() {
    return providePreferencesProvider.get();
  }

  /**
   * Private, so instances come only from Builder.build(), which has already checked appModule.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck wraps each factory so the module method runs at most once per component, and
    // later get() calls return the cached object.
    this.contextProvider =
        DoubleCheck.provider(new AppModule_ProvideContextFactory(builder.appModule));
    // This must be created before gsonProvider, which receives this provider; reordering would
    // pass null into the Retrofit factory.
    this.clientProvider =
        DoubleCheck.provider(new AppModule_ProvideClientFactory(builder.appModule));
    this.gsonProvider =
        DoubleCheck.provider(
            new AppModule_ProvideGsonFactory(builder.appModule, clientProvider));
    this.providePreferencesProvider =
        DoubleCheck.provider(new AppModule_ProvidePreferencesFactory(builder.appModule));
    DoubleCheck.provider(new AppModule_ProvideUnusedFactory(builder.appModule));
  }

  public static final class Builder {
    public AppModule appModule;

    private Builder() {}

    public Builder appModule(AppModule appModule) {
      this.appModule = appModule;
      return this;
    }

    /**
     * Fails fast when appModule(...) was never called or was given null, before any provider is
     * built over the module.
     */
    public ExposedComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }
  }
}
