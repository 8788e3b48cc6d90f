/*
 * Fetches the size of a download URL off the main thread by opening a connection and reading the
 * reported content length. On the main thread it then formats that size into the adapter's shared
 * fileSize field and the row's size label.
 */
package app.media.download.ui;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class FileSizeTask extends AsyncTask<Void, Long, Long> {
    public final String url;
    public final QualityAdapter.QualityViewHolder holder;
    public final QualityAdapter adapter;

    public FileSizeTask(QualityAdapter adapter, String url, QualityAdapter.QualityViewHolder holder) {
        this.adapter = adapter;
        this.url = url;
        this.holder = holder;
    }

    @Override
    public Long doInBackground(Void... params) {
        long result = 0;

        try {
            URL _url = new URL(this.url);
            URLConnection connection = _url.openConnection();
            // getContentLength gives -1 when the server sends no length, and that value goes on to
            // formatting as it is.
            result = connection.getContentLength();
            // Only the headers are read, so the connection is released at once.
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        } catch (IOException e) {
            // A malformed URL or a failed connection leaves result at 0, so the row shows the
            // formatted size of 0.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onPostExecute(Long size) {
        super.onPostExecute(size);
        adapter.fileSize = app.ads.WaStatusFragment.formatFileSize(size, adapter.context);
        holder.sizeView.setText(adapter.fileSize);
    }
}
