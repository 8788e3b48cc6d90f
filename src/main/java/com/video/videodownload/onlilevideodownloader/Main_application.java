/*
 * Application subclass that builds the dependency-injection component in onCreate, from an
 * AppModule holding this application, and keeps it in appComponent.
 */
package com.video.videodownload.onlilevideodownloader;

import android.app.Application;

import app.video.di.ExposedComponent;
import app.video.di.DaggerAppComponent;
import app.video.module.AppModule;

public class Main_application extends Application {
    public ExposedComponent appComponent;

    public final void initComponent() {
         appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initComponent();
    }
}
