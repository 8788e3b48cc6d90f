/*
 * Renames a status file on disk when the rename dialog's positive button is pressed. It looks up
 * the item at the captured position in StatusAdapter.statusList, moves the file to the typed name
 * in the same folder, and on success updates the WAStatus and refreshes that one row through the
 * holder's adapter.
 */
package app.media.download.ui;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.video.videodownload.onlilevideodownloader.Model.WAStatus;

import java.io.File;

public class RenameClickListener implements DialogInterface.OnClickListener {
    public final StatusAdapter.StatusViewHolder holder;
    public final int position;
    public final EditText nameField;

    public RenameClickListener(StatusAdapter.StatusViewHolder holder, int position, EditText nameField) {
        this.holder = holder;
        this.position = position;
        this.nameField = nameField;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The index was fixed when the dialog was built, but the item is read from the shared list
        // only at click time.
        WAStatus status = StatusAdapter.statusList.get(position);
        String name = nameField.getText().toString();
        File file = new File(status.getFilePath());
        // The typed text becomes the whole file name, extension included: typing "clip" for
        // "a.mp4" gives a file named "clip".
        File renamed = new File(file.getParentFile(), name);
        // An empty name or one already taken in the folder leaves the file and the row as they
        // were; renameTo alone would replace a file of that name.
        if (!name.isEmpty() && !renamed.exists() && file.renameTo(renamed)) {
            status.setFileName(name);
            status.setFilePath(renamed.getAbsolutePath());
            // A range of one item starting at position redraws only this row with the new name.
            holder.adapter().notifyItemRangeChanged(position, 1);
            Toast.makeText(holder.adapter().context, "Renamed successfully", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(holder.adapter().context, "Rename failed", Toast.LENGTH_SHORT).show();
        }
    }

}
