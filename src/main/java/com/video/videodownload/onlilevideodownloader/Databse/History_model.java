package com.video.videodownload.onlilevideodownloader.Databse;

/**
 * One visited page: its title and address.
 */
public class History_model {
    public String title;
    public String link;
}
