/*
 * Saves one status through StatusDownloader when its download button is tapped, using the file
 * path, name and row context. It then switches the button to the icon that onBindViewHolder shows
 * for a status whose saved copy exists.
 */
package app.media.download.ui;

import android.view.View;

import com.video.videodownload.onlilevideodownloader.Model.WAStatus;
import com.video.videodownload.onlilevideodownloader.R;

import app.download.sheet.StatusDownloader;

public class DownloadClickListener implements View.OnClickListener {
    public final WAStatus status;
    public final StatusAdapter.StatusViewHolder holder;

    public DownloadClickListener(StatusAdapter.StatusViewHolder holder, WAStatus status) {
        this.holder = holder;
        this.status = status;
    }

    @Override
    public void onClick(View view) {
        if (holder.adapter().sourceMode == 0)
            new StatusDownloader().saveStatus(status.getFilePath(), status.getFileName(), holder.itemView.getContext());
        else
            new StatusDownloader().saveStatus(status.getFilePath() , status.getFileName() ,holder.itemView.getContext());

        // This runs right after the save call, without checking any outcome, so the icon changes
        // on every tap.
        holder.downloadButton.setImageResource(R.drawable.download_but);
    }
}
