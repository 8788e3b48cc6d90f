/*
 * Opens a row's overflow menu with share, delete and rename. Share acts at once on the row's
 * current adapter position. Delete and rename each open a modal dialog whose positive button hands
 * off to DeleteClickListener or RenameClickListener, with the position read when the menu item was
 * tapped. Both dialogs use CancelDialogListener for the negative button, and setCancelable(false)
 * means back or an outside tap cannot dismiss them.
 */
package app.media.download.ui;

import android.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.PopupMenu;

import com.video.videodownload.onlilevideodownloader.R;

public class MoreMenuClickListener implements View.OnClickListener {
    public final StatusAdapter.StatusViewHolder holder;

    public MoreMenuClickListener(StatusAdapter.StatusViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Anchoring to the more button places the popup beside it rather than at the row's origin.
        PopupMenu popup = new PopupMenu(holder.adapter().context, holder.moreButton);
        popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());
        // "Rename" gets no id of its own, so its case below is Menu.NONE.
        popup.getMenu().add("Rename");

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.menu_share:
                        // getAdapterPosition is read at tap time rather than bind time, so it
                        // follows rows that moved after earlier removals.
                        holder.shareFile(StatusAdapter.statusList.get(holder.getAdapterPosition()).getFilePath());
                        break;
                    case R.id.menu_del:
                        DeleteClickListener delete = new DeleteClickListener(holder, holder.getAdapterPosition());
                        // Nothing is deleted until Yes calls DeleteClickListener.onClick; No only
                        // closes the dialog.
                        new AlertDialog.Builder(holder.adapter().context)
                                .setMessage("Are you sure, you want to delete")
                                .setPositiveButton("Yes", delete::onClick)
                                .setNegativeButton("No", new CancelDialogListener(holder)::onClick)
                                .setCancelable(false).show();
                        break;
                    case Menu.NONE:
                        // The field starts with the current name; OK renames the file at the
                        // position fixed here, as the delete dialog does.
                        EditText nameField = new EditText(holder.adapter().context);
                        nameField.setText(StatusAdapter.statusList.get(holder.getAdapterPosition()).getFileName());
                        // The dialog's EditText is handed over with the holder and position, so
                        // the listener works with the same field the user edits.
                        RenameClickListener rename = new RenameClickListener(holder, holder.getAdapterPosition(), nameField);
                        new AlertDialog.Builder(holder.adapter().context)
                                .setMessage("Rename the file")
                                .setView(nameField)
                                .setPositiveButton("OK", rename::onClick)
                                .setNegativeButton("Cancel", new CancelDialogListener(holder)::onClick)
                                .setCancelable(false).show();
                        break;
                }

                // Every item, matched by a case or not, reports the click as handled.
                return true;
            }
        });
        // Showing the popup menu
        popup.show();
    }
}
