package app.ads;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.video.videodownload.onlilevideodownloader.MainActivity;

/**
 * Asks for confirmation before removing a history entry from both the database and the in-memory
 * list.
 */
public class DeleteItemClickListener implements View.OnClickListener {
    public DeleteItemClickListener(HistoryViewHolder historyViewHolder, Dialog dialog){
        super();
        this.item = historyViewHolder;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        b.b.k.f_2.a_2 builder = new b.b.k.f_2.a_2(MainActivity.currentActivity);
        builder.a.h = "Are you sure you want to delete?";
        builder.c(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The database row is deleted by the link read here, so this must run before the
                // list entry is removed.
                item.adapter.fragment.historyDb.deleteFromHistory(item.adapter.fragment.historyItems.get(item.e()).link);
                // Keeps the in-memory list in step with the database: both drop the same entry.
                item.adapter.fragment.historyItems.remove(item.e());
                RecyclerView.g_2 adapter = item.adapter;
                int position = item.e();
                adapter.a.d(position, 1);

                Toast.makeText(MainActivity.currentActivity, "Delete Sucessfully", Toast.LENGTH_SHORT).show();

            }
        });
        builder.b(android.R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.d();
        // The options dialog is dismissed whatever the later answer is; "no" closes only the
        // confirmation.
        dialog.dismiss();

    }

    public final HistoryViewHolder item;
    public final Dialog dialog;

}
