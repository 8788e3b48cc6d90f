/*
 * Reports a tapped quality row to the adapter's listener. For the source "tag_vimeo", compared
 * ignoring case, it sends the row index as text, for example "2" for the third row; for any other
 * source it sends the quality label itself.
 */
package app.media.download.ui;

import android.view.View;

public class QualityItemClickListener implements View.OnClickListener {
    public final QualityAdapter adapter;
    public final int position;
    public final String quality;

    public QualityItemClickListener(QualityAdapter adapter, int position, String quality) {
        this.adapter = adapter;
        this.position = position;
        this.quality = quality;
    }

    @Override
    public void onClick(View view) {
        if (adapter.source.equalsIgnoreCase("tag_vimeo"))
            adapter.listener.onQualitySelected(String.valueOf(position));
        else
            adapter.listener.onQualitySelected(quality);
    }
}
