/*
 * Builds Launch_screen and takes the intent it started, then builds whichever activity that intent
 * names, using the same intent so its extras carry over. After the main looper is idled, it prints
 * the screen's simple class name and walks the decor view depth first, printing each visible text.
 */
package com.video.videodownload.onlilevideodownloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.video.videodownload.onlilevideodownloader.Activity.Launch_screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host as the launcher does: Launch_screen, then the screen it opens, whose
 * name and visible texts are printed. Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity launch = Robolectric.buildActivity(Launch_screen.class).setup().get();
        // This is null if the launch screen started nothing during setup, and the next line then
        // throws.
        Intent next = shadowOf(launch).getNextStartedActivity();
        // asSubclass throws if the named class is not an Activity.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, next).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("Screen: " + screen.getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden or gone view is skipped together with its whole subtree, even children marked
        // visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text falls back to the hint, so empty fields still print their prompt; a
            // view with neither prints nothing.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
