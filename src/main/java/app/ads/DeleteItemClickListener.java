/*
 * Deletes a history entry after the user confirms it. A click in the row's options dialog opens an
 * AlertDialog and closes the options dialog. Choosing yes removes the entry's link from the
 * fragment's history database, removes the item from historyItems and tells the adapter that one
 * row is gone. Choosing no only closes the confirmation.
 */
package app.ads;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.video.videodownload.onlilevideodownloader.MainActivity;

public class DeleteItemClickListener implements View.OnClickListener {
    public DeleteItemClickListener(HistoryFragment.HistoryAdapter.HistoryViewHolder historyViewHolder, Dialog dialog){
        super();
        this.item = historyViewHolder;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        // The confirmation is built on MainActivity.currentActivity, so that activity must be
        // alive when the click happens.
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.currentActivity);
        builder.setMessage("Are you sure you want to delete?");
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The database delete reads the link from historyItems, so it has to run before
                // the item is removed from the list.
                item.getAdapter().getFragment().historyDb.deleteFromHistory(item.getAdapter().getFragment().historyItems.get(item.getAdapterPosition()).link);
                item.getAdapter().getFragment().historyItems.remove(item.getAdapterPosition());
                RecyclerView.Adapter adapter = item.getAdapter();
                int position = item.getAdapterPosition();
                // Notifying a range of one row lets the RecyclerView animate only that removal
                // instead of rebinding the whole list.
                adapter.notifyItemRangeRemoved(position, 1);

                Toast.makeText(MainActivity.currentActivity, "Delete Sucessfully", Toast.LENGTH_SHORT).show();

            }
        });
        builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
        // The options dialog closes right away while the confirmation stays open; the delete
        // itself runs later, in the positive button callback.
        dialog.dismiss();

    }

    public final HistoryFragment.HistoryAdapter.HistoryViewHolder item;
    public final Dialog dialog;

}
