/*
 * Drives the in-app browser fragment and its download flow under Robolectric against a local HTTP
 * server. Each test opens the browser through the home screen's search bar, then works the
 * fragment's WebView, chrome client, address bar and download button; downloads are checked
 * through the requests recorded by the shadow DownloadManager. The server answers by path: stream
 * JSON for paths containing /json, a two-quality config for paths ending /42/config, an og:video
 * page for /clip, and a plain titled page otherwise. Because some results arrive from other
 * threads, waitFor alternates real sleeps with looper steps until a condition holds.
 */
package com.video.videodownload.onlilevideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.video.task.FetchLinksTask;

import com.sun.net.httpserver.HttpServer;
import com.video.videodownload.onlilevideodownloader.Activity.Webview_activity;
import com.video.videodownload.onlilevideodownloader.Databse.Histor_database;
import com.video.videodownload.onlilevideodownloader.Databse.History_model;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    /**
     * Bound in setUp to port 0, so the system picks a free port for each test.
     */
    private HttpServer server;
    private String base;
    /**
     * Raw query of the last /json request; it is written on the server's thread and read on the
     * test thread, hence volatile.
     */
    private volatile String jsonQuery;
    private MainActivity home;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system choose the port and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = "<html><head><title>Plain</title></head></html>";
            // Any path containing /json gets the stream JSON; stream_h264_url is the literal
            // string "null" so fetchLinksDropsPlaylistQueryAndNullFields can check that such a
            // value yields no link.
            if (path.contains("/json")) {
                jsonQuery = exchange.getRequestURI().getRawQuery();
                // base is read when a request is handled, which happens only after the assignment
                // below, so these URLs point back at this server.
                body = "{\"title\":\"Clip\",\"stream_h264_sd_url\":\"" + base + "/files/sd.mp4\","
                        + "\"stream_h264_hq_url\":\"" + base + "/files/hq.mp4\",\"stream_h264_url\":\"null\"}";
            } else if (path.endsWith("/42/config")) {
                // Two progressive entries, 360p and 720p; the vimeo test expects exactly two rows
                // and downloads the 720p URL under the title Clip.
                body = "{\"video\":{\"title\":\"Clip\",\"thumbs\":{\"base\":\"" + base + "/files/t.jpg\"}},"
                        + "\"request\":{\"files\":{\"progressive\":[{\"quality\":\"360p\",\"url\":\"" + base
                        + "/files/360.mp4\"},{\"quality\":\"720p\",\"url\":\"" + base + "/files/720.mp4\"}]}}}";
            } else if (path.endsWith("/clip")) {
                body = "<html><head><meta property=\"og:video\" content=\"" + base + "/files/clip.mp4\"></head></html>";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length sent is the byte count of the UTF-8 body, not its character count.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // Read after start so the bound port is known.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Granted up front so permission checks pass for the home screen and the downloads.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // stop(0) closes the server without waiting for exchanges in progress, freeing the port
        // before the next test.
        server.stop(0);
    }

    @Test
    public void browserLoadsRecordsHistoryShowsProgressFullScreenAndGoesBack() {
        String first = base + "/first";
        String second = base + "/second";
        Webview_activity browser = open(first);
        WebView web = browser.webView;
        // Robolectric's WebView loads nothing; the shadow only records the last address passed to
        // loadUrl.
        assertEquals(first, shadowOf(web).getLastLoadedUrl());

        WebChromeClient chrome = web.getWebChromeClient();
        // The chrome client is called directly; progress 60 is expected to show up unchanged in
        // the progress bar.
        chrome.onProgressChanged(web, 60);
        assertEquals(60, browser.progressBar.getProgress());
        // Receiving a title is what records the page: exactly one history row, holding that title
        // and the first address.
        chrome.onReceivedTitle(web, "First page");
        List<History_model> pages = new Histor_database(home).getAllVisitedPages();
        assertEquals(1, pages.size());
        assertEquals("First page", pages.get(0).title);
        assertEquals(first, pages.get(0).link);

        View video = new View(home);
        // Entering full screen hides the WebView and parents the given video view in
        // fullscreenContainer; hiding brings the WebView back and hides the container.
        chrome.onShowCustomView(video, () -> { });
        assertTrue(browser.isFullscreen);
        assertEquals(View.GONE, web.getVisibility());
        assertSame(browser.fullscreenContainer, video.getParent());
        assertEquals(View.VISIBLE, browser.fullscreenContainer.getVisibility());
        chrome.onHideCustomView();
        assertFalse(browser.isFullscreen);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, browser.fullscreenContainer.getVisibility());
        // A second show after a hide leaves a single child in the container, so the earlier video
        // view is not left behind.
        chrome.onShowCustomView(new View(home), () -> { });
        assertEquals(1, browser.fullscreenContainer.getChildCount());
        chrome.onHideCustomView();

        // The address bar's Go loads the typed address; Robolectric's WebView keeps no history, so record both loads.
        browser.urlEditText.setText(second);
        browser.urlEditText.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals(second, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory(first);
        shadowOf(web).pushEntryToHistory(second);
        // The first back steps the WebView back to the first address and keeps the browser
        // fragment; the second back removes the fragment.
        home.onBackPressed();
        idle();
        assertEquals(first, web.getUrl());
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("Webview_activity"));
        home.onBackPressed();
        idle();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("Webview_activity"));
    }

    @Test
    public void dailymotionQualityPickEnqueuesThatQuality() {
        // The browser fetches stream links from the /json route; the sheet holds two rows because
        // only the sd and hq fields carry addresses, and the 480p row maps to stream_h264_hq_url.
        Webview_activity browser = open(base + "/dailymotion/video/x1");
        browser.getView().findViewById(R.id.download_view).performClick();
        RecyclerView rows = sheetRows();
        waitFor(() -> rows.getChildCount() == 2);
        row(rows, "480p").performClick();
        assertEquals(base + "/files/hq.mp4", enqueued().getUri().toString());
    }

    @Test
    public void vimeoSecondQualityDownloadsUnderConfigTitle() {
        Webview_activity browser = open(base + "/vimeo/video/42");
        browser.getView().findViewById(R.id.download_view).performClick();
        RecyclerView rows = sheetRows();
        waitFor(() -> rows.getChildCount() == 2);
        // The progress dialog is expected to be closed once the rows are shown.
        assertFalse(Webview_activity.progressDialog.isShowing());
        row(rows, "720p").performClick();
        ShadowDownloadManager.ShadowRequest request = enqueued();
        assertEquals(base + "/files/720.mp4", request.getUri().toString());
        // The destination ends in the Downloads folder, then a folder named after the app, then
        // Clip.mp4, the file name coming from the config's video title.
        assertTrue(request.getDestination().getPath().endsWith(
                Environment.DIRECTORY_DOWNLOADS + "/" + home.getString(R.string.app_name) + "/Clip.mp4"));

        // A config that does not load ends the wait and shows the empty sheet.
        browser.urlEditText.setText(base + "/vimeo/video/7");
        // Nothing for video 7 matches the config route, so the server answers with the plain HTML
        // page instead of a config.
        browser.urlEditText.onEditorAction(EditorInfo.IME_ACTION_GO);
        browser.getView().findViewById(R.id.download_view).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.empty_sheet_close) != null);
        assertFalse(Webview_activity.progressDialog.isShowing());
    }

    @Test
    public void otherPageDownloadsOgVideoOrShowsEmptySheet() {
        // An address outside the recognised sites is expected to be downloaded straight from its
        // og:video meta tag, without a quality sheet.
        Webview_activity browser = open(base + "/clip");
        View download = browser.getView().findViewById(R.id.download_view);
        download.performClick();
        assertEquals(base + "/files/clip.mp4", enqueued().getUri().toString());

        // The plain page has no og:video tag, so the empty sheet opens, and closing it adds no
        // download: the count stays at the one from before.
        browser.urlEditText.setText(base + "/plain");
        browser.urlEditText.onEditorAction(EditorInfo.IME_ACTION_GO);
        download.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.empty_sheet_close) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.empty_sheet_close).performClick();
        assertFalse(sheet.isShowing());
        assertEquals(1, downloads().getRequestCount());
    }

    @Test
    public void fetchLinksDropsPlaylistQueryAndNullFields() {
        // doInBackground is called directly on the test thread, so links and title can be read
        // right after it returns.
        FetchLinksTask task = new FetchLinksTask(RuntimeEnvironment.getApplication(),
                base + "/dailymotion/video/x1?playlist=p", true, null);
        task.doInBackground();
        // The query holds only the field list: the playlist parameter of the address does not
        // reach the server.
        assertEquals("fields=title,stream_h264_sd_url,stream_h264_ld_url,stream_h264_hq_url,stream_h264_url,"
                + "stream_h264_hd_url,stream_h264_hd1080_url", jsonQuery);
        // sd becomes "Download" and hq becomes "480p"; the "null" stream_h264_url and the fields
        // the server never sent give no entries.
        Map<String, String> links = new HashMap<>();
        links.put("Download", base + "/files/sd.mp4");
        links.put("480p", base + "/files/hq.mp4");
        assertEquals(links, task.links);
        assertEquals("Clip", task.title);

        // A dai.ly short address is expected to give an empty link map rather than an exception.
        FetchLinksTask shortAddress = new FetchLinksTask(RuntimeEnvironment.getApplication(),
                "https://dai.ly/video", true, null);
        shortAddress.doInBackground();
        assertTrue(shortAddress.links.isEmpty());
    }

    /**
     * Builds a fresh home screen, types the address, fires the search action and drains the looper
     * so the browser fragment is committed; it also sets home, which the tests use as a Context
     * and for back presses. The result is null if no fragment has that tag.
     */
    private Webview_activity open(String address) {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.urlEditText.setText(address);
        home.urlEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        return (Webview_activity) home.getSupportFragmentManager().findFragmentByTag("Webview_activity");
    }

    /**
     * Waits until the latest dialog is the quality sheet, recognised by its list view, then
     * returns that list.
     */
    private static RecyclerView sheetRows() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerDownloadSheetList) != null);
        return ShadowDialog.getLatestDialog().findViewById(R.id.recyclerDownloadSheetList);
    }

    /**
     * Only children already laid out are searched; a missing label fails the test with that label
     * named.
     */
    private static View row(RecyclerView rows, String quality) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (quality.equals(((TextView) row.findViewById(R.id.tvQualityTitleItemList)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + quality);
    }

    // The one download of a test; ShadowDownloadManager numbers them from 0.
    private static ShadowDownloadManager.ShadowRequest enqueued() {
        // The wait needs the count to be exactly 1, so a second enqueued download also fails it.
        waitFor(() -> downloads().getRequestCount() == 1);
        return shadowOf(downloads().getRequest(0));
    }

    private static ShadowDownloadManager downloads() {
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * At most 500 rounds of 10 ms looper time plus 10 ms real sleep, so about 5 s of real waiting,
     * letting results posted from other threads arrive; the final assert fails the test if the
     * condition never held.
     */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }
}
