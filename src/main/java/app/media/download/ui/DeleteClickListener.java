/*
 * Deletes a status file once the user confirms. Only when the file system reports success does it
 * drop the entry from StatusAdapter's shared static list and tell the holder's adapter to animate
 * that row away.
 */
package app.media.download.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

public class DeleteClickListener implements DialogInterface.OnClickListener {
    public final StatusAdapter.StatusViewHolder holder;
    public final int position;

    public DeleteClickListener(StatusAdapter.StatusViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        File file = new File(StatusAdapter.statusList.get(position).getFilePath());
        // A failed delete leaves the list, the row and the screen unchanged, and shows no message.
        boolean deleted = file.delete();
        if (deleted) {
            StatusAdapter.statusList.remove(position);

            holder.adapter().notifyItemRangeRemoved(position, 1);
            Toast.makeText(holder.adapter().context, "Delete sucessfully", Toast.LENGTH_SHORT).show();
        }
    }

}
