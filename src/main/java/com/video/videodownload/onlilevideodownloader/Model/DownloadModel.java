/*
 * Starts downloads and reads Vimeo player configs. downloadVideo queues a file with the system
 * DownloadManager. fetchVimeoVideos turns a page address into its config address, fetches the JSON
 * through Retrofit, and maps it to the list of progressive streams. The constructor only stores
 * the context, so sharedPreferences and retrofit must be set before fetchVimeoVideos runs.
 */
package com.video.videodownload.onlilevideodownloader.Model;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.video.videodownload.onlilevideodownloader.Databse.VideoEntityJson;
import com.video.videodownload.onlilevideodownloader.R;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Starts downloads and reads Vimeo player configs; sharedPreferences and retrofit are set by
 * DownloadModel_MembersInjector.
 */
public class DownloadModel {

    public Context context;
    public SharedPreferences sharedPreferences;
    public Retrofit retrofit;

    public DownloadModel(Context context) {
        this.context = context;
    }

    /**
     * Saves into Download/<app name>/<title>, the folder the Downloads tab lists.
     */
    public void downloadVideo(String url, String title, String thumbUrl) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        // The title is used as the file name inside the app's folder under the public Downloads
        // directory.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, context.getString(R.string.app_name) + "/" + title);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The id returned by enqueue is dropped; the download runs in the system service and
        // outlives this model.
        downloadManager.enqueue(request);
    }

    /**
     * Emits the config's progressive files; the video title and a thumbnail are stored in the
     * preferences on the way, for VideoQualityListener.
     */
    public Observable<List<VideoEntityJson>> fetchVimeoVideos(String pageUrl) {
        String configUrl;
        // For example, ".../video/123" becomes ".../video/123/config". "vimeo.com/123" takes the
        // else branch, which keeps the "123" after the 10 characters of "vimeo.com/" and builds
        // "player.vimeo.com/video/123/config".
        if (pageUrl.contains("/video/")) {
            configUrl = pageUrl + "/config";
        } else {
            configUrl = "https://player.vimeo.com/video/" + pageUrl.substring(pageUrl.indexOf("vimeo.com/") + 10) + "/config";
        }
        // map runs on whichever thread emits the response, so the preference write below happens
        // there too.
        return retrofit.create(VimeoApi.class).config(configUrl).map(new Function<JsonObject, List<VideoEntityJson>>() {
            @Override
            public List<VideoEntityJson> apply(JsonObject config) {
                JsonObject video = config.getAsJsonObject("video");
                JsonObject thumbs = video.getAsJsonObject("thumbs");
                String thumbnail;
                // Uses the "base" thumbnail when present; otherwise it uses the first entry in the
                // thumbs object, whatever its key.
                if (thumbs.has("base")) {
                    thumbnail = thumbs.get("base").getAsString();
                } else {
                    thumbnail = thumbs.entrySet().iterator().next().getValue().getAsString();
                }
                // apply updates the in-memory preferences at once and writes to disk in the
                // background.
                sharedPreferences.edit()
                        .putString(context.getString(R.string.video_title_key), video.get("title").getAsString())
                        .putString(context.getString(R.string.video_thumbnail_key), thumbnail)
                        .apply();
                // Each element of request.files.progressive becomes a VideoEntityJson, with Gson
                // filling quality and url by name and ignoring any other keys.
                return new Gson().fromJson(config.getAsJsonObject("request").getAsJsonObject("files").getAsJsonArray("progressive"),
                        new TypeToken<List<VideoEntityJson>>() {}.getType());
            }
        });
    }

    public interface VimeoApi {
        @GET
        Observable<JsonObject> config(@Url String url);
    }
}
