package app.media.download.ui;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    /**
     * The holder is accepted but not kept; "No" only dismisses the dialog.
     */
    public CancelDialogListener(StatusAdapter.StatusViewHolder statusAdapter) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Nothing to do; the dialog just closes.
    }
}
