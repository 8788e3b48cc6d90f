/*
 * Fetches a video address's stream links as JSON off the main thread and hands them, keyed by
 * quality label, to a callback. onPreExecute filters the address and clears the map.
 * doInBackground rewrites the address into a JSON request and fills links and title. onPostExecute
 * dismisses the dialog and decides whether to call back.
 */
package app.video.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class FetchLinksTask extends AsyncTask<Void, Void, Void> {

    public String url = "";
    public String title = "";
    public Context context;

    public HashMap<String, String> links;

    public ProgressDialog progressDialog;

    public LinksCallback callback;

    /**
     * When false, the dialog is shown and the callback runs even with an empty map; when true,
     * there is no dialog and it runs only if links were found.
     */
    public boolean showProgress = false;

    public FetchLinksTask(final Context context, final String url,
                          boolean showProgress, LinksCallback callback) {
        this.context = context;
        this.url = url;
        this.showProgress = showProgress;
        this.callback = callback;

        progressDialog = new ProgressDialog(FetchLinksTask.this.context);
        progressDialog.setMessage("Video Loading...");
        progressDialog.setCancelable(false);

        links = new HashMap<String, String>();
    }

    @Override
    public Void doInBackground(Void... params) {

        // Playlist addresses lose their query first: ".../playlist/x?p=2" becomes
        // ".../playlist/x".
        if(this.url.contains("playlist") && this.url.contains("?")) {
            this.url = this.url.substring(0, this.url.indexOf("?"));
        }

        final StringBuilder sb = new StringBuilder(this.url);
        // The JSON path goes in at index 27; a shorter address is not fetched and gives no links.
        if (sb.length() < 27)
            return null;
        // For a 40-character address, characters 0 to 26 stay, "/json/" follows, then the
        // remaining 13 characters and the fields query.
        sb.insert(27, "/json/");
        sb.append("?fields=title,stream_h264_sd_url,stream_h264_ld_url,stream_h264_hq_url,stream_h264_url,stream_h264_hd_url,stream_h264_hd1080_url");

        final String finalUrl = new String(sb);

        String result = null;

        try {
            final HttpGet getRequest = new HttpGet(finalUrl);
            final HttpClient httpClient = new DefaultHttpClient();
            // Any failure here or while reading the UTF-8 body leaves result null, so no links are
            // produced.
            final HttpResponse getResponse = httpClient.execute(getRequest);
            result = EntityUtils.toString( getResponse.getEntity(), "UTF-8" );
            httpClient.getConnectionManager().shutdown();

        } catch (Exception e) {
            result = null;
        }

        if (result == null || result.isEmpty())
            return null;
        else {

            JSONObject json = null;

            try {

                json = new JSONObject(result);

                // Each present field whose value is not the text "null" is stored: sd as
                // "Download", ld as "240p", plain as "380p", hq as "480p", hd as "720p", hd1080 as
                // "1080p".
                if (json.has("stream_h264_sd_url") && !json.getString("stream_h264_sd_url").equalsIgnoreCase("null"))
                    links.put("Download", json.getString("stream_h264_sd_url"));

                if(json.has("stream_h264_ld_url") && !json.getString("stream_h264_ld_url").equalsIgnoreCase("null"))
                    links.put("240p", json.getString("stream_h264_ld_url"));

                if(json.has("stream_h264_url") && !json.getString("stream_h264_url").equalsIgnoreCase("null"))
                    links.put("380p", json.getString("stream_h264_url"));

                if(json.has("stream_h264_hq_url") && !json.getString("stream_h264_hq_url").equalsIgnoreCase("null"))
                    links.put("480p", json.getString("stream_h264_hq_url"));

                if(json.has("stream_h264_hd_url") && !json.getString("stream_h264_hd_url").equalsIgnoreCase("null"))
                    links.put("720p", json.getString("stream_h264_hd_url"));

                if(json.has("stream_h264_hd1080_url") && !json.getString("stream_h264_hd1080_url").equalsIgnoreCase("null"))
                    links.put("1080p", json.getString("stream_h264_hd1080_url"));

                // Read last, so if title is absent the exception is caught after the links are
                // stored, and title stays empty.
                title = json.getString("title");

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);

        if ( progressDialog != null )
            progressDialog.dismiss();

        // With showProgress true and no links, a null callback throws NullPointerException, and a
        // non-null one is not called.
        if ( !showProgress )
            callback.showQualitySheet(links, title);
        else if ( links != null && links.size() > 0 )
            callback.showQualitySheet(links, title);
        else if ( callback == null )
            throw new NullPointerException();
    }

    @Override
    public void onPreExecute() {

        // Cancelling here skips doInBackground, and AsyncTask calls onCancelled instead of
        // onPostExecute, so the callback never runs.
        if(!url.contains("video")) {
            cancel(true);
            return;
        } else {
            if(!showProgress)
                progressDialog.show();

            links.clear();
            super.onPreExecute();
        }
    }

    /**
     * Within this class, the name refers to this nested interface, not the top-level LinksCallback
     * of the package, so the constructor takes this type. The title it receives may be empty.
     */
    public interface LinksCallback {
        void showQualitySheet(HashMap<String, String> links, String title);
    }
}
