package app.video.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * App-wide bindings behind DaggerAppComponent; each provide method is read through its factory.
 */
public class AppModule {

    public final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    public Context provideContext() {
        return context;
    }

    public OkHttpClient provideClient() {
        return new OkHttpClient();
    }

    /**
     * Callers pass full addresses with @Url, so the base URL is only a placeholder Retrofit needs.
     */
    public Retrofit provideGson(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl("https://player.vimeo.com/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public SharedPreferences providePreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public Object provideUnused() {
        return new Object();
    }
}
