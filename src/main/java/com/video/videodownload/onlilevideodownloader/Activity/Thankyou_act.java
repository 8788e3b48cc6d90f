package com.video.videodownload.onlilevideodownloader.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.video.videodownload.onlilevideodownloader.R;

/**
 * Thank-you screen shown on the way out of the app.
 */
public class Thankyou_act extends AppCompatActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thankyou_act);
    }
}
