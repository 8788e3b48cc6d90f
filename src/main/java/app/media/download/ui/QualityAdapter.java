/*
 * Lists the available qualities of a video, one row each, and starts a FileSizeTask for every
 * bound row to fill in its size. Rows come from qualities. A row's URL is taken by the same index
 * from either urlMap's values or videoEntities, depending on which constructor built the adapter.
 * A tap goes through QualityItemClickListener to the OnQualitySelectedListener given here.
 */
package app.media.download.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.videodownload.onlilevideodownloader.Databse.VideoEntityJson;
import com.video.videodownload.onlilevideodownloader.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QualityAdapter extends RecyclerView.Adapter {

    public Context context;

    /**
     * Each FileSizeTask writes this when it finishes, so it holds the formatted size from
     * whichever lookup finished last, not from any particular row.
     */
    public String fileSize = "";
    public ArrayList<String> qualities;
    public List<VideoEntityJson> videoEntities;
    public HashMap<String, String> urlMap;
    public OnQualitySelectedListener listener;
    /**
     * QualityItemClickListener compares this to decide whether the listener receives the row index
     * or the quality label.
     */
    public String source;

    /**
     * Sizes come from videoEntities here, and urlMap stays null.
     */
    public QualityAdapter(Context context, ArrayList<String> qualities, List<VideoEntityJson> videoEntities, String source, OnQualitySelectedListener listener) {
        this.context = context;
        this.qualities = qualities;
        this.listener = listener;
        this.source = source;
        this.videoEntities = videoEntities;
    }

    /**
     * Sizes come from urlMap here, and videoEntities stays null.
     */
    public QualityAdapter(Context context, HashMap<String, String> urlMap, ArrayList<String> qualities, String source, OnQualitySelectedListener listener) {
        this.context = context;
        this.qualities = qualities;
        this.listener = listener;
        this.source = source;
        this.urlMap = urlMap;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_quality_list, parent, false);
        return new QualityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        QualityViewHolder holder = (QualityViewHolder) viewHolder;
        String quality = this.qualities.get(position);
        // A rebound holder drops its earlier lookup, so only this row's size is written into it.
        if (holder.sizeTask != null) {
            // cancel(false) does not interrupt a running request, but AsyncTask then skips
            // onPostExecute, so the old result never reaches this holder.
            holder.sizeTask.cancel(false);
        }

        if (urlMap != null) {
            // The values are copied in HashMap iteration order and position indexes that copy,
            // which is rebuilt on every bind.
            ArrayList<String> arrayList = new ArrayList<>(urlMap.values());

            String url = arrayList.get(position);
            // A new size lookup starts on every bind, including rebinds of a recycled holder.
            FileSizeTask sizeTask = new FileSizeTask(this, url, holder);
            holder.sizeTask = sizeTask;
            sizeTask.execute();
        }

        if (this.videoEntities != null) {
            String url = this.videoEntities.get(position).url;
            FileSizeTask sizeTask = new FileSizeTask(this, url, holder);
            holder.sizeTask = sizeTask;
            sizeTask.execute();
        }

        holder.titleView.setText(quality);

        // The listener keeps the position and label captured at this bind.
        holder.container.setOnClickListener(new QualityItemClickListener(this, position, quality));
    }

    @Override
    public int getItemCount() {
        // Rows follow qualities, so the URL source needs at least as many entries, or get throws
        // IndexOutOfBoundsException during bind.
        return this.qualities.size();
    }

    public class QualityViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView sizeView;
        public FrameLayout container;

        public ImageView iconView;
        public FileSizeTask sizeTask;


        public QualityViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tvQualityTitleItemList);
            sizeView = itemView.findViewById(R.id.tvSizeItemList);
            iconView = itemView.findViewById(R.id.imgIcDownloadItemList);
            container = itemView.findViewById(R.id.itemview);
        }
    }
    public interface OnQualitySelectedListener {
        void onQualitySelected(String quality);
    }

}
