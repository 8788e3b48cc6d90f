/*
 * Copies the link of a history row to the clipboard when a button in that row's dialog is clicked.
 * It shows a short toast and then closes the dialog. The row is found through the view holder, its
 * adapter and the fragment's historyItems list.
 */
package app.ads;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.video.videodownload.onlilevideodownloader.MainActivity;

public class CopyUrlClickListener implements View.OnClickListener {
    public CopyUrlClickListener(HistoryFragment.HistoryAdapter.HistoryViewHolder historyViewHolder, Dialog dialog){
        super();
        this.item = historyViewHolder;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        ((ClipboardManager) MainActivity.currentActivity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("label", item.getAdapter().getFragment().historyItems.get(item.getAdapterPosition()).link));
        Toast.makeText(MainActivity.currentActivity, "Copy URL", Toast.LENGTH_SHORT).show();
        // The dialog closes only after the copy and the toast.
        dialog.dismiss();
    }

    public final HistoryFragment.HistoryAdapter.HistoryViewHolder item;
    public final Dialog dialog;

}
