package app.media.download.ui;

import android.content.Intent;
import android.view.View;

import com.video.videodownload.onlilevideodownloader.Activity.Full_image_screen;
import com.video.videodownload.onlilevideodownloader.Activity.Video_player_act;
import com.video.videodownload.onlilevideodownloader.Model.WAStatus;

import java.io.File;

import app.download.sheet.StatusDownloader;

public class StatusItemClickListener implements View.OnClickListener {
    public final StatusAdapter adapter;
    public final int position;
    public final StatusAdapter.StatusViewHolder holder;

    public StatusItemClickListener(StatusAdapter adapter, int position, StatusAdapter.StatusViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // In selection mode a tap only refreshes this row and never opens the file.
        if (adapter.selectionMode) {
            // Raises a change notification for one item starting at position.
            adapter.notifyItemRangeChanged(position, 1);
            return;
        }
        File file = new File(StatusAdapter.statusList.get(position).getFilePath());
        String  who = holder.adapter().who;
        // Anything whose MIME type contains "image" opens in the image screen, and everything else,
        // a name of no known type too, goes to the video player.
        String mimeType = StatusDownloader.getMimeType(file);
        if (mimeType != null && mimeType.contains("image")) {
            WAStatus status = StatusAdapter.statusList.get(position);
            Full_image_screen.start(holder.itemView.getContext(), status, who, holder.getAdapterPosition());
        } else {
            // The player receives the file path, name, list index and source tag as extras;
            // position is the index captured at bind time.
            adapter.context.startActivity(new Intent(adapter.context, Video_player_act.class).putExtra("URL", StatusAdapter.statusList.get(position).getFilePath()).putExtra("name", StatusAdapter.statusList.get(position).getFileName()).putExtra("pos", position).putExtra("who_is" , adapter.who));
        }
    }
}
