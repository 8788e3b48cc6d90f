/*
 * Shows status files as rows with a thumbnail, name, size and controls. All rows and this
 * package's listeners read one static statusList, which each new adapter replaces. who sets the
 * row mode: when it matches statusDirectory, rows show a download button wired to
 * DownloadClickListener; otherwise they show a more button whose menu shares, deletes or renames.
 * Row taps go to StatusItemClickListener. Holders expose adapter() and shareFile so those
 * listeners reach the adapter's context and the list.
 */
package app.media.download.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.video.videodownload.onlilevideodownloader.Activity.Whatsapp_satus_download;
import com.video.videodownload.onlilevideodownloader.Model.WAStatus;
import com.video.videodownload.onlilevideodownloader.R;

import java.io.File;
import java.util.ArrayList;

import app.download.sheet.StatusDownloader;

public class StatusAdapter extends RecyclerView.Adapter {

    public String who = "";
    public Context context;
    /**
     * Because this is static, DeleteClickListener, MoreMenuClickListener and
     * StatusItemClickListener all read it directly, and they see the list of the most recently
     * constructed adapter.
     */
    public static ArrayList<WAStatus> statusList;
    /**
     * Zero hides the play button on every row whatever the file type, and any other value shows
     * it.
     */
    public int sourceMode;
    /**
     * While this is true, StatusItemClickListener only refreshes the tapped row instead of opening
     * the file.
     */
    public boolean selectionMode;

    public ArrayList<Integer> selectedPositions = new ArrayList<>();

    public StatusAdapter(Context context, ArrayList<WAStatus> statusList, String who, int sourceMode) {
        this.context = context;
        // The caller's list is assigned itself, so removals made through this adapter also change
        // the caller's list.
        StatusAdapter.statusList = statusList;
        this.who = who;
        this.sourceMode = sourceMode;

    }


    @Override
    public int getItemCount() {
        return statusList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a recycled holder is reused only for the same
        // position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.status_itm_list, parent, false);
        return new StatusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StatusViewHolder viewHolder = (StatusViewHolder) holder;

        WAStatus status = statusList.get(position);

        viewHolder.titleView.setText(status.getFileName());

        if (who.equalsIgnoreCase(Whatsapp_satus_download.statusDirectory)) {
            viewHolder.downloadButton.setVisibility(View.VISIBLE);
            viewHolder.moreButton.setVisibility(View.GONE);
            viewHolder.selectedIcon.setVisibility(View.GONE);
            // download_but is the icon DownloadClickListener sets after a save, so a row whose
            // destination file already exists starts with it; download_but1 is used when that file
            // does not exist.
            if (new File(status.getDestPath()).exists())
                viewHolder.downloadButton.setImageResource(R.drawable.download_but);
            else
                viewHolder.downloadButton.setImageResource(R.drawable.download_but1);

            viewHolder.downloadButton.setOnClickListener(new DownloadClickListener(viewHolder, status)::onClick);
        } else {
            viewHolder.downloadButton.setVisibility(View.GONE);
            viewHolder.moreButton.setVisibility(View.VISIBLE);
        }

        // Loads a thumbnail from the local file into thumbView.
        RequestManager imageRequestManager = Glide.with(viewHolder.itemView.getContext());
        File imageFile = new File(status.getFilePath());
        RequestBuilder<Drawable> imageRequestBuilder = imageRequestManager.asDrawable();
        imageRequestBuilder = imageRequestBuilder.load(imageFile);
        imageRequestBuilder.into(viewHolder.thumbView);


        viewHolder.titleView.setText(status.getFileName());

        String mimeType = StatusDownloader.getMimeType(new File(statusList.get(viewHolder.getAdapterPosition()).getFilePath()));
        // A null MIME type leaves the play button as it was, and the sourceMode check below sets
        // it again in any case.
        if (mimeType != null){
            if (mimeType.contains("image"))
                viewHolder.playButton.setVisibility(View.GONE);
            else
                viewHolder.playButton.setVisibility(View.VISIBLE);
        }

        viewHolder.sizeView.setText(status.getFileSize());
        // The more button gets a listener in both modes, including the mode that hides it.
        viewHolder.moreButton.setOnClickListener(new MoreMenuClickListener(viewHolder)::onClick);

        if (sourceMode == 0)
            viewHolder.playButton.setVisibility(View.GONE);
        else
            viewHolder.playButton.setVisibility(View.VISIBLE);

        // position is fixed into the listener here, so a tap uses the index from this bind.
        viewHolder.itemView.setOnClickListener(new StatusItemClickListener(this, position, viewHolder)::onClick);
    }

    public class StatusViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbView;
        public TextView titleView;
        public TextView statusText;
        public TextView sizeView;
        public ImageView downloadButton;
        public ImageView moreButton;
        public ImageView selectedIcon;
        public ImageView deleteButton;
        public ImageView playButton;
        public RelativeLayout cardView;

        public StatusViewHolder(View itemView) {
            super(itemView);
            sizeView = itemView.findViewById(R.id.tvFileSizeWAStatusItem);
            titleView = itemView.findViewById(R.id.tvStatusTitleItemWAStatusList);
            cardView = itemView.findViewById(R.id.cardview);

            thumbView = itemView.findViewById(R.id.imgStatusThumbItemWAStatusList);
            downloadButton = itemView.findViewById(R.id.imgIcDownloadWAStatusItemWAStatusList);
            moreButton = itemView.findViewById(R.id.more);
            selectedIcon = itemView.findViewById(R.id.imgIcSelectedItemWA_Status);
            deleteButton = itemView.findViewById(R.id.delete_btn);
            playButton = itemView.findViewById(R.id.play_btn);
            statusText = itemView.findViewById(R.id.stutus);
        }

        // The adapter that owns this holder.
        StatusAdapter adapter() {
            return StatusAdapter.this;
        }

        void shareFile(String path) {
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType(StatusDownloader.getMimeType(new File(path)));
                // FileProvider turns the path into a content URI under the given authority. A path
                // outside the provider's configured roots makes it throw, and the catch logs the
                // error and skips the share.
                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context,
                        "com.video.videodownload.onlilevideodownloader.fileProvider", new File(path)));
                context.startActivity(Intent.createChooser(shareIntent, "Share Using"));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
