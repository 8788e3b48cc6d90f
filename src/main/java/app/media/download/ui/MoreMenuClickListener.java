package app.media.download.ui;

import android.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;

import b.b.q.y;

import com.video.videodownload.onlilevideodownloader.R;

public class MoreMenuClickListener implements View.OnClickListener {
    public final StatusAdapter.StatusViewHolder holder;

    public MoreMenuClickListener(StatusAdapter.StatusViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The popup is anchored to the more button so the menu opens beside it.
        y popup = new y(holder.adapter().context, holder.moreButton);
        new b.b.p.f_2(popup.a).inflate(R.menu.popup_menu, popup.b_4);
        // "Rename" gets a default id that neither case below matches, so choosing it does nothing.
        popup.b_4.add("Rename");

        popup.e = new y.b_2() {
            @Override
            public boolean a(MenuItem item2) {

                switch (item2.getItemId()) {
                    case R.id.menu_share:
                        // Uses the holder's current adapter position at click time, not the
                        // position from binding.
                        holder.shareFile(StatusAdapter.statusList.get(holder.e()).getFilePath());
                        break;
                    case R.id.menu_del:
                        // The position is fixed when the menu item is chosen; the dialog removes
                        // that index even if the list changes before "Yes" is pressed.
                        DeleteClickListener delete = new DeleteClickListener(holder, holder.e());
                        new AlertDialog.Builder(holder.adapter().context)
                                .setMessage("Are you sure, you want to delete")
                                .setPositiveButton("Yes", delete::onClick)
                                .setNegativeButton("No", new CancelDialogListener(holder)::onClick)
                                .setCancelable(false).show();
                        break;
                }

                return true;
            }
        };
        // Showing the popup menu
        if (!popup.d.f()) {
            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
        }
    }
}
