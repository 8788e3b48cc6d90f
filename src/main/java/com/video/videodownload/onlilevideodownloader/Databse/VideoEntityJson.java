package com.video.videodownload.onlilevideodownloader.Databse;

/**
 * One progressive stream of a Vimeo player config, read by Gson: its quality label and address.
 */
public class VideoEntityJson {
    public String quality;
    public String url;
}
