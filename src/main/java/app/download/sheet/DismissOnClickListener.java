/*
 * Closes a bottom sheet on click and reports an empty-string selection to the callback, so it sees
 * a pick with no quality.
 */
package app.download.sheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DismissOnClickListener implements View.OnClickListener {

    public final DownloadSheet.SheetCallback sheetCallback;
    public final BottomSheetDialog dialog;
    public final DownloadSheet.SheetCallback callback;

    public DismissOnClickListener(DownloadSheet downloadSheet,
                                  DownloadSheet.SheetCallback callback,
                                  BottomSheetDialog tSheetDialog) {
        this.sheetCallback = callback;
        this.dialog = tSheetDialog;
        // Both callback fields point at the same object.
        this.callback = this.sheetCallback;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        callback.onSelected("");
    }
}
