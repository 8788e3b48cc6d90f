/*
 * Wraps a context and declares an empty marker interface for empty-sheet callbacks.
 */
package app.download.sheet;

import android.content.Context;

public class SheetContext {
    public Context context;

    public SheetContext(Context context) {
        this.context = context;
    }

    public interface SheetEmptyCallback {}
}
