package com.video.videodownload.onlilevideodownloader.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.video.videodownload.onlilevideodownloader.MainActivity;

/**
 * The launcher: stores the screen height for the ad slots and opens the home screen.
 */
public class Launch_screen extends AppCompatActivity
{
    /**
     * Screen height in pixels; the home screen, settings and ad listeners size views from a fifth
     * of it.
     */
    public static int screenHeight;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
