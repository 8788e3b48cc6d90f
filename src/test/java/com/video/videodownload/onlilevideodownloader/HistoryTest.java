/*
 * Exercises the browsing history store and the History tab under Robolectric. Pages are written
 * straight to the database the way the browser records them, then the tab is opened and its
 * RecyclerView measured and laid out by hand so rows exist to click. The first test walks listing
 * newest first, opening a row in the browser, copying a link, deleting one page after confirmation
 * and clearing everything; the second checks that deleting by link removes each matching row and
 * that quotes in titles and links read back unchanged.
 */
package com.video.videodownload.onlilevideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.HistoryFragment;

import com.video.videodownload.onlilevideodownloader.Activity.Webview_activity;
import com.video.videodownload.onlilevideodownloader.Databse.Histor_database;
import com.video.videodownload.onlilevideodownloader.Databse.History_model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * Each call builds a new instance over the application context; the tests expect writes
     * through one instance to be read through another.
     */
    private static Histor_database db() {
        return new Histor_database(RuntimeEnvironment.getApplication());
    }

    // As the browser's chrome client records a titled page.
    private static void visit(String title, String link) {
        History_model page = new History_model();
        page.title = title;
        page.link = link;
        db().addPageToHistory(page);
    }

    /**
     * Links come in the order getAllVisitedPages returns, which the tests expect to be newest
     * first.
     */
    private static List<String> links() {
        List<String> links = new ArrayList<>();
        for (History_model page : db().getAllVisitedPages()) {
            links.add(page.link);
        }
        return links;
    }

    private static HistoryFragment openHistoryTab(MainActivity home) {
        home.findViewById(R.id.History).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (HistoryFragment) home.getSupportFragmentManager().findFragmentByTag("History_replace");
    }

    /**
     * Measures and lays out the list at 1080 by 1920 on each call so the adapter's current rows
     * are bound as children; position counts those children, newest first.
     */
    private static View row(HistoryFragment history, int position) {
        RecyclerView list = history.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.historytitle)).getText().toString();
    }

    /**
     * Presses the positive button of the latest AlertDialog, then drains the looper so the
     * deletion and list refresh land before the assertions.
     */
    private static void confirmYes() {
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void historyTabListsOpensCopiesDeletesAndClears() {
        visit("One", "http://127.0.0.1/1");
        visit("Two", "http://127.0.0.1/2");
        visit("Three", "http://127.0.0.1/3");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        HistoryFragment history = openHistoryTab(home);
        // Three visits give three rows with the newest on top: Three, Two, One.
        assertEquals(3, history.recyclerView.getAdapter().getItemCount());
        assertEquals("Three", title(row(history, 0)));
        assertEquals("One", title(row(history, 2)));

        // Row 1 is Two; clicking it opens the browser fragment with the static
        // Webview_activity.url set to that link.
        row(history, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("Webview_activity") != null);
        assertEquals("http://127.0.0.1/2", Webview_activity.url);

        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The tab is reopened after back, and rows are taken from the new fragment because the
        // earlier one was removed.
        history = openHistoryTab(home);
        // Row 0 is Three; its delete icon opens an options dialog whose Copy URL entry puts the
        // link on the clipboard and toasts that label.
        row(history, 0).findViewById(R.id.delete).performClick();
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.copy_url).performClick();
        assertEquals("Copy URL", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1/3", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Deleting row 1 (Two) through the options dialog and confirming leaves Three and One in
        // the store and in the list, with One now at position 1.
        row(history, 1).findViewById(R.id.delete).performClick();
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.delete).performClick();
        confirmYes();
        assertEquals(List.of("http://127.0.0.1/3", "http://127.0.0.1/1"), links());
        assertEquals(2, history.recyclerView.getAdapter().getItemCount());
        assertEquals("One", title(row(history, 1)));

        // Clear all also asks for confirmation; afterwards the store and the adapter are empty and
        // the empty-state text is visible.
        history.clearAllButton.performClick();
        confirmYes();
        assertTrue(links().isEmpty());
        assertEquals(0, history.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, history.emptyText.getVisibility());
    }

    @Test
    public void deleteTakesEveryRowOfItsLinkOnlyAndQuotesAreSafe() {
        // A link with both a single and a double quote, stored twice around another page, checks
        // that quotes are kept as data and that deletion matches the exact link.
        String quoted = "http://127.0.0.1/a'b\"c";
        visit("It's \"quoted\"", quoted);
        visit("Other", "http://127.0.0.1/a");
        visit("Again", quoted);
        // Index 2 is the oldest row, the first visit, whose quoted title must read back unchanged.
        assertEquals("It's \"quoted\"", db().getAllVisitedPages().get(2).title);
        db().deleteFromHistory(quoted);
        assertEquals(List.of("http://127.0.0.1/a"), links());
    }
}
