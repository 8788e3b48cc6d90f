/*
 * Contract through which a parent component hands Context, Retrofit and SharedPreferences to child
 * bridge factories.
 */
package app.video.di;

import android.content.Context;
import android.content.SharedPreferences;

public interface ExposedComponent {

    Context getContext();

    retrofit2.Retrofit getGson();

    SharedPreferences getSharedPreferences();
}
