/*
 * Holds the context a sheet is built from; the nested callback reports a dismissal or a chosen
 * quality.
 */
package app.download.sheet;

import android.content.Context;

public class DownloadSheet {

    public Context context;

    public DownloadSheet(Context context) {
        this.context = context;
    }


    public interface SheetCallback {
        void onDismissed();
        void onSelected(String quality);
    }
}
