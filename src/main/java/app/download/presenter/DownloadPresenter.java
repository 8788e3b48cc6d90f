/*
 * Holds a links callback and a download model, both public; member injection sets the model.
 */
package app.download.presenter;

import android.content.Context;

import com.video.videodownload.onlilevideodownloader.Model.DownloadModel;

import app.video.task.LinksCallback;


public class DownloadPresenter {

    public LinksCallback repository;

    public DownloadModel model;

    public DownloadPresenter(Context context) {

        // The context is not stored.
    }


}
